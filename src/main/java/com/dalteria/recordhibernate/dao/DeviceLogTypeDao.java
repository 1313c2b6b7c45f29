/*
 * Declares one query for log types, returning an untyped List selected by an int belong.
 */
package com.dalteria.recordhibernate.dao;

import java.util.List;

public abstract interface DeviceLogTypeDao
{

	public abstract List getLogType(int belong) throws Exception;
}
