/*
 * Declares data access for Curriculum entries looked up by host, group, term, weekday, date and
 * section. The overloaded getCurriculumList and getCurriculum methods differ only in argument
 * types, so the static types passed pick the variant. Every method declares Exception.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Curriculum;

import java.util.Date;
import java.util.List;

public abstract interface CurriculumDao
{

	public abstract List<Curriculum> getCurriculumList() throws Exception;

	public abstract List<Curriculum> getCurriculumList(int groupId) throws Exception;

	public abstract List<Curriculum> getCurriculumList(int hostId, int week) throws Exception;

	public abstract List<Curriculum> getCurriculumList(int hostId, String term) throws Exception;

	public abstract Curriculum getCurriculum(int hostId, int section, int weekday) throws Exception;

	/**
	 * Takes a boxed Integer host id and a String date and returns raw Object[] rows, unlike the
	 * int overload above, which returns one Curriculum.
	 */
	public abstract List<Object[]> getCurriculum(Integer hostId, String date, Integer section) throws Exception;

	public abstract boolean save(Curriculum curriculum) throws Exception;

	public abstract boolean update(Curriculum curriculum) throws Exception;

	public abstract boolean updateWeekCurriculum(Curriculum curriculum) throws Exception;

	public abstract boolean updateDateCurriculum(Curriculum curriculum) throws Exception;

	public abstract boolean delete(int id) throws Exception;

	public abstract Curriculum getInfo(int id) throws Exception;

	/**
	 * getCurriculum_term takes the date, host id and section; getCurriculum_week takes the host id,
	 * weekday and section.
	 */
	public abstract Curriculum getCurriculum_term(Date date, int hostId, int section) throws Exception;

	public abstract Curriculum getCurriculum_week(int hostId, int week, int section) throws Exception;

	public abstract void trucateCurrriculum() throws Exception;

	/**
	 * Shares its first two int types with getCurriculum(int, int, int), but there the second int
	 * is named section and here week; a String third argument selects this overload.
	 */
	public abstract Curriculum getCurriculum(int hostId, int week, String date) throws Exception;

	public abstract void delWeekCurriculum(int hostId, int week, int section) throws Exception;

	public abstract void delDateCurriculum(int hostId, int week, String date) throws Exception;

	public abstract List getCurriculum() throws Exception;

}
