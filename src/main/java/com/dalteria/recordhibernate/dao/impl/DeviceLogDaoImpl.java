/*
 * Builds every log listing through fillPage, which assembles one where clause with its parameters
 * and uses it for both the count and the row query.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.DeviceLogDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.entity.DeviceLog;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Each list fills the page with rows [log_id, log_type, logtype_name, log_ip, log_time,
 * log_content], newest first; the type name comes from device_log_type. belong filters as
 * DeviceLogTypeDaoImpl.getLogType does: 0 gives every log, any other value leaves out the SYSTEM
 * logs. A null or empty type or IP does not filter.
 */
@Repository
public class DeviceLogDaoImpl extends BaseDao implements DeviceLogDao {

	@Override
	public void devicelogList(Page page, int belong) throws Exception {
		devicelogListByTypeAndIp(null, page, null, belong);
	}

	/**
	 * Both ends of the time range are included.
	 */
	@Override
	public void devicelogListByTimeAndIP(int startTime, int endTime, String type, Page page, String ip, int belong)
			throws Exception {
		// The times are seconds; multiplying by 1000L in long avoids int overflow, as 3,000,000
		// seconds times 1000 already exceeds the int range.
		fillPage(page, " and l.log_time between ? and ?", type, ip, belong, new Timestamp(startTime * 1000L),
				new Timestamp(endTime * 1000L));
	}

	@Override
	public void devicelogListByTypeAndIp(String type, Page page, String ip, int belong) throws Exception {
		fillPage(page, "", type, ip, belong);
	}

	/**
	 * Counts the matching rows into the page total; when there are any, sets the rows of the page.
	 */
	private void fillPage(final Page page, String condition, String type, String ip, int belong, Object... values) {
		// 1=1 lets every later condition start with " and", whatever is present.
		StringBuilder where = new StringBuilder(" where 1=1").append(condition);
		// The caller's values come first because their placeholders come first; Arrays.asList is
		// fixed-size, hence the copy into a list that can grow.
		List<Object> params = new ArrayList<Object>(Arrays.asList(values));
		if (belong != 0) {
			where.append(" and l.log_type <> 'SYSTEM'");
		}
		if (type != null && !type.isEmpty()) {
			where.append(" and l.log_type = ?");
			// Each value is added right after its placeholder, so the order in params matches the
			// SQL.
			params.add(type);
		}
		if (ip != null && !ip.isEmpty()) {
			where.append(" and l.log_ip = ?");
			params.add(ip);
		}
		// The count reads device_log alone; the left join in the row query keeps logs whose type
		// has no entry in device_log_type, with a null name.
		pageBySql(page, "select count(*) from device_log l" + where, "select l.log_id,l.log_type,t.logtype_name,l.log_ip,l.log_time,"
				+ "l.log_content from device_log l left join device_log_type t on l.log_type = t.logtype_key" + where
				+ " order by l.log_id desc", params.toArray());
	}

	/**
	 * Returns false, and logs, when the database refuses the row.
	 */
	@Override
	public boolean save(DeviceLog deviceLog) throws Exception {
		return saveOrLog(deviceLog);
	}
}
