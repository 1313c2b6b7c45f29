/*
 * Declares the operations on NAS stores and their links to hosts: linking hosts to a NAS, listing,
 * deleting links from either side, and saving, updating or finding a Nas; most ids arrive as
 * String.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Nas;

import java.util.List;

public interface NasDao {

	void saveNas2Host(String[] hostIds, Integer nasId) throws Exception;

	List<Object[]> getNas2HostList() throws Exception;

	void deleteFromHost(String hostId) throws Exception;

	void deleteFromNas(String nasId) throws Exception;

	void deleteNas(String nasId) throws Exception;

	List<Object[]> getNasList() throws Exception;

	List<Object[]> getHostAndNasListFromSql(int hostgroupId, String condition, int userId) throws Exception;

	Nas findNas(String hostId) throws Exception;

	void updateNas(Nas nas) throws Exception;

	Integer saveNas(Nas nas) throws Exception;

	List<Object[]> getNasByPath(String nasPath) throws Exception;
}
