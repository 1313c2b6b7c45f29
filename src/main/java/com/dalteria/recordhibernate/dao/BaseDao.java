package com.dalteria.recordhibernate.dao;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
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

}
