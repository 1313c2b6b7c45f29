/*
 * Declares storage operations for signal plans and their links to hosts: lookup by id, listing
 * (optionally per user with paging), saving, updating and deleting plans, and adding or removing
 * plan-host links by plan or by host. Boolean results report success, and every method may throw a
 * checked Exception.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Signalplan;

import java.util.HashMap;
import java.util.List;

/**
 * 信号方案
 * 
 */
public interface SignalplanDao {

	Signalplan getSignalplan(int id) throws Exception;

	List<Object[]> getSignalplanById(int id) throws Exception;

	HashMap<String, Integer> getSingnalHosts(Signalplan signalplan) throws Exception;

	List<Signalplan> getSignalplanList() throws Exception;

	/**
	 * Takes a signal type (s_type) as well, unlike the user-scoped policy and programme list queries.
	 */
	List<Object[]> getSignalplanListByUser(Page page, int userId, String type) throws Exception;

	boolean saveSignalplan(Signalplan signalplan) throws Exception;

	boolean updateSignalplan(Signalplan signalplan) throws Exception;

	boolean delSignalplan(Signalplan signalplan) throws Exception;

	/**
	 * Takes a host id, not a signal plan id.
	 */
	boolean isSignalplanHostExists(int hostId) throws Exception;

	void addSignalplanToHost(int signalplanId, int hostId, String hostName) throws Exception;

	void delSignalplanHostBySignalplan(int signalplanId) throws Exception;

	void delSignalplanHostByHost(int hostId) throws Exception;
}
