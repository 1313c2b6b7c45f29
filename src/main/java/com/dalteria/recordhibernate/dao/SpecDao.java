/*
 * Declares lookup, paging, saving, updating and deleting of Dspecification records, plus queries
 * on a spec's device type, relations and name-based settings.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Dspecification;

import java.util.List;

public interface SpecDao {

	/**
	 * Declares no checked exception, like getSpecByName, save and delete, unlike the other methods
	 * here.
	 */
	int getDiveceType(int specId);

	List getSpecList() throws Exception;

	/** 获得规格分页 */
	List<Object[]> getSpecListByPage(Page page) throws Exception;

	List getSpecByName(String name);

	Dspecification getSpecById(int id) throws Exception;

	/** 保存规格 */
	boolean save(Dspecification dspecification);

	/** 删除规格 */
	boolean delete(int specId);

	/** 更新规格 */
	boolean updata(Dspecification dspecification) throws Exception;

	/** 判断规格是否包含实时资源 */
	boolean hasDtype(int dtypeId) throws Exception;

	List getSpecRelation(int specId) throws Exception;

	/** 根据规格名称获得设置信息 */
	Object[] getSpec(String name) throws Exception;
}
