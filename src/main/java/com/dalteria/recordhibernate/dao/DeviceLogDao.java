package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.DeviceLog;

public abstract interface DeviceLogDao
{

	public abstract void devicelogList(Page paramPage, int paramInt) throws Exception;

	/**
	 * Three ints and two strings share types, so swapping any pair still compiles; keep the
	 * argument order exact.
	 */
	public abstract void devicelogListByTimeAndIP(int paramInt1, int paramInt2, String paramString1,
			Page paramPage, String paramString2, int paramInt3) throws Exception;

	public abstract void devicelogListByTypeAndIp(String paramString1, Page paramPage, String paramString2,
			int paramInt) throws Exception;

	public abstract boolean save(DeviceLog paramDeviceLog) throws Exception;
}
