/*
 * Declares how the links between a specification and its commands are listed, saved and removed,
 * either through a Dspecification object or by spec id.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Dspecification;
import com.dalteria.recordhibernate.entity.Spec2command;

import java.util.List;

public interface Spec2commandDao {

	List getSpec2commandBySpecID(Dspecification dspecification) throws Exception;

	void delete(Dspecification dspecification) throws Exception;

	boolean save(Spec2command spec2command) throws Exception;

	int deleteRelation(int specId) throws Exception;
}
