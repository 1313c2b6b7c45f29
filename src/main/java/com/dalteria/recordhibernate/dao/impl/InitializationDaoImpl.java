/*
 * Stores initialization entries keyed by type and reads them back, either whole or, for a channel
 * type, as the list of channel names split from the entry's value.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.InitializationDao;
import com.dalteria.recordhibernate.entity.Initialization;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * One entry per type; the value of a channel type lists its channels, comma separated ("1,2,4").
 */
@Repository
public class InitializationDaoImpl extends BaseDao implements InitializationDao {

	/**
	 * Returns false, and logs, when no entry has the id of ini.
	 */
	@Override
	public boolean updateInitializationInfo(Initialization ini) throws Exception {
		return updateOrLog(ini);
	}

	@Override
	public List getInitializationList() throws Exception {
		return getHibernateTemplate().find("from Initialization");
	}

	/**
	 * The channels in the value of the entry of this type; empty when there is no such entry.
	 */
	@Override
	public List getChannel(String type) throws Exception {
		Initialization ini = getInitializationListbytype(type);
		// A null, missing or blank value gives an empty, modifiable list.
		if (ini == null || ini.getIniValue() == null || ini.getIniValue().trim().isEmpty()) {
			return new ArrayList<String>();
		}
		// The split also strips the spaces around commas, so " 1, 2 ,4 " gives "1", "2" and "4";
		// the list from Arrays.asList has a fixed size.
		return Arrays.asList(ini.getIniValue().trim().split("\\s*,\\s*"));
	}

	/**
	 * The entry of this type (the first by id if there are more), or null when there is none.
	 */
	@Override
	public Initialization getInitializationListbytype(String type) throws Exception {
		// The positional parameter binds type, and ordering by iniId makes the first row the one
		// with the lowest id.
		List<?> list = getHibernateTemplate().find("from Initialization where iniType=? order by iniId", type);
		return list.isEmpty() ? null : (Initialization) list.get(0);
	}
}
