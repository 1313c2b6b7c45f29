/*
 * Declares the operations on hosts: finding one by IP, id or name, lists as Host entities or as
 * raw Object[] rows by user, group, spec or paged condition, and the writes on a host and on its
 * links to groups, devices, a spec and temporary plans. addHost returns an Integer while saveHost
 * returns nothing; the raw-row methods leave their column order to the implementation.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Host;

import java.util.List;
import java.util.Map;

public interface HostDao {

	Host findHost(String ip) throws Exception;

	Host getHostInfo(int id) throws Exception;

	List<Host> getHostList() throws Exception;

	List<Object[]> getHostList2(int userId) throws Exception;

	List<Object[]> getUnknowGroup() throws Exception;

	List<Object[]> getHostsInGroup() throws Exception;

	List<Object[]> getHostListFromSql(int hostgroupId) throws Exception;

	List<Object[]> getHostListFromSqlBypage(int hostgroupId, String condition, Page page) throws Exception;

	void saveHost(Host host) throws Exception;

	Integer addHost(Host host) throws Exception;

	boolean updateHost(Host host) throws Exception;

	void delHost(int id) throws Exception;

	void delHostRelationBySql(int id) throws Exception;

	boolean isHostRelationExsist(int id) throws Exception;

	void addHostToGroup(int hostId, int groupId) throws Exception;

	int count(String conditions) throws Exception;

	void updateHostDspec(int hostId, int dspecId) throws Exception;

	/**
	 * Takes the new group before the old one: hostId, groupId, groupIdOld.
	 */
	void moveHostToNewGroup(int hostId, int groupId, int groupIdOld) throws Exception;

	List getHostBySpec(int specid) throws Exception;

	void updateHostInfo(Host host) throws Exception;

	Host getHost(String name) throws Exception;

	void delHostDeviceBySql(int id) throws Exception;

	void updateHostUserPasswordWrongList(String ip) throws Exception;

	boolean isHostDeviceExsist(int id) throws Exception;

	void addHostToTemporaryplan(Integer hostId, Integer tempId) throws Exception;

	List fetchHostInTemp2Host(Integer tempId) throws Exception;

	void delRelationToTemp(int tempId) throws Exception;

	List getHostListByUserId(Integer userId);

	Map<String, String> getHostInfoByIp(String deviceip);
}
