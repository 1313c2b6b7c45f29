/*
 * Stores lessons of both timetables in the one curriculum table, telling them apart by cur_date
 * being null or set. Reads mix HQL, native SQL mapped back to Curriculum through curricula, and
 * raw Object[] rows; writes that replace a lesson first look up the one in its place, then hand
 * both to put, which saves a new row or merges onto the found id. The lookups take their arguments
 * in differing orders, so each caller must match the method it calls.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.CurriculumDao;
import com.dalteria.recordhibernate.entity.Curriculum;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

/**
 * Timetables of the hosts. A lesson of the week timetable (周课表) has a weekday 1-7 (Monday=1) in
 * cur_week and no cur_date; a lesson of the date timetable (日课表) has its cur_date and keeps that
 * date's weekday in cur_week. TimeplanDaoImpl joins the first on cur_week, the second on cur_date.
 */
@Repository
public class CurriculumDaoImpl extends BaseDao implements CurriculumDao {

    @Override
    public List<Curriculum> getCurriculumList() throws Exception {
        return (List<Curriculum>) getHibernateTemplate().find("from Curriculum");
    }

    /** The lessons of the hosts in the group. */
    @Override
    public List<Curriculum> getCurriculumList(int groupId) throws Exception {
        // Native SQL because group membership lives in group2host, reached here by subquery;
        // curricula maps cur.* back to entities.
        return curricula("select cur.* from curriculum cur where cur.cur_host in "
                + "(select g2h.host_id from group2host g2h where g2h.group_id = ?)", groupId);
    }

    /** The host's week-timetable lessons on one weekday, by section. */
    @Override
    public List<Curriculum> getCurriculumList(int hostId, int week) throws Exception {
        // curDate is null keeps date-timetable lessons of the same weekday out.
        return (List<Curriculum>) getHibernateTemplate().find(
                "from Curriculum where curHost = ? and curWeek = ? and curDate is null order by curSection", hostId, week);
    }

    /**
     * term is the first day (yyyy-MM-dd) of the week shown: the host's date-timetable lessons of
     * the seven days from it, by date and section, as getTimeplanByHost reads "term".
     */
    @Override
    public List<Curriculum> getCurriculumList(int hostId, String term) throws Exception {
        // A text that does not parse throws ParseException; the formatter is lenient by default,
        // so a month of 13 rolls into the next year.
        Date start = new SimpleDateFormat("yyyy-MM-dd").parse(term);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        // Adding seven days carries over month and year ends; the upper bound is exclusive, so the
        // range covers the start day and the six after it.
        calendar.add(Calendar.DAY_OF_YEAR, 7);
        return (List<Curriculum>) getHibernateTemplate().find(
                "from Curriculum where curHost = ? and curDate >= ? and curDate < ? order by curDate, curSection",
                hostId, start, calendar.getTime());
    }

    /** The host's week-timetable lesson in this section on this weekday, null when there is none. */
    @Override
    public Curriculum getCurriculum(int hostId, int section, int weekday) throws Exception {
        // first keeps only the first match, null when the list is empty.
        return first(getHibernateTemplate().find(
                "from Curriculum where curHost = ? and curSection = ? and curWeek = ? and curDate is null",
                hostId, section, weekday));
    }

    /**
     * The host's date-timetable lesson in this section on this date (yyyy-MM-dd), as rows of
     * cur_id, cur_date, cur_week, cur_section, cur_host, cur_class, cur_teacher, cur_subject,
     * cur_unit.
     */
    @Override
    public List<Object[]> getCurriculum(Integer hostId, String date, Integer section) throws Exception {
        // The date goes in as a string for the database to compare with cur_date.
        return (List<Object[]>) queryBySql("select cur_id,cur_date,cur_week,cur_section,cur_host,cur_class,cur_teacher,"
                + "cur_subject,cur_unit from curriculum where cur_host = ? and cur_date = ? and cur_section = ?",
                hostId, date, section);
    }

    @Override
    public boolean save(Curriculum curriculum) throws Exception {
        getHibernateTemplate().save(curriculum);
        return true;
    }

    @Override
    public boolean update(Curriculum curriculum) throws Exception {
        getHibernateTemplate().update(curriculum);
        return true;
    }

    /**
     * Writes the lesson into the week timetable: replaces the host's lesson in the same section on
     * the same weekday, or adds it when that place is empty.
     */
    @Override
    public boolean updateWeekCurriculum(Curriculum curriculum) throws Exception {
        // getCurriculum takes section before weekday, the order used here.
        return put(getCurriculum(curriculum.getCurHost(), curriculum.getCurSection(),
                curriculum.getCurWeek()), curriculum);
    }

