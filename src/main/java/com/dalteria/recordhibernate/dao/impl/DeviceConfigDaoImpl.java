/*
 * Reads device_config as raw rows, with one query text that gains a where clause only when a
 * filter value is given.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.DeviceConfigDao;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Rows [config_id, config_name, config_value, config_change] of table device_config, in id order.
 */
@SuppressWarnings("unchecked")
@Repository
public class DeviceConfigDaoImpl extends BaseDao implements DeviceConfigDao {

	@Override
	public List<Object[]> getDeviceConfigList() throws Exception {
		return getDeviceConfigList(null);
	}

	/**
	 * Only the rows whose config_change equals change; a null change gives every row.
	 */
	@Override
	public List<Object[]> getDeviceConfigList(final String change) throws Exception {
		// Example: change "1" gives "... from device_config where config_change = ? order by
		// config_id"; an empty string filters too, to rows whose config_change is empty.
		final String sql = "select config_id,config_name,config_value,config_change from device_config"
				+ (change == null ? "" : " where config_change = ?") + " order by config_id";
		// The placeholder and its bound value come from the same null test, so both branches
		// agree.
		return (List<Object[]>) (change == null ? queryBySql(sql) : queryBySql(sql, change));
	}
}
