/*
 * Declares data access for Hostgroup records and their links to users, hosts, ploys and areas.
 * Methods mix typed entities, raw Object[] rows and int counts, and the paged listings fill the
 * Page passed in. Ids are passed as int in some methods and as String in others, so callers must
 * convert to match each signature. Every method declares Exception.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Hostgroup;

import java.util.List;

public abstract interface HostgroupDao
{

	public abstract boolean hasHostgroup(int ployId) throws Exception;

	public abstract boolean hasClasstimePloy(int groupId) throws Exception;

	public abstract Hostgroup getHostgroupInfo(int groupId) throws Exception;

	/**
	 * There are two paged variants: this one takes a typed Page<Hostgroup>, while
	 * getHostGroupListByPage takes a raw Page plus a showOrHide flag.
	 */
	public abstract void getHostgroupList(Page<Hostgroup> page) throws Exception;

	public abstract List<Hostgroup> getHostgroupListAll() throws Exception;

	public abstract void saveHostgroup(Hostgroup hostgroup) throws Exception;

	public abstract boolean updateHostgroup(Hostgroup hostgroup) throws Exception;

	public abstract void delHostgroup(int groupId) throws Exception;

	public abstract boolean isHostgroupRelationExsist(int groupId) throws Exception;

	public abstract void delGroupRelationBySql(int id, String type) throws Exception;

	/**
	 * Overloads the paged getHostgroupList; an int argument returns raw rows instead of filling a
	 * Page.
	 */
	public abstract List<Object[]> getHostgroupList(int showOrHide) throws Exception;

	public abstract List<Object[]> getHostgroupListNew(int showOrHide) throws Exception;

	public abstract int count(String conditions) throws Exception;

	public abstract int countHostGroup(String conditions) throws Exception;

	public abstract List<Object[]> getHostgroupList2(int userId) throws Exception;

	public abstract void delGroupWithUserBySql(String id, String type) throws Exception;

	public abstract void delGroupWithPloyBySql(String id, String type) throws Exception;

	public abstract void delGroupWithHostBySql(String id) throws Exception;

	public abstract void addGroupWithUserBySql(String id, String type) throws Exception;

	public abstract void getHostGroupListByPage(int showOrHide, Page page) throws Exception;

	public abstract List<Object[]> getUserForHostGroup(String id) throws Exception;

	public abstract List<Object[]> getHostAndDspecfication(String id) throws Exception;

	/**
	 * Has the same result type as getHostgroupInfo, but is keyed by a String id.
	 */
	public abstract Hostgroup getHostGroup(String id) throws Exception;

	/**
	 * getDspecIds takes a String group id, while getHostIds below takes an int.
	 */
	public abstract List<Object[]> getDspecIds(String gId) throws Exception;

	public abstract List<Object[]> getHostIds(int gId) throws Exception;

	public abstract List<Object[]> getGroupInfoByhostId(int hostId) throws Exception;

	public abstract List<Object[]> getGroupPloyRel() throws Exception;

	public abstract List<Object[]> getAllArea() throws Exception;

	public abstract List<Object[]> getAreaByHostId(int hostId) throws Exception;

	public abstract List<Object[]> getPloyNameById(int nowPloyId) throws Exception;
}
