/*
 * Declares reads of Eventfield entries: one by id, all of them as typed entities, and those
 * matching a String belong as raw Object[] rows.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Eventfield;

import java.util.List;

public abstract interface EventFieldDao
{

	public abstract Eventfield getEventFieldInfo(int fieldId) throws Exception;

	public abstract List<Eventfield> getEventFieldList() throws Exception;

	public abstract List<Object[]> getEventFieldListByBelong(String belong) throws Exception;
}
