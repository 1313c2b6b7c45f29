/*
 * Declares one query that returns an untyped List of log types for an int belong.
 */
package com.dalteria.recordhibernate.dao;

import java.util.List;

public abstract interface LogtypeDao
{

	public abstract List getLogType(int belong) throws Exception;
}
