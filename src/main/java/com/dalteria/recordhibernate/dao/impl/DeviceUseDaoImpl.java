package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.DeviceUseDao;
import com.dalteria.recordhibernate.entity.DeviceUse;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

@SuppressWarnings("unchecked")
@Repository
public class DeviceUseDaoImpl extends BaseDao implements DeviceUseDao {
	private static final Logger logger = Logger.getLogger(DeviceUseDaoImpl.class);

	/**
	 * Returns false, and logs, when the database refuses the row.
	 */
	@Override
	public boolean saveDevice(DeviceUse deviceUse) throws Exception {
		try {
			getHibernateTemplate().save(deviceUse);
			return true;
		} catch (DataAccessException e) {
			logger.error("", e);
			// Left in the session, the refused row would fail the commit as well.
			getHibernateTemplate().clear();
			return false;
		}
	}

	/**
	 * Times as "2024-01-31 08:00:00", both ends included.
	 * Gives one row [host_id, host_name, number of uses] per host used in that time, the most used
	 * first.
	 */
	@Override
	public List<Object[]> getRanking(final String startTime, final String endTime) {
		final String strSql = "SELECT u.host_id, h.host_name, COUNT(*) c FROM device_use u LEFT JOIN host h ON u.host_id = h.host_id"
				+ " WHERE u.use_time BETWEEN ? AND ? GROUP BY u.host_id, h.host_name ORDER BY c DESC, u.host_id";
		return (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				return session.createSQLQuery(strSql).setString(0, startTime).setString(1, endTime).list();
			}
		});
	}
}
