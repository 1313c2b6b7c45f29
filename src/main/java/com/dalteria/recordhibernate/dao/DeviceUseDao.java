package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.DeviceUse;

import java.util.List;

public abstract interface DeviceUseDao
{

	public abstract boolean saveDevice(DeviceUse deviceUse) throws Exception;

	/**
	 * Both String arguments share a type, so swapping them still compiles; unlike saveDevice, no
	 * checked exception is declared.
	 * Arguments in order: start time, end time.
	 */
	public abstract List<Object[]> getRanking(String startTime, String endTime);
}
