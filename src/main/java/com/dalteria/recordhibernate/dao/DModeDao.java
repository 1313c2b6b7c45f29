/*
 * Declares a single read of all DMode entries as a typed List.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.DMode;

import java.util.List;

public abstract interface DModeDao
{
	public abstract List<DMode> getDModeList() throws Exception;
}
