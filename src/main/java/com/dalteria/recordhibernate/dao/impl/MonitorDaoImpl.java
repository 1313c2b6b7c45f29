/*
 * Stores Monitor records and reads them back through the HibernateTemplate that BaseDao supplies.
 * There is a paged criteria search that filters by mac and a createTime range. Native SQL over the
 * monitor table sums m_usetime per m_softname, and another query lists each mac's latest device
 * name. Native queries run inside HibernateCallback so they use the template's session. Their rows
 * come back as Object[] in the order of the selected columns.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.MonitorDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.entity.Monitor;

import java.sql.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@SuppressWarnings("unchecked")
@Repository
public class MonitorDaoImpl extends BaseDao implements MonitorDao {
	private static final Logger logger = Logger.getLogger(MonitorDaoImpl.class);

	/**
	 * 保存监控信息
	 */
	@Override
	public boolean saveMonitor(Monitor monitor) throws Exception {
		// Only DataAccessException is caught and turned into false after logging, so other runtime
		// failures still reach the caller.
		try {
			getHibernateTemplate().save(monitor);
			return true;
		} catch (DataAccessException e) {
			logger.error("", e);
			return false; 
		}
	}

	/**
	 * 按照条件查询监控信息
	 */
	@Override
	public void getMonitorList(Page<Monitor> page, String mac, String startTime, String endTime) throws Exception {
		HibernateTemplate ht = getHibernateTemplate();

		DetachedCriteria crit = DetachedCriteria.forClass(Monitor.class);
		// The first branch needs mac, startTime and endTime all non-empty, and the second needs
		// both dates. A mac alone filters by mac only. For example, mac set with only startTime
		// falls to the mac-only branch, and startTime is ignored. One date with no mac adds no
		// filter, so every row matches.
		if (mac != null && !mac.isEmpty() && startTime != null && !startTime.isEmpty() && endTime != null && !endTime.isEmpty()) {
			crit.add(Restrictions.and(Restrictions.eq("mac", mac),
					Restrictions.and(Restrictions.ge("createTime", Date.valueOf(startTime)), Restrictions.le("createTime", Date.valueOf(endTime)))));
		} else if (startTime != null && !startTime.isEmpty() && endTime != null && !endTime.isEmpty()) {
			crit.add(Restrictions.and(Restrictions.ge("createTime", Date.valueOf(startTime)), Restrictions.le("createTime", Date.valueOf(endTime))));
		} else if (mac != null && !mac.isEmpty()) {
			crit.add(Restrictions.eq("mac", mac));
		}
		// The total counts the rows that pass the filters above. When it is zero, the page keeps
		// its old result and no query runs.
		List countList = ht.findByCriteria(crit.setProjection(Projections.rowCount()));
		// The rowCount projection yields a single numeric row, read through toString so the exact
		// numeric type does not matter.
		int totalCount = Integer.parseInt(countList.get(0).toString());
		page.setTotalPageSize(totalCount);
		if (totalCount == 0) {
			return;
		}
		// Clearing the projection and restoring ROOT_ENTITY turns the same criteria from counting
		// back into loading Monitor entities. Without this, the second query would return the
		// count again.
		crit.setProjection(null).setResultTransformer(Criteria.ROOT_ENTITY);
		// The order is added after the count query, so only the page query is sorted, newest id
		// first.
		crit.addOrder(Order.desc("id"));
		// The page supplies the offset and size. For example, firstResult 20 with pageSize 10
		// returns the 21st through 30th newest rows.
		List monitorList = ht.findByCriteria(crit, page.getFirstResult(), page.getPageSize());
		page.setResult(monitorList);
	}

	@Override
	public List<Object[]> getRanking() {
		// Gives [m_softname, total m_usetime] per software, least used first.
		final String strSql = "SELECT  m.m_softname ,SUM(m.m_usetime) FROM monitor m  GROUP BY m.m_softname  ORDER BY SUM(m.m_usetime) ASC";
		List<Object[]> list = (List<Object[]>) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException {
                SQLQuery sql = session.createSQLQuery(strSql);
                return sql.list();
            }
        });
		return list;
	}

	@Override
	public List<Object[]> getSoftConditionByHostMac(final String mac, String startTime, String endTime) {
		// A null mac returns null rather than an empty list, so callers must check for null.
		if (null == mac) {
			return null;
		}
		// Null bounds are bound as empty strings, not SQL NULL.
		final String start = (null == startTime) ? "" : startTime;
		final String end = (null == endTime) ? "" : endTime;
		final String strSql = new StringBuilder("SELECT  m.m_softname , SUM(m.m_usetime) FROM monitor m  WHERE m.m_mac = ?")
				.append(" AND m.m_createtime BETWEEN ?")
				.append(" AND ?").append(" ").append("GROUP BY m.m_softname").toString();
		List<Object[]> list = (List<Object[]>) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {

            @Override
            public Object doInHibernate(Session session) throws HibernateException {
                SQLQuery sql = session.createSQLQuery(strSql);
                // Indexes 0 to 2 follow the order of the ? marks: mac, range start, range end.
                sql.setString(0, mac);
                sql.setString(1, start);
                sql.setString(2, end);
                return sql.list();
            }
        });
		return list;
	}

	@Override
	public List<Object[]> getSoftConditionByHostMac(final String mac) {
		if (null == mac) {
			return null;
		}
		// Same per-software totals as the ranged overload, but across all time and unordered.
		final String strSql = "SELECT  m.m_softname , SUM(m.m_usetime) FROM monitor m  WHERE m.m_mac = ? GROUP BY m.m_softname";
		List<Object[]> list = (List<Object[]>) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException {
                SQLQuery sql = session.createSQLQuery(strSql);
                sql.setString(0, mac);
                return sql.list();
            }
        });
		return list;
	}

	@Override
	public List<Object[]> getMonitorList() {
		// Gives one [m_mac, m_devicename] row per mac, from the mac's newest row (highest m_id).
		final String strSql = "SELECT m_mac,m_devicename FROM monitor WHERE m_id IN (SELECT MAX(m_id) FROM monitor GROUP BY m_mac) ORDER BY m_mac";
		List<Object[]> list = (List<Object[]>) this.getHibernateTemplate().execute(new HibernateCallback<Object>() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException {
                SQLQuery sql = session.createSQLQuery(strSql);
                return sql.list();
            }
        });
		return list;
	}

}
