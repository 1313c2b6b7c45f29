package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.TResource;
import com.dalteria.recordhibernate.entity.form.JsonForm;
import com.dalteria.recordhibernate.entity.form.ResourceForm;

import java.util.List;

public interface TResourceDao {

	/**
	 * pCatalog is a catalog path, myType a comma-separated list of types, srhText a search text.
	 */
	public List<JsonForm> selectResources(String pCatalog, String myType, String srhText) throws Exception;

	public List<ResourceForm> selectResource(int rid) throws Exception;

	/**
	 * Runs a caller-supplied HQL string and returns an Integer.
	 */
	public Integer executeHql(String hql) throws Exception;

	public Integer save(TResource resource) throws Exception;

	public TResource findById(int id) throws Exception;
}
