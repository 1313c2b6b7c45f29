/*
 * Reads every Logo through an HQL query and writes single logos through BaseDao's saveOrLog and
 * updateOrLog, passing their boolean results straight back.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.LogoDao;
import com.dalteria.recordhibernate.entity.Logo;

import java.util.List;

import org.springframework.stereotype.Repository;

@SuppressWarnings("unchecked")
@Repository
public class LogoDaoImpl extends BaseDao implements LogoDao {

	/**
	 * Returns false, and logs, when no logo has the id of logo.
	 */
	@Override
	public boolean updateLogo(Logo logo) throws Exception {
		return updateOrLog(logo);
	}

	@Override
	public List<Logo> getLogoList() throws Exception {
		// The HQL has no order by, so the order of the logos is left to the database.
		return (List<Logo>) getHibernateTemplate().find("from Logo");
	}

	/**
	 * Returns false, and logs, when the database refuses the row.
	 */
	@Override
	public boolean saveLogo(Logo logo) throws Exception {
		return saveOrLog(logo);
	}
}
