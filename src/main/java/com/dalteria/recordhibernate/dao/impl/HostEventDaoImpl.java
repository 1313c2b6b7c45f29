/*
 * Read-only access to Hostevent entities, one by primary key or all of them, both through the
 * inherited Hibernate template.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.HostEventDao;
import com.dalteria.recordhibernate.entity.Hostevent;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class HostEventDaoImpl extends BaseDao implements HostEventDao {

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostEventDao#getHostEventInfo(int)
	 */
	@Override
	public Hostevent getHostEventInfo(int heId) throws Exception {
		// Yields null when no row has the given id.
		return getHibernateTemplate().get(Hostevent.class, heId);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.HostEventDao#getHostEventList()
	 */
	@Override
	public List<Hostevent> getHostEventList() throws Exception {
		// An unfiltered HQL query, so every stored event is loaded at once.
		return (List<Hostevent>) getHibernateTemplate().find("from Hostevent");
	}

}
