/*
 * Reads and writes the Setting entity through HibernateTemplate, treating the row with id 1 as the
 * single application setting.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.SettingDao;
import com.dalteria.recordhibernate.entity.Setting;

import org.springframework.stereotype.Repository;

@Repository
public class SettingDaoImpl extends BaseDao implements SettingDao{
	
	@Override
	public void updateSetting(Setting setting) throws Exception{
   	    this.getHibernateTemplate().update(setting);
	}

	@Override
	public Setting getSetting() throws Exception{
		// Always reads id 1 and returns null if that row has not been saved yet.
		return this.getHibernateTemplate().get(Setting.class, 1);
	}

	@Override
	public void saveSetting(Setting setting) throws Exception {
		// Inserts a new row. updateSetting changes an existing one.
		this.getHibernateTemplate().save(setting);
		
	}
}
