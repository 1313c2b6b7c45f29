/*
 * Declares queries over TResourceCatalog entries: by caller-built query string, by a single
 * property with or without ordering, by type, name and virtual flag, by id, creator and name, or
 * by path, plus updates and renames of virtual files.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.TResourceCatalog;
import com.dalteria.recordhibernate.entity.TResourceIndex;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.formula.functions.T;

public interface TResourceCatalogDao {

	/**
	 * Takes a complete HQL string; the results are typed as TResourceCatalog.
	 */
	List<TResourceCatalog> getResourceCatalogsBySql(String hql) throws Exception;

	/**
	 * Takes a query string but returns TResourceIndex rows rather than catalog entries.
	 */
	List<TResourceIndex> getResourceIndexBySql(String sql) throws Exception;

	List<TResourceCatalog> findByProperty(String property, Object value) throws Exception;

	List<TResourceCatalog> findByPropertyWidthOrder(String property, Object value) throws Exception;

	List<TResourceCatalog> findByQueryWithOrder(String type, String name, String virtual) throws Exception;

	TResourceCatalog findById(int id) throws Exception;

	// 更新
	void update(TResourceCatalog instance) throws Exception;

	// 保存或更新
	void saveOrUpdate(TResourceCatalog instance) throws Exception;

	List<TResourceCatalog> getResourceCatalogByName(String creator, int type, String fileName) throws Exception;

	Boolean getItemByFid(int fid) throws Exception;

	void updateFileVirtual(int id, String newName, String oldName) throws Exception;

	/**
	 * Takes a raw ArrayList of names together with a path id.
	 */
	List<TResourceCatalog> findByPath(ArrayList names, String pathId) throws Exception;

	/**
	 * Returns untyped Object[] rows, unlike findByPath, which returns catalog entities.
	 */
	List<Object[]> findFolderByPath(String name, String pathId) throws Exception;

	List<T> find(String hql) throws Exception;

}
