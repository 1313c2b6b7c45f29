/*
 * Declares updating, saving and loading of TResourceStatus records, plus running a caller-built
 * HQL string.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.TResourceStatus;

import java.util.List;

public interface TResouceStatusDao {

	public void update(TResourceStatus tResourceStatus) throws Exception;

	/**
	 * A second update variant with the same signature as update.
	 */
	public void update1(TResourceStatus tResourceStatus) throws Exception;

	public Integer save(TResourceStatus resourceStatus) throws Exception;

	public TResourceStatus getResourceStatus(int id) throws Exception;

	public List<Object[]> findById(int id) throws Exception;

	public Integer executeHql(String hql) throws Exception;
}
