/*
 * Manages the links between a device specification and its commands, stored as Spec2command
 * entities in the spec2command table. Reads use HQL with a bound spec id. Deletes run either as an
 * HQL bulk delete on the thread's current session or as native SQL that returns the row count.
 * Saving first sets the current session's flush mode to AUTO. Error handling is mixed: delete only
 * logs, save returns false, and the other methods propagate.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.Spec2commandDao;
import com.dalteria.recordhibernate.entity.Dspecification;
import com.dalteria.recordhibernate.entity.Spec2command;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.FlushMode;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

/**
 * @Description: 设备协议和命令关联信息dao实现类
 */
@Repository
public class Spec2commandDaoImpl extends BaseDao implements Spec2commandDao {

	// 日志
	private final static Logger logger = Logger.getLogger(Spec2commandDaoImpl.class);

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dalteria.recordhibernate.dao.Spec2commandDao#getSpec2commandBySpecID(com
	 * .dalteria.recordhibernate.entity.Dspecification)
	 */
	@Override
	public List getSpec2commandBySpecID(Dspecification dspecification) throws Exception {
		// The spec id is bound as a positional parameter and matched through the dspecification
		// association path.
		List list = getHibernateTemplate().find("from Spec2command where dspecification.dspecId=?", dspecification.getDspecId());
		return list;
	}

	// 根据设备id删除关联命令
	@Override
	public void delete(Dspecification dspecification) throws Exception {
		// A null argument throws here, outside the try, so it propagates to the caller.
		int id = dspecification.getDspecId();
		try {
			String hql = "delete Spec2command a where a.dspecification.dspecId in(" + id + ")";
			// getCurrentSession needs a session bound to the current thread. If none is bound, it
			// throws inside the try, and the failure is only logged, so the caller sees neither an
			// error nor a count.
			Query query = getHibernateTemplate().getSessionFactory().getCurrentSession().createQuery(hql);
			int count = query.executeUpdate();
			logger.debug(id + " delete count : " + count);
		} catch (Exception e) {
			logger.error("删除失败" + e);
		}
	}

	@Override
	public boolean save(Spec2command spec2command) throws Exception {
		try {
			// With AUTO flush, pending changes in this session are flushed before queries that
			// touch them.
			getHibernateTemplate().getSessionFactory().getCurrentSession().setFlushMode(FlushMode.AUTO);
			getHibernateTemplate().save(spec2command);
			return true;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}

	@Override
	public int deleteRelation(final int specId) throws Exception {
		// The int row count from executeUpdate is boxed and returned, with 0 when the spec had no
		// links.
		return (Integer) getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				return session.createSQLQuery("delete from spec2command where dspec_id=" + specId).executeUpdate();
			}
		});

	}

}
