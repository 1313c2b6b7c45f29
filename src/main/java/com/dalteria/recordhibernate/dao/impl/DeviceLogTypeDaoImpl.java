/*
 * Reads the device log types as raw rows of key and name from device_log_type through a native
 * query run inside a Hibernate callback, passing any failure on to the caller.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.DeviceLogTypeDao;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

@Repository
public class DeviceLogTypeDaoImpl extends BaseDao implements DeviceLogTypeDao {
	/**
	 * @see com.dalteria.recordhibernate.dao.DeviceLogTypeDao#getLogType(int)
	 */
	@Override
	public List getLogType(int belong) throws Exception {
		List logTypes = null;
		final String sql;

		// A belong of 0 returns every type; any other value leaves out the row keyed SYSTEM.
		if (belong == 0) {
			sql = "select logtype_key,logtype_name from device_log_type";
		} else {
			sql = "select logtype_key,logtype_name from device_log_type where logtype_key <> 'SYSTEM'";
		}

		try {
			logTypes = getHibernateTemplate().execute(
					new HibernateCallback<List>() {
						@Override
						public List doInHibernate(Session session)
								throws HibernateException {
							// Each element is an Object[] holding logtype_key and then
							// logtype_name.
							return session.createSQLQuery(sql).list();
						}
					});
		} catch (Exception e) {
			throw e;
		}
		return logTypes;
	}
}
