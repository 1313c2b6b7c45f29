/*
 * Loads and stores t_resource_index rows, either as TResourceIndex entities through the inherited
 * Hibernate template or, in findById, as raw native rows.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.TResourceIndexDao;
import com.dalteria.recordhibernate.entity.TResourceIndex;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

@Repository
public class TResourceIndexDaoImpl extends BaseDao implements TResourceIndexDao{
	
	@Override
	public List<Object[]> findById(int id)throws Exception{
		// Returns raw rows of [resouceStatus_id, id] rather than an entity, and an empty list when
		// no row matches, so callers read the status id from index 0 of each row.
		final String querystring ="select resouceStatus_id,id FROM t_resource_index where id="+id;
		List<Object[]> result = this.getHibernateTemplate().execute(new HibernateCallback<List<Object[]>>() {
			@Override
			public List<Object[]> doInHibernate(Session session)throws HibernateException { 
	        	return session.createSQLQuery(querystring).list();
	        }
	    });
		return result;
	}

	@Override
	public void save(TResourceIndex tResourceIndex)throws Exception  {
		this.getHibernateTemplate().save(tResourceIndex);
	}

	@Override
	public TResourceIndex findIndexById(int id) throws Exception {
		// Returns null when no index row has this id.
		return this.getHibernateTemplate().get(TResourceIndex.class, id);
	}


}
