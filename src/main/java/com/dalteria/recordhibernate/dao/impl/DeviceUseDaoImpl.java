/*
 * Records device uses and ranks hosts by how often they were used in a time window, with both the
 * write and the query going through BaseDao helpers.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.DeviceUseDao;
import com.dalteria.recordhibernate.entity.DeviceUse;

import java.util.List;

import org.springframework.stereotype.Repository;

@SuppressWarnings("unchecked")
@Repository
public class DeviceUseDaoImpl extends BaseDao implements DeviceUseDao {

	/**
	 * Returns false, and logs, when the database refuses the row.
	 */
	@Override
	public boolean saveDevice(DeviceUse deviceUse) throws Exception {
		return saveOrLog(deviceUse);
	}

	/**
	 * Times as "2024-01-31 08:00:00", both ends included.
	 * Gives one row [host_id, host_name, number of uses] per host used in that time, the most used
	 * first.
	 */
	@Override
	public List<Object[]> getRanking(final String startTime, final String endTime) {
		// The LEFT JOIN keeps uses whose host_id has no host row, with host_name null; equal
		// counts are ordered by host_id, so hosts 1 and 2 with 5 uses each come after host 3 with
		// 7.
		final String strSql = "SELECT u.host_id, h.host_name, COUNT(*) c FROM device_use u LEFT JOIN host h ON u.host_id = h.host_id"
				+ " WHERE u.use_time BETWEEN ? AND ? GROUP BY u.host_id, h.host_name ORDER BY c DESC, u.host_id";
		return (List<Object[]>) queryBySql(strSql, startTime, endTime);
	}
}
