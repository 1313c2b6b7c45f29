/*
 * Seeds four authorities through the DAO and checks the whole list, the front and back lists by
 * brand, the paged back-end list and the role link lookup.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.*;

import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.Authority;

public class AuthorityDaoTest {

	@Test
	public void authoritiesAreSplitByEndAndBrand() throws Exception {
		// The role link table gets one link for role 1, so isAuthRoleExsist is true for 1 and
		// false for 2.
		TestDb.exec("delete from authority", "delete from role2authority", "insert into role2authority values(1,9)");
		AuthorityDao dao = DaoFactory.getDao(AuthorityDao.class);
		// Each row is word, brand, type: brand 1 has news with type 1 and host and plan with type
		// 0; brand 2 has user with type 0.
		for (String[] a : new String[][] { { "host", "1", "0" }, { "news", "1", "1" }, { "plan", "1", "0" }, { "user", "2", "0" } }) {
			Authority authority = new Authority();
			authority.setAuthorityWord(a[0]);
			authority.setAuthorityBrand(Integer.valueOf(a[1]));
			authority.setAuthorityType(Integer.valueOf(a[2]));
			dao.saveAuthority(authority);
		}
		assertEquals(4, dao.getAuthorityList().size());
		assertEquals("news", ((Authority) dao.getAuthorityFrontList(1).get(0)).getAuthorityWord());
		assertEquals(2, dao.getAuthorityBackList(1).size());
		// Brand 3 has no rows, so the list comes back empty, not null.
		assertTrue(dao.getAuthorityBackList(3).isEmpty());
		// The test expects only the three type-0 rows, host, plan and user, to be counted; page 2
		// of size 2 then starts at the third row, user.
		Page page = new Page(2, 2);
		dao.getAuthorityListBackendByPage(page);
		assertEquals(3, page.getTotalPageSize());
		assertEquals("user", ((Authority) page.getResult().get(0)).getAuthorityWord());
		assertTrue(dao.isAuthRoleExsist(1));
		assertFalse(dao.isAuthRoleExsist(2));
	}
}
