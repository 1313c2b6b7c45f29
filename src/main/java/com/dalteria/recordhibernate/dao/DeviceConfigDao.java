/*
 * Declares two reads returning raw Object[] rows, one without arguments and one taking a String
 * named change.
 */
package com.dalteria.recordhibernate.dao;

import java.util.List;

public abstract interface DeviceConfigDao
{

	public abstract List<Object[]> getDeviceConfigList() throws Exception;

	public abstract List<Object[]> getDeviceConfigList(String change) throws Exception;
}
