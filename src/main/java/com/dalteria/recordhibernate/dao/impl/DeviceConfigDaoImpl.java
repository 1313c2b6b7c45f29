package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.DeviceConfigDao;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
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
		final String sql = "select config_id,config_name,config_value,config_change from device_config"
				+ (change == null ? "" : " where config_change = ?") + " order by config_id";
		return (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				SQLQuery query = session.createSQLQuery(sql);
				if (change != null) {
					query.setString(0, change);
				}
				return query.list();
			}
		});
	}
}
