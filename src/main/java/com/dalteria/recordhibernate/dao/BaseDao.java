package com.dalteria.recordhibernate.dao;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.orm.hibernate4.support.HibernateDaoSupport;

/**
 * Subclasses reach Hibernate through the inherited support methods only after the factory below is
 * set.
 */
public abstract class BaseDao extends HibernateDaoSupport
{

	// The inherited setter is final, so the injected factory is passed through this one
	@Autowired
	public void setSessionFactory0(SessionFactory sessionFactory)
	{
		// Without this call the support class holds no factory and its template is never built.
		super.setSessionFactory(sessionFactory);
	}

	/** The rows of a native select, with params bound to its ? marks in order. */
	protected List queryBySql(final String sql, final Object... params) {
		return (List) getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				return bindParams(session.createSQLQuery(sql), params).list();
			}
		});
	}

	/** The value of a native count(*) select, with params bound in order. */
	protected int countBySql(String sql, Object... params) {
		return Integer.parseInt(queryBySql(sql, params).get(0).toString());
	}

	/** Runs a native insert, update or delete with params bound in order; the rows changed. */
	protected int executeBySql(final String sql, final Object... params) {
		return (Integer) getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				return bindParams(session.createSQLQuery(sql), params).executeUpdate();
			}
		});
	}

	/**
	 * Sets the page total from countSql; when it is not 0, the rows of the page of sql become the
	 * page's result and are returned (null otherwise). Both queries take the same params.
	 */
	protected List pageBySql(final Page page, String countSql, final String sql, final Object... params) {
		int totalCount = countBySql(countSql, params);
		page.setTotalPageSize(totalCount);
		List result = null;
		if (totalCount != 0) {
			result = (List) getHibernateTemplate().execute(new HibernateCallback<Object>() {
				@Override
				public Object doInHibernate(Session session) throws HibernateException {
					return bindParams(session.createSQLQuery(sql), params).setFirstResult(page.getFirstResult()).setMaxResults(page.getPageSize()).list();
				}
			});
			page.setResult(result);
		}
		return result;
	}

	/** Saves the entity; false, and logged, when the database refuses the row. */
	protected boolean saveOrLog(Object entity) {
		try {
			getHibernateTemplate().save(entity);
			return true;
		} catch (DataAccessException e) {
			return refused(e);
		}
	}

	/** Updates the entity; false, and logged, when no row has its id or the database refuses it. */
	protected boolean updateOrLog(Object entity) {
		try {
			getHibernateTemplate().update(entity);
			// Flushed here, a missing row shows as false rather than failing the commit.
			getHibernateTemplate().flush();
			return true;
		} catch (DataAccessException e) {
			return refused(e);
		}
	}

	private boolean refused(DataAccessException e) {
		Logger.getLogger(getClass()).error("", e);
		// Left in the session, the refused row would fail the commit as well.
		getHibernateTemplate().clear();
		return false;
	}

	protected static SQLQuery bindParams(SQLQuery query, Object... params) {
		for (int i = 0; i < params.length; i++) {
			query.setParameter(i, params[i]);
		}
		return query;
	}

}
