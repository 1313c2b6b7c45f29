package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.DeviceLogDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.entity.DeviceLog;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

/**
 * Each list fills the page with rows [log_id, log_type, logtype_name, log_ip, log_time,
 * log_content], newest first; the type name comes from device_log_type. belong filters as
 * DeviceLogTypeDaoImpl.getLogType does: 0 gives every log, any other value leaves out the SYSTEM
 * logs. A null or empty type or IP does not filter.
 */
@Repository
public class DeviceLogDaoImpl extends BaseDao implements DeviceLogDao {
	private static final Logger logger = Logger.getLogger(DeviceLogDaoImpl.class);

	@Override
	public void devicelogList(Page page, int belong) throws Exception {
		devicelogListByTypeAndIp(null, page, null, belong);
	}

	/**
	 * Both ends of the time range are included.
	 */
	@Override
	public void devicelogListByTimeAndIP(int startTime, int endTime, String type, Page page, String ip, int belong)
			throws Exception {
		fillPage(page, " and l.log_time between ? and ?", type, ip, belong, new Timestamp(startTime * 1000L),
				new Timestamp(endTime * 1000L));
	}

	@Override
	public void devicelogListByTypeAndIp(String type, Page page, String ip, int belong) throws Exception {
		fillPage(page, "", type, ip, belong);
	}

	/**
	 * Counts the matching rows into the page total; when there are any, sets the rows of the page.
	 */
	private void fillPage(final Page page, String condition, String type, String ip, int belong, Object... values) {
		StringBuilder where = new StringBuilder(" where 1=1").append(condition);
		List<Object> params = new ArrayList<Object>(Arrays.asList(values));
		if (belong != 0) {
			where.append(" and l.log_type <> 'SYSTEM'");
		}
		if (type != null && !type.isEmpty()) {
			where.append(" and l.log_type = ?");
			params.add(type);
		}
		if (ip != null && !ip.isEmpty()) {
			where.append(" and l.log_ip = ?");
			params.add(ip);
		}
		List countList = query("select count(*) from device_log l" + where, params, null);
		int totalCount = Integer.parseInt(countList.get(0).toString());
		page.setTotalPageSize(totalCount);
		if (totalCount != 0) {
			page.setResult(query("select l.log_id,l.log_type,t.logtype_name,l.log_ip,l.log_time,l.log_content"
					+ " from device_log l left join device_log_type t on l.log_type = t.logtype_key" + where
					+ " order by l.log_id desc", params, page));
		}
	}

	private List query(final String sql, final List<Object> params, final Page page) {
		return (List) getHibernateTemplate().execute(new HibernateCallback<List>() {
			@Override
			public List doInHibernate(Session session) throws HibernateException {
				SQLQuery query = bindParams(session.createSQLQuery(sql), params.toArray());
				if (page != null) {
					query.setFirstResult(page.getFirstResult()).setMaxResults(page.getPageSize());
				}
				return query.list();
			}
		});
	}

	/**
	 * Returns false, and logs, when the database refuses the row.
	 */
	@Override
	public boolean save(DeviceLog deviceLog) throws Exception {
		try {
			getHibernateTemplate().save(deviceLog);
			return true;
		} catch (DataAccessException e) {
			logger.error("", e);
			// Left in the session, the refused row would fail the commit as well.
			getHibernateTemplate().clear();
			return false;
		}
	}
}
