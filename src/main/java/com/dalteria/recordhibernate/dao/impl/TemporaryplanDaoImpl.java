/*
 * Gives plain Hibernate access to Temporaryplan rows. Saves, updates, look-ups by id and the
 * time-ordered list go through the HibernateTemplate. The two host-based queries use native SQL
 * across temp2host: getTempBeforeTime maps its rows back to entities, while
 * getGroupNameAndHostNameByTempId returns raw name pairs.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.TemporaryplanDao;
import com.dalteria.recordhibernate.entity.Temporaryplan;

import java.util.Calendar;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

/**
 * 临时计划. The hosts of a plan are its temp2host rows, which HostDaoImpl writes
 * (addHostToTemporaryplan) and deletes (delRelationToTemp).
 */
@Repository
public class TemporaryplanDaoImpl extends BaseDao implements TemporaryplanDao {

    @Override
    public void addPlan(Temporaryplan entity) throws Exception {
        getHibernateTemplate().save(entity);
    }

    @Override
    public void updatePlan(Temporaryplan entity) throws Exception {
        getHibernateTemplate().update(entity);
    }

    /** Deletes the plan, and nothing when no plan has this id; its temp2host rows stay. */
    @Override
    public void deletePlan(Integer planId) throws Exception {
        // get returns null for an unknown id, so this check turns a missing plan into a no-op
        // instead of a delete of null.
        Temporaryplan plan = getHibernateTemplate().get(Temporaryplan.class, planId);
        if (plan != null) {
            getHibernateTemplate().delete(plan);
        }
    }

    /** Every plan, by time. */
    @Override
    public List<Temporaryplan> tempPlanList() throws Exception {
        return (List<Temporaryplan>) getHibernateTemplate().find("from Temporaryplan order by tempTime");
    }

    @Override
    public Temporaryplan getTempById(Integer planId) throws Exception {
        return getHibernateTemplate().get(Temporaryplan.class, planId);
    }

    /** The host's plans (Temporaryplan) that run before the given time, by time. */
    @Override
    public List getTempBeforeTime(final int hostId, final Calendar time) throws Exception {
        return (List) getHibernateTemplate().execute(new HibernateCallback<Object>() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException {
                // addEntity maps each row onto a Temporaryplan, so the select must return all of
                // t's columns. The time is bound as the Date from the Calendar; a null time throws
                // a NullPointerException before the query runs. The comparison is strict, so a
                // plan at exactly the given time is left out.
                return session.createSQLQuery("select t.* from temporaryplan t "
                        + "INNER JOIN temp2host t2h on t.temp_id = t2h.temp_id "
                        + "where t2h.host_id = ? and t.temp_time < ? order by t.temp_time")
                        .addEntity(Temporaryplan.class)
                        .setParameter(0, hostId).setParameter(1, time.getTime()).list();
            }
        });
    }

    /**
     * Rows of group_name, host_name: one for each host of the plan and group of that host; a host
     * in no group gives a null group_name.
     */
    @Override
    public List<Object[]> getGroupNameAndHostNameByTempId(final int tempplanId) throws Exception {
        // The left joins keep hosts with no group, and a host in two groups gives two rows. For
        // example, host 3 in groups 1 and 2 gives (g1, h3) then (g2, h3), ordered by host id and
        // then group id.
        return (List<Object[]>) queryBySql("select g.group_name,h.host_name from temp2host t2h "
                + "INNER JOIN host h on h.host_id = t2h.host_id "
                + "LEFT JOIN group2host g2h on g2h.host_id = h.host_id "
                + "LEFT JOIN hostgroup g on g.group_id = g2h.group_id "
                + "where t2h.temp_id = ? order by h.host_id,g.group_id", tempplanId);
    }
}
