/*
 * Reads and writes Authority entities through the Hibernate template, with HQL for lists by type,
 * brand, name or word, and a native count on role2authority to tell whether a role has
 * authorities. Deletes come two ways: by a bare id, which first clears the session, or by a loaded
 * entity.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.AuthorityDao;
import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.entity.Authority;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Authorities, as Authority entities. authority_type 0 is a back-end authority, 1 a front-end
 * one; role2authority links them to roles.
 */
@Repository
public class AuthorityDaoImpl extends BaseDao implements AuthorityDao {

	@Override
	public List getAuthorityList() {
		return getHibernateTemplate().find("from Authority");
	}

	/**
	 * The front-end authorities of the brand.
	 */
	@Override
	public List getAuthorityFrontList(int brand) throws Exception {
		// The ? placeholders are bound positionally to the extra find arguments, here brand.
		return getHibernateTemplate().find("from Authority where authorityType=1 and authorityBrand=?", brand);
	}

	/**
	 * The back-end authorities of the brand.
	 */
	@Override
	public List getAuthorityBackList(int brand) throws Exception {
		return getHibernateTemplate().find("from Authority where authorityType=0 and authorityBrand=?", brand);
	}

	/**
	 * The authorities with exactly this name.
	 */
	@Override
	public List getAuthorityNameList(final String name) {
		return getHibernateTemplate().find("from Authority where authorityName=?", name);
	}

	/**
	 * The authorities with exactly this word.
	 */
	@Override
	public List getAuthorityWordList(final String word) {
		return getHibernateTemplate().find("from Authority where authorityWord=?", word);
	}

	@Override
	public void saveAuthority(Authority auth) {
		getHibernateTemplate().save(auth);
	}

	@Override
	public void delAuthority(int authorityId) throws Exception {
		// Clearing detaches everything the session holds, so the new Authority carrying only the
		// id does not clash with a loaded instance of the same id; unflushed changes in that
		// session are dropped with it.
		getHibernateTemplate().clear();
		Authority authority = new Authority();
		authority.setAuthorityId(authorityId);
		getHibernateTemplate().delete(authority);
	}

	@Override
	public boolean delAuthority(Authority authority) throws Exception {
		getHibernateTemplate().delete(authority);
		// Always true; failures surface as exceptions.
		return true;
	}

	@Override
	public Authority getAluthorityById(int authorityId) {
		// get returns null when no row has the id.
		return getHibernateTemplate().get(Authority.class, authorityId);
	}

	@Override
	public boolean updatAuthority(Authority auth) {
		getHibernateTemplate().update(auth);
		return true;
	}

	/**
	 * Whether the role has any authority linked in role2authority.
	 */
	@Override
	public boolean isAuthRoleExsist(final int roleId) throws Exception {
		return countBySql("select count(*) from role2authority where role_id=?", roleId) > 0;
	}

	/**
	 * Fills the page with back-end authorities.
	 */
	@Override
	public void getAuthorityListBackendByPage(Page page) throws Exception {
		// An HQL count comes back as a Long, hence the cast through Number; the count query yields
		// one row, so get(0) always has a value.
		int totalCount = ((Number) getHibernateTemplate().find("select count(*) from Authority where authorityType=0").get(0)).intValue();
		page.setTotalPageSize(totalCount);
		if (totalCount != 0) {
			DetachedCriteria crit = DetachedCriteria.forClass(Authority.class).add(Restrictions.eq("authorityType", 0));
			// findByCriteria takes the offset and the row limit: page 2 of size 10 reads rows 11
			// to 20.
			page.setResult(getHibernateTemplate().findByCriteria(crit, page.getFirstResult(), page.getPageSize()));
		}
	}
}
