/*
 * Declares reads of Hostevent entries, either one by int id or all of them as a typed List.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Hostevent;

import java.util.List;

public abstract interface HostEventDao
{

	public abstract Hostevent getHostEventInfo(int heId) throws Exception;

	public abstract List<Hostevent> getHostEventList() throws Exception;
}
