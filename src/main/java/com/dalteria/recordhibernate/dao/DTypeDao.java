/*
 * Declares data access for Dtype entries: lookups by id and by name, a paged list that fills the
 * given Page, a name check, and save, update and delete.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Dtype;

import java.util.List;

public abstract interface DTypeDao
{

	public abstract List getTypeList();

	public abstract void delete(Dtype dtype) throws Exception;

	public abstract void updata(Dtype dtype) throws Exception;

	public abstract void save(Dtype dtype) throws Exception;

	public abstract Dtype getTypeById(int id);

	public abstract List getTypeByName(String name);

	public abstract void getDTypeList(Page<Dtype> page) throws Exception;

	public abstract boolean isDType(String name) throws Exception;
}
