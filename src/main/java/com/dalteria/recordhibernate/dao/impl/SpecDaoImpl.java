/*
 * Reads and writes device specifications (dspecification rows) through the BaseDao template. It
 * looks them up by connect_param, device type, id or name, and returns a paged list joined with
 * their commands and device type names. It also saves, merges and deletes them. Failure handling
 * differs per method: some return null, false or -1 after logging, while others propagate.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.dao.SpecDao;
import com.dalteria.recordhibernate.entity.Dspecification;

import java.math.BigInteger;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.FlushMode;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 设备协议数据处理接口实现
 */
@Repository
public class SpecDaoImpl extends BaseDao implements SpecDao {

	// 日志
	private final static Logger logger = Logger.getLogger(SpecDaoImpl.class);

	@Override
	public Object[] getSpec(final String name) throws Exception {
		return (Object[]) getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				// uniqueResult gives one Object[] of dspec_id and record_type, or null when
				// nothing matches. It throws if more than one row has that connect_param.
				return session.createSQLQuery("select dspec_id,record_type from dspecification where connect_param=:name")
						.setString("name", name).uniqueResult();
			}
		});
	}

	@Override
	public boolean hasDtype(final int dtypeId) throws Exception {
		Object count = getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				return session.createSQLQuery("select count(*) from dspecification where dtype_id=" + dtypeId).uniqueResult();
			}
		});

		// The cast assumes the native count comes back as BigInteger, as a MySQL BIGINT does. Any
		// non-zero count means the device type is used.
		BigInteger bigInteger = (BigInteger) count;
		if (bigInteger.intValue() == 0)
			return false;
		else
			return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.SpecDao#getDiveceType(int)
	 */
	@Override
	public int getDiveceType(int specId) {
		// -1 is returned when no specification matches or the lookup fails.
		int typeid = -1;
		try {
			List<Dspecification> list = (List<Dspecification>) getHibernateTemplate().find("from Dspecification where dspecId=?", specId);
			if (list.size() > 0) {
				// A specification without a dtype throws here, and the caught exception leaves -1.
				typeid = list.get(0).getDtype().getDtypeId();
			}
		} catch (Exception e) {
			logger.error("", e);
		}
		return typeid;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dalteria.recordhibernate.dao.SpecDao#getSpecList()
	 */
	@Override
	public List getSpecList() throws Exception {
		// Returns all specifications unpaged; exceptions propagate.
		return getHibernateTemplate().find("from Dspecification ");
	}

	@Override
	public List<Object[]> getSpecListByPage(Page page) throws Exception {
		List<Object[]> result = null;
		List countList = null;
		final String countSql = "select count(*) from dspecification";

		countList = (List) getHibernateTemplate().execute(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session) throws HibernateException {
				List list = session.createSQLQuery(countSql).list();
				return list;
			}
		});
		// The total is set on the page before the page query reads its first result and size.
		int totalCount = Integer.parseInt(countList.get(0).toString());
		page.setTotalPageSize(totalCount);
		if (totalCount != 0) {
			// One row per specification with 11 values: four spec columns, six comma-joined
			// command columns, then dtype_name. A spec without commands has NULL command columns.
			// LIMIT offset,size comes from the page.
			final String sql = "select d.dspec_id,d.dspec_name,d.dtype_id,d.connect_param,"
					+ "GROUP_CONCAT(conv( oct(s2c.cmd_id) , 8, 10 )) as cmd_id,"
					+ "GROUP_CONCAT(c.cmd_name) as cmd_name,"
					+ "GROUP_CONCAT(s2c.cmd_word) as cmd_word,"
					+ "GROUP_CONCAT(s2c.cmd_param) as cmd_param,"
					+ "GROUP_CONCAT(s2c.cmd_return) as cmd_return,"
					+ "GROUP_CONCAT(s2c.cmd_flag) as cmd_flag, t.dtype_name from dspecification d "
					+ "LEFT JOIN spec2command s2c on d.dspec_id = s2c.dspec_id "
					+ "LEFT JOIN command c on s2c.cmd_id = c.cmd_id "
					+ "LEFT JOIN dtype t on d.dtype_id = t.dtype_id " + "GROUP BY d.dspec_id limit "
					+ page.getFirstResult() + "," + page.getPageSize();
			result = (List) getHibernateTemplate().execute(new HibernateCallback<Object>() {
				public Object doInHibernate(Session session) throws HibernateException {
					List list = session.createSQLQuery(sql).list();
					return list;
				}
			});
		}
		// null, not an empty list, when the table is empty.
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.SpecDao#getSpecByName(java.lang.String)
	 */
	@Override
	public List getSpecByName(String name) {
		Dspecification dspecification = new Dspecification();
		dspecification.setDspecName(name);
		List list = null;
		try {
			// Query by example, which ignores null-valued properties of the probe, so the set name
			// is the main criterion.
			list = getHibernateTemplate().findByExample(dspecification);
		} catch (Exception e) {
			logger.error("", e);
		}
		// An empty result is turned into null, so callers test for null rather than for emptiness.
		return (list.size() == 0) ? null : list;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dalteria.recordhibernate.dao.SpecDao#save(com.dalteria.recordhibernate
	 * .entity.Dspecification)
	 */
	@Override
	public boolean save(Dspecification dspecification) {
		try {
			// Same AUTO flush setting as the command-link save, so pending changes flush before
			// queries in this session.
			getHibernateTemplate().getSessionFactory().getCurrentSession().setFlushMode(FlushMode.AUTO);
			getHibernateTemplate().save(dspecification);
			return true;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.SpecDao#delete(int)
	 */
	@Override
	@Transactional
	public boolean delete(int specId) {
		// Deletes through a new instance that carries only the id, so no load is needed first. A
		// missing id surfaces as a logged false.
		Dspecification dspecification = new Dspecification();
		dspecification.setDspecId(specId);
		try {
			getHibernateTemplate().delete(dspecification);
			return true;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dalteria.recordhibernate.dao.SpecDao#getSpecById(int)
	 */
	@Override
	public Dspecification getSpecById(int id) throws Exception {
		// Returns null when no row has that id.
		Dspecification spec = getHibernateTemplate().get(Dspecification.class, id);
		return spec;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.SpecDao#updata(com.dalteria.recordhibernate.entity.Dspecification)
	 */
	@Override
	public boolean updata(Dspecification dspecification) throws Exception {
		try {
			// merge copies the given object's state onto the persistent instance with the same id,
			// so the passed object is not attached to the session.
			getHibernateTemplate().merge(dspecification);
			return true;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}

	@Override
	public List getSpecRelation(final int specId) throws Exception {
		return (List) getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				// Raw link rows with seven columns in the order selected; an empty list when the
				// spec has no commands.
				return session
						.createSQLQuery(
								"select t2c_id, dspec_id,cmd_id,cmd_word,cmd_param,cmd_return,cmd_flag from spec2command where dspec_id="
										+ specId).list();
			}
		});
	}

}
