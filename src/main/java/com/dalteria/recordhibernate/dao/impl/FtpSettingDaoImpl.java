/*
 * Stores, updates and reads the FTP setting entity through the inherited Hibernate template,
 * treating the setting as a single record read back as the first row of the table.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.FtpSettingDao;
import com.dalteria.recordhibernate.entity.Ftpsetting;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class FtpSettingDaoImpl extends BaseDao implements FtpSettingDao {
	/**
	 * (non-Javadoc)
	 * 
	 * @see com.dalteria.recordhibernate.dao.FtpSettingDao#updateFtpSetting(com.dalteria.recordhibernate.entity.Ftpsetting)
	 */
	@Override
	public void updateFtpSetting(Ftpsetting ftpsetting) throws Exception {
		getHibernateTemplate().update(ftpsetting);
	}

	@Override
	public int addFtpSetting(Ftpsetting ftpsetting) throws Exception {
		// The generated identifier is returned, which the cast requires to be an Integer.
		return (Integer) getHibernateTemplate().save(ftpsetting);
	}

	@Override
	public Ftpsetting getFtpSetting() throws Exception {
		List<Ftpsetting> list = (List<Ftpsetting>) getHibernateTemplate()
				.find(" from Ftpsetting h");
		// The query has no ordering, so with several rows the database decides which comes first;
		// an empty table gives null.
		if (list != null && !list.isEmpty())
			return list.get(0);
		return null;
	}

}
