/*
 * Declares data access for Authority records: untyped List queries, some filtered by an int brand
 * or a name or word string, a paged query that fills the given Page, and save, update and delete
 * operations.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Authority;

import java.util.List;

public interface AuthorityDao
{

	public List getAuthorityList();

	public List getAuthorityFrontList(int brand) throws Exception;

	public List getAuthorityBackList(int brand) throws Exception;

	public List getAuthorityNameList(final String name);

	public List getAuthorityWordList(final String word);

	public abstract void saveAuthority(Authority auth);

	/**
	 * Deletes by id and returns nothing; the overload below takes the entity and reports the
	 * outcome as a boolean.
	 */
	public abstract void delAuthority(int authorityId ) throws Exception;

	public abstract boolean delAuthority(Authority authority) throws Exception;

	public abstract Authority getAluthorityById(int authorityId);

	public abstract boolean updatAuthority(Authority auth);

	public abstract boolean isAuthRoleExsist(int roleId) throws Exception;

	public abstract void getAuthorityListBackendByPage(Page page) throws Exception;
}
