/*
 * Declares reading and updating Initialization settings: a full list, an entry found by a String
 * type, the channels for a type, and an update that reports success as a boolean.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Initialization;

import java.util.List;

public abstract interface InitializationDao {




	public abstract boolean updateInitializationInfo(Initialization ini) throws Exception;

	public abstract List getInitializationList() throws Exception;

	public abstract List getChannel(String type) throws Exception;

	public abstract Initialization getInitializationListbytype(String type) throws Exception;

}
