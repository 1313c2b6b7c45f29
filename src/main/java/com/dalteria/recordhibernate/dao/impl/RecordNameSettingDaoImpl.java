/*
 * Keeps one row of three flags: setRecordName reads the rows through getRecordNameSetting, edits
 * the lowest-id row or a new object, and writes it back with saveOrUpdate.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.RecordNameSettingDao;
import com.dalteria.recordhibernate.entity.RecordNameSetting;

import java.util.List;

import org.springframework.stereotype.Repository;

@SuppressWarnings("unchecked")
@Repository
public class RecordNameSettingDaoImpl extends BaseDao implements RecordNameSettingDao {

	/**
	 * Sets the flags on the first row, or saves a new row when the table is empty.
	 */
	@Override
	public void setRecordName(boolean adpterProductType, boolean adpterRoomType, boolean productTypeName)
			throws Exception {
		List<RecordNameSetting> list = getRecordNameSetting();
		// The query orders by id, so the first row is the one with the lowest id; any further rows
		// are neither read nor changed here.
		RecordNameSetting setting = list.isEmpty() ? new RecordNameSetting() : list.get(0);
		setting.setAdpterProductType(adpterProductType);
		setting.setAdpterRoomType(adpterRoomType);
		setting.setProductTypeName(productTypeName);
		// Inserts when the table was empty, otherwise updates the row just loaded.
		getHibernateTemplate().saveOrUpdate(setting);
	}

	@Override
	public List<RecordNameSetting> getRecordNameSetting() throws Exception {
		return (List<RecordNameSetting>) getHibernateTemplate().find("from RecordNameSetting order by id");
	}
}
