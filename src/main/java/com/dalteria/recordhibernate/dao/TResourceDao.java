package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.TResource;
import com.dalteria.recordhibernate.entity.form.JsonForm;
import com.dalteria.recordhibernate.entity.form.ResourceForm;

import java.util.List;

public interface TResourceDao {

	/**
	 * userId and lastTime are passed as strings, not as numbers or dates.
	 */
	public List<JsonForm> selectResources(String name, String userId, String lastTime) throws Exception;

	public List<ResourceForm> selectResource(int id) throws Exception;

	/**
	 * Runs a caller-supplied HQL string and returns an Integer.
	 */
	public Integer executeHql(String hql) throws Exception;

	public Integer save(TResource resource) throws Exception;

	public TResource findById(int id) throws Exception;
}
