package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.DeviceLog;

public abstract interface DeviceLogDao
{

	/**
	 * Arguments: page, belong (0 lists every log, any other value leaves out the SYSTEM logs).
	 */
	public abstract void devicelogList(Page page, int belong) throws Exception;

	/**
	 * Three ints and two strings share types, so swapping any pair still compiles; keep the
	 * argument order exact.
	 * Arguments in order: start and end of the time range in seconds since 1970, log type, page,
	 * IP, belong.
	 */
	public abstract void devicelogListByTimeAndIP(int startTime, int endTime, String type,
			Page page, String ip, int belong) throws Exception;

	/**
	 * Arguments in order: log type, page, IP, belong.
	 */
	public abstract void devicelogListByTypeAndIp(String type, Page page, String ip,
			int belong) throws Exception;

	public abstract boolean save(DeviceLog deviceLog) throws Exception;
}
