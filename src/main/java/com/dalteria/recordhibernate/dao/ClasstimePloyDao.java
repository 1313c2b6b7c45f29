/*
 * Declares data access for ClasstimePloy records and their links to groups, class times and
 * sections. Methods returning a ClasstimePloy or a boolean sit beside ones returning raw Object[]
 * rows or untyped Lists, and the paged listing fills the Page passed in rather than returning
 * rows. Every method declares Exception.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.ClasstimePloy;

import java.util.List;

public abstract interface ClasstimePloyDao
{

	public abstract List<ClasstimePloy> getClasstimePloyList() throws Exception;

	public abstract boolean save(ClasstimePloy ploy) throws Exception;

	public abstract boolean update(ClasstimePloy ploy) throws Exception;

	public abstract boolean delete(int id) throws Exception;

	public abstract ClasstimePloy getInfo(int id) throws Exception;

	public abstract void getClasstimePloyListByPage(Page page) throws Exception;

	/**
	 * Returns raw Object[] rows, not entities, so callers must know the column order.
	 */
	public abstract List<Object[]> getClasstimePloyById(int id) throws Exception;

	public abstract void delPloyGroupBySql(int id) throws Exception;

	public abstract boolean isPloyGroupExsist(int groupId) throws Exception;

	public abstract void addGroupToPloy(int groupId, int ployId) throws Exception;

	public abstract void delGroup2Ploy(int groupId, int ployId) throws Exception;

	public abstract List<Object[]> getAllClasstimeployGroup() throws Exception;

	/**
	 * Unlike save above, this returns nothing, so success cannot be read from the result.
	 */
	public abstract void saveTimePloy(ClasstimePloy cp) throws Exception;

	public abstract List getAllTimePloy() throws Exception;

	public abstract Integer getTimePloyId(String name) throws Exception;

	public abstract void delTimePloy(String name) throws Exception;

	public abstract void delClassTime(Integer ployId) throws Exception;

	/**
	 * Takes boxed Integer ids, so a null compiles here, where the int-taking addGroupToPloy would
	 * not accept one.
	 */
	public abstract void updateGroupIdAndPloyId(Integer groupId, Integer ployId) throws Exception;

	public abstract void saveGroupIdAndPloyId(Integer groupId, Integer ployId) throws Exception;

	public abstract void delSection(int ployId, int section) throws Exception;

	public abstract List<Object[]> getAllClassTime(Integer ployId) throws Exception;

	public abstract ClasstimePloy getTimePloyByName(String name) throws Exception;

	public abstract List getGroupIds() throws Exception;

	public abstract Integer getP2gId(Integer gId) throws Exception;

	public abstract Integer getClassTimePloyId(String process) throws Exception;

}