    /**
     * Writes the lesson into the date timetable: replaces the host's lesson in the same section on
     * the same date, or adds it when that place is empty.
     */
    @Override
    public boolean updateDateCurriculum(Curriculum curriculum) throws Exception {
        // getCurriculum_term takes the date first, then host and section.
        return put(getCurriculum_term(curriculum.getCurDate(), curriculum.getCurHost(),
                curriculum.getCurSection()), curriculum);
    }

    /** Deletes the lesson; false when no lesson has this id. */
    @Override
    public boolean delete(int id) throws Exception {
        // Loading first turns an unknown id into false rather than an exception.
        Curriculum curriculum = getHibernateTemplate().get(Curriculum.class, id);
        if (curriculum == null) {
            return false;
        }
        getHibernateTemplate().delete(curriculum);
        return true;
    }

    @Override
    public Curriculum getInfo(int id) throws Exception {
        return getHibernateTemplate().get(Curriculum.class, id);
    }

    /**
     * Parameters: date, hostId, section. The host's date-timetable lesson in this section on this
     * date, null when there is none.
     */
    @Override
    public Curriculum getCurriculum_term(Date date, int hostId, int section) throws Exception {
        return first(getHibernateTemplate().find(
                "from Curriculum where curDate = ? and curHost = ? and curSection = ?", date, hostId, section));
    }

    /**
     * Parameters: hostId, week (weekday 1-7), section, as delWeekCurriculum takes them. The host's
     * week-timetable lesson there, null when there is none.
     */
    @Override
    public Curriculum getCurriculum_week(int hostId, int week, int section) throws Exception {
        // Swaps week and section into the order getCurriculum(hostId, section, weekday) takes.
        return getCurriculum(hostId, section, week);
    }

    /** Empties the curriculum table: every lesson of both timetables. */
    @Override
    public void trucateCurrriculum() throws Exception {
        // TRUNCATE in MySQL and MariaDB commits implicitly and is not undone by rolling back the
        // surrounding transaction.
        executeBySql("truncate table curriculum");
    }

    /**
     * The host's first date-timetable lesson, by section, on this date (yyyy-MM-dd) whose weekday
     * is week; null when that day has none.
     */
    @Override
    public Curriculum getCurriculum(int hostId, int week, String date) throws Exception {
        // A String third argument selects this overload; an int one would select
        // getCurriculum(hostId, section, weekday).
        List list = curricula("select cur.* from curriculum cur where cur.cur_host = ? and cur.cur_week = ? "
                + "and cur.cur_date = ? order by cur.cur_section", hostId, week, date);
        return first(list);
    }

    /** Deletes the host's week-timetable lesson in this section on this weekday. */
    @Override
    public void delWeekCurriculum(int hostId, int week, int section) throws Exception {
        // cur_date is null leaves the date-timetable lessons of that weekday in place.
        executeBySql("delete from curriculum where cur_host = ? and cur_week = ? and cur_section = ? and cur_date is null",
                hostId, week, section);
    }

    /** Deletes the host's date-timetable lessons on this date (yyyy-MM-dd) whose weekday is week. */
    @Override
    public void delDateCurriculum(int hostId, int week, String date) throws Exception {
        // No section is named, so every section of that day goes.
        executeBySql("delete from curriculum where cur_host = ? and cur_week = ? and cur_date = ?", hostId, week, date);
    }

    /** Every lesson as rows of the columns getCurriculum(Integer, String, Integer) gives, by id. */
    @Override
    public List getCurriculum() throws Exception {
        return queryBySql("select cur_id,cur_date,cur_week,cur_section,cur_host,cur_class,cur_teacher,cur_subject,"
                + "cur_unit from curriculum order by cur_id");
    }

    /** Stores the lesson in the place of the one found there, or as a new one when none was. */
    private boolean put(Curriculum found, Curriculum curriculum) {
        if (found == null) {
            // No lesson in that place: the lesson is inserted and gets a new id.
            getHibernateTemplate().save(curriculum);
        } else {
            // found is already attached to the session, so the incoming lesson takes its id and is
            // merged: merge copies its state onto the attached instance, where update would meet a
            // second object with the same id. The incoming object itself stays detached
            // afterwards.
            curriculum.setCurId(found.getCurId());
            getHibernateTemplate().merge(curriculum);
        }
        // Always true; failures surface as exceptions.
        return true;
    }

    private static Curriculum first(List<?> list) {
        // The cast holds for the lists passed here, which all come from Curriculum queries.
        return list.isEmpty() ? null : (Curriculum) list.get(0);
    }

    /** The Curriculum entities of a native select, with the values bound in order. */
    private List<Curriculum> curricula(final String sql, final Object... values) {
        return (List<Curriculum>) getHibernateTemplate().execute(new HibernateCallback<Object>() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException {
                // addEntity maps each row to Curriculum, so the select must return every mapped
                // column, as cur.* does; bindParams fills the ? placeholders with values in order.
                return bindParams(session.createSQLQuery(sql).addEntity(Curriculum.class), values).list();
            }
        });
    }
}
