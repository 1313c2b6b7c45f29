/*
 * Spring repository for Dtype records, with every database call going through the Hibernate
 * template inherited from BaseDao. Name lookup comes in two forms: a native count that answers yes
 * or no, and a query by example that returns the matching rows. Listing either returns everything
 * at once or fills one page, where the page object carries the offset and size in and the total
 * and rows out. The getters catch errors, log them and return null, while the writes and the
 * existence check pass exceptions to the caller.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.DTypeDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.entity.Dtype;

import java.math.BigInteger;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class DTypeDaoImpl extends BaseDao implements DTypeDao {
	/**
	 * The contant logger.
	 */
	private static final Logger logger = Logger.getLogger(DTypeDaoImpl.class);

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.DTypeDao#isDType(java.lang.String)
	 */
	@Override
	public boolean isDType(final String name) throws Exception {
		// The query is native SQL against the dtype table, with the name bound as positional
		// parameter 0 so it is matched as a value rather than spliced into the SQL text.
		Object count = getHibernateTemplate().execute(
				new HibernateCallback<Object>() {
					@Override
					public Object doInHibernate(Session session)
							throws HibernateException {
						return session
								.createSQLQuery(
										"select count(*) from dtype where dtype_name=?")
								.setParameter(0, name).uniqueResult();
					}
				});

		// The cast assumes the driver reports the native count as BigInteger; any other numeric
		// type fails here with ClassCastException.
		BigInteger bigInteger = (BigInteger) count;
		// Any count other than zero, including duplicates of the same name, makes the name count
		// as existing.
		if (bigInteger.intValue() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.DTypeDao#getDTypeList(com.dalteria.recordhibernate.dao.Page)
	 */
	@Override
	public void getDTypeList(Page<Dtype> page) throws Exception {
		HibernateTemplate hibernateTemplate = getHibernateTemplate();

		// This count is HQL over the mapped entity, so it arrives as a Long and is converted
		// through its text form, e.g. 25 becomes the int 25.
		Object count = hibernateTemplate.execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session)
					throws HibernateException {
				return session.createQuery("select count(*) from Dtype ")
						.uniqueResult();
			}
		});

		int totalCount = 0;
		if (count != null) {
			totalCount = Integer.parseInt(count.toString());
		}
		
		// The page receives the raw row count; with zero rows no data query runs and the page's
		// result is left as it was.
		page.setTotalPageSize(totalCount);

		if (totalCount != 0) {
			// An unrestricted criteria over Dtype cut to the page's window, e.g. first result 20
			// and page size 10 returns rows 21 to 30.
			DetachedCriteria crit = DetachedCriteria.forClass(Dtype.class);
			List result = hibernateTemplate.findByCriteria(crit,
					page.getFirstResult(), page.getPageSize());
			page.setResult(result);
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.DTypeDao#getTypeList()
	 */
	@Override
	public List getTypeList() {
		List<Dtype> list = null;
		try {
			list = (List<Dtype>) getHibernateTemplate().find("from Dtype");
		} catch (Exception e) {
			logger.error("", e);
			// Null marks a failure, which callers can tell apart from the empty list returned for
			// an empty table.
			return null;
		}
		return list;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.DTypeDao#delete(com.dalteria.recordhibernate.entity.Dtype)
	 */
	@Override
	public void delete(Dtype dtype)  throws Exception{
		getHibernateTemplate().delete(dtype);
	}

	/**
	 * (non-Javadoc)
	 * @see com.dalteria.recordhibernate.dao.DTypeDao#updata(com.dalteria.recordhibernate.entity.Dtype)
	 */
	@Override
	public void updata(Dtype dtype)  throws Exception{
		getHibernateTemplate().update(dtype);
	}

	/**
	 * (non-Javadoc)
	 * @see com.dalteria.recordhibernate.dao.DTypeDao#save(com.dalteria.recordhibernate.entity.Dtype)
	 */
	@Override
	public void save(Dtype dtype)  throws Exception{
		getHibernateTemplate().save(dtype);
	}

	/**
	 * (non-Javadoc)
	 * @see com.dalteria.recordhibernate.dao.DTypeDao#getTypeById(int)
	 */
	@Override
	public Dtype getTypeById(int id) {
		Dtype dtype = new Dtype();
		dtype.setDtypeId(id);
		try {
			// The probe built above is replaced by this lookup, which yields null when no row has
			// the id.
			dtype = getHibernateTemplate().get(Dtype.class, id);
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
		return dtype;
	}

	/**
	 * (non-Javadoc)
	 * @see com.dalteria.recordhibernate.dao.DTypeDao#getTypeByName(java.lang.String)
	 */
	@Override
	public List getTypeByName(String name) {
		List list = null;
		Dtype dtype = new Dtype();
		dtype.setDtypeName(name);
		try {
			// Query by example builds its restriction from the probe's populated properties, so
			// the name set above drives the match.
			list = getHibernateTemplate().findByExample(dtype);
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
		// Both no match and a failure yield null, so callers never receive an empty list.
		return list.size() == 0 ? null : list;
	}

}
