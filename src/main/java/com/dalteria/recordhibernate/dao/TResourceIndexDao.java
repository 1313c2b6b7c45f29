/*
 * Declares saving and loading of TResourceIndex records by id, either as an entity or as Object[]
 * rows.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.TResourceIndex;

import java.util.List;

public interface TResourceIndexDao {

	public List<Object[]> findById(int id) throws Exception;

	public void save(TResourceIndex tResourceIndex) throws Exception;

	public TResourceIndex findIndexById(int id) throws Exception;
}
