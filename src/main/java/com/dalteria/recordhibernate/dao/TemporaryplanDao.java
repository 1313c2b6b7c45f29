/*
 * Declares adding, updating, deleting, listing and loading of temporary plans, plus queries on a
 * host's plans and on a plan's group and host names.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Temporaryplan;

import java.util.Calendar;
import java.util.List;

/**
 * 临时计划
 * 
 */
public interface TemporaryplanDao {

	void addPlan(Temporaryplan entity) throws Exception;

	void updatePlan(Temporaryplan entity) throws Exception;

	void deletePlan(Integer planId) throws Exception;

	List<Temporaryplan> tempPlanList() throws Exception;

	Temporaryplan getTempById(Integer planId) throws Exception;

	/**
	 * Takes a Calendar as the time bound and returns a raw List.
	 */
	List getTempBeforeTime(int hostId, Calendar time) throws Exception;

	List<Object[]> getGroupNameAndHostNameByTempId(int tempplanId) throws Exception;

}
