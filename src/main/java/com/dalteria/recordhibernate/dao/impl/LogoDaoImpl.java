package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.LogoDao;
import com.dalteria.recordhibernate.entity.Logo;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;

@SuppressWarnings("unchecked")
@Repository
public class LogoDaoImpl extends BaseDao implements LogoDao {
	private static final Logger logger = Logger.getLogger(LogoDaoImpl.class);

	/**
	 * Returns false, and logs, when no logo has the id of logo.
	 */
	@Override
	public boolean updateLogo(Logo logo) throws Exception {
		try {
			getHibernateTemplate().update(logo);
			// Flushed here, a missing row shows as false rather than failing the commit.
			getHibernateTemplate().flush();
			return true;
		} catch (DataAccessException e) {
			logger.error("", e);
			// Left in the session, the refused row would fail the commit as well.
			getHibernateTemplate().clear();
			return false;
		}
	}

	@Override
	public List<Logo> getLogoList() throws Exception {
		return (List<Logo>) getHibernateTemplate().find("from Logo");
	}

	/**
	 * Returns false, and logs, when the database refuses the row.
	 */
	@Override
	public boolean saveLogo(Logo logo) throws Exception {
		try {
			getHibernateTemplate().save(logo);
			return true;
		} catch (DataAccessException e) {
			logger.error("", e);
			// Left in the session, the refused row would fail the commit as well.
			getHibernateTemplate().clear();
			return false;
		}
	}
}
