package com.dalteria.recordhibernate.dao;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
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

	protected static SQLQuery bindParams(SQLQuery query, Object... params) {
		for (int i = 0; i < params.length; i++) {
			query.setParameter(i, params[i]);
		}
		return query;
	}

}
