package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.TResouceStatusDao;
import com.dalteria.recordhibernate.entity.TResourceStatus;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

@Repository
public class TResouceStatusDaoImpl extends BaseDao implements
		TResouceStatusDao {

	@Override
	public void update(TResourceStatus tResourceStatus) throws Exception {
		// Opens a separate session with its own transaction, so this update commits immediately
		// and does not depend on any caller transaction. A failure rolls it back and closes it.
		Session session = getHibernateTemplate().getSessionFactory()
				.openSession();
		try {
			session.beginTransaction();
			session.update(tResourceStatus);
			session.getTransaction().commit();
		} catch (RuntimeException e) {
			if (session.getTransaction().isActive()) session.getTransaction().rollback();
			throw e;
		} finally {
			session.close();
		}
	}

	@Override
	public void update1(TResourceStatus tResourceStatus) throws Exception {
		// Unlike update, this uses the template's bound session and joins the surrounding
		// transaction.
		getHibernateTemplate().update(tResourceStatus);

	}

	@Override
	public Integer save(TResourceStatus resourceStatus) throws Exception {
		// The cast assumes TResourceStatus has an Integer identifier.
		return (Integer) getHibernateTemplate().save(resourceStatus);
	}

	@Override
	public TResourceStatus getResourceStatus(int id)
			throws Exception {
		return getHibernateTemplate().get(TResourceStatus.class, id);
	}

	@Override
	public List<Object[]> findById(int id) throws Exception {
		// Each row is [uploadtime, id].
		final String querystring = "select uploadtime,id FROM t_resource_status where id="+id;
		List<Object[]> result = getHibernateTemplate().execute(
				new HibernateCallback<List>() {
					public List<Object[]> doInHibernate(Session session)
							throws HibernateException {
						List list = session.createSQLQuery(querystring).list();
						return list;
					}
				});
		return result;
	}

	@Override
	public  Integer executeHql(String hql) throws Exception {
		// Opens a session of its own, begins and commits its own transaction on it, then closes it,
		// rolled back on failure. The returned value is the number of affected rows, not an id.
		Session session = getHibernateTemplate().getSessionFactory().openSession();
		try {
			session.beginTransaction();
			int rows=session.createQuery(hql).executeUpdate();
			session.getTransaction().commit();
			session.flush();
			return rows;
		} catch (RuntimeException e) {
			if (session.getTransaction().isActive()) session.getTransaction().rollback();
			throw e;
		} finally {
			session.close(); 
		}
	}

}
