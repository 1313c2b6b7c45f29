/*
 * Declares the operations on time plans linking hosts to class times: reading plans by weekday,
 * class time, host and group, saving, updating and deleting them, and clearing a host's plans in
 * whole, by date or by weekday.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Timeplan;

import java.util.Date;
import java.util.List;

public interface TimeplanDao {

	/** 获得有课表的主机id */
	List<Integer> getAllPan() throws Exception;

	List<Timeplan> getTimeplanList(Byte week_id) throws Exception;

	boolean save(Timeplan timeplan) throws Exception;

	boolean update(Timeplan timeplan) throws Exception;

	boolean delete(int id) throws Exception;

	boolean clearPlan(int hostId) throws Exception;

	boolean isHavePlan(int hostid) throws Exception;

	void delPlanByHost(int hostid) throws Exception;

	void delHostPlan(int hostid) throws Exception;

	List<Object[]> getTimeplanByClasstimeid(int classtimeid) throws Exception;

	/**
	 * The two getTimeplan overloads differ in the last argument: a date string here, a weekday
	 * number in the next one.
	 */
	Integer getTimeplan(int hostid, int curSection, String date) throws Exception;

	Integer getTimeplan(int hostid, int curSection, int week_id) throws Exception;

	void delPlanByHostAndDate(String hostId, String date);

	void delPlanByHostAndWeek(String hostId, int week) throws Exception;

	List<Object[]> getTimeplanList(int groupId, int hostId, int weekId) throws Exception;

	List<Object[]> getTimeplanByHost(int groupId, int hostId, String type, Date curDate) throws Exception;

	List<Object[]> getTimeplanList(int groupId, int hostId, Date date) throws Exception;
}
