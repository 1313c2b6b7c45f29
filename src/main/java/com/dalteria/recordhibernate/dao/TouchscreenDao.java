/*
 * Declares the touchscreen data-access contract as one interface in which every method declares a
 * checked Exception. Callers pass Touchscreen entities, integer touch and host ids, and a Page for
 * the per-user listing.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Touchscreen;

import java.util.HashMap;
import java.util.List;

public interface TouchscreenDao {
	/**
	 * Returns raw Object[] rows rather than Touchscreen entities.
	 */
	List<Object[]> getTouchScreenListByUser(Page pageObj, int  userid, String deviceType)throws Exception;
	List<Touchscreen> getTouchScreenlist()  throws Exception;
    HashMap<String,Integer> getTouchScreenHosts(Touchscreen tc) throws Exception;
	boolean save(Touchscreen tc) throws Exception;
	void addTouchToHost(int touchid,int hostid,String index) throws Exception;
	Touchscreen getTouchListById(int tcId) throws Exception;
	boolean updateTouch(Touchscreen tc) throws Exception;
	boolean isTouchHostExists(int tcId) throws Exception;
	void delTouchHostByTouch(int tcId) throws Exception;
	boolean delTouchscreen(Touchscreen tc) throws Exception;
	boolean isTouchHostExistsByHost(int hostid) throws Exception;
	void delTouchHostByHost(int hostid) throws Exception;
}
