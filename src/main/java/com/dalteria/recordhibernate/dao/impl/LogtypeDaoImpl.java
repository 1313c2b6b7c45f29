/*
 * Reads log types as raw rows of type and name from the logtype table through a native query run
 * inside a Hibernate callback, passing failures on to the caller.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.LogtypeDao;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

/**
 * The Class LogtypeDaoImpl.
 */
@Repository
public class LogtypeDaoImpl extends BaseDao implements LogtypeDao {

	/**
	 * (non-Javadoc).
	 *
	 * @param belong
	 *            the belong
	 * @return the log type
	 * @throws Exception
	 *             the exception
	 * @see com.dalteria.recordhibernate.dao.LogtypeDao#getLogType(int)
	 */
	@Override
	public List getLogType(int belong) throws Exception {
		List logTypes = null;
		final String sql;

		// A belong of 0 returns all rows; any other value drops the row whose log_type is SYSTEM.
		if (belong == 0) {
			sql = "select log_type,log_name from logtype";
		} else {
			sql = "select log_type,log_name from logtype where log_type <> 'SYSTEM'";
		}

		try {
			logTypes = getHibernateTemplate().execute(
					new HibernateCallback<List>() {
						@Override
						public List doInHibernate(Session session)
								throws HibernateException {
							// Each element is an Object[] of log_type followed by log_name.
							return session.createSQLQuery(sql).list();
						}
					});
		} catch (Exception e) {
			throw e;
		}
		return logTypes;
	}

}
