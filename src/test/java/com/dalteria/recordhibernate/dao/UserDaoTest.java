/*
 * Checks UserDao on emptied user, role, authority and group tables, with users made by save() and
 * roles and authorities inserted directly. A login returns a map holding a token, and resetPwd and
 * getRoleByToken look the user up by that token. Type-0 users are listed as admins, and whether
 * one has a school name decides which campuses findAdminCampusList returns.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.User;

public class UserDaoTest {

	private final UserDao dao = DaoFactory.getDao(UserDao.class);

	@Before
	public void empty() throws Exception {
		TestDb.exec("delete from user", "delete from role", "delete from user2role", "delete from role2authority",
				"delete from authority", "delete from hostgroup", "delete from group2user");
	}

	/**
	 * saveUser fills in the generated id on the entity, which is returned for later lookups.
	 */
	private int save(String name, String school, int type) throws Exception {
		User user = new User();
		user.setUserName(name);
		user.setUserPassword("pw");
		user.setSchoolName(school);
		user.setUserType(type);
		dao.saveUser(user);
		return user.getUserId();
	}

	@Test
	public void savedUsersAreListedAndPagedByEnd() throws Exception {
		save("ann", null, 0);
		save("anna", "North", 0);
		save("andy", null, 1);
		// getUserList counts only the two type-0 users; andy, the only type-1 user, is the one
		// getFrontUserByName("an") finds.
		assertEquals(2, dao.getUserList().size());
		assertEquals("andy", dao.getFrontUserByName("an").get(0).getUserName());
		Page<User> page = new Page<User>(2, 1);
		// The page the Page object asks for holds anna, the second type-0 user saved, and the
		// total is 2.
		dao.getUserList(page);
		assertEquals(2, page.getTotalPageSize());
		assertEquals("anna", page.getResult().get(0).getUserName());
		// "nn" matches inside the name, and column 2 of the row holds the school.
		assertEquals("North", dao.getUserByNamePage("nn", page).get(0)[2]);
		assertNull(dao.getUser("bob"));
	}

	@Test
	public void loginGivesATokenThatResetPwdAndGetRoleByTokenRead() throws Exception {
		int id = save("ann", null, 0);
		save("bob", null, 0);
		TestDb.exec("insert into role(role_id,role_name) values(7,'admin')", "insert into user2role values(" + id + ",7)");
		// The password must match exactly; a wrong case or a trailing space gives an empty map.
		assertTrue(dao.login("ann", "wrong").isEmpty());
		assertTrue(dao.login("ann", "PW").isEmpty());
		assertTrue(dao.login("ann", "pw ").isEmpty());
		Map<String, String> user = dao.login("ann", "pw");
		String token = user.get("user_token");
		assertEquals(32, token.length());
		assertEquals(String.valueOf(id), user.get("user_id"));
		// The map has a 32-character token and the user id as a string, but no password.
		assertFalse(user.containsKey("user_password"));
		assertEquals("admin", dao.getRoleByToken(token).get("role_name"));
		// resetPwd needs both the token and the exact old password and returns 1 only when both
		// match. Afterwards a login issues a new token, and the old token finds no role.
		assertEquals(0, dao.resetPwd(token, "Pw", "new"));
		assertEquals(0, dao.resetPwd("other", "pw", "new"));
		assertEquals(1, dao.resetPwd(token, "pw", "new"));
		assertFalse(dao.login("ann", "new").get("user_token").equals(token));
		assertTrue(dao.getRoleByToken(token).isEmpty());
	}

	@Test
	public void rolesGiveAuthoritiesAndRoleLinksMustExistToBeDeleted() throws Exception {
		User user = dao.getUserinfoById(save("ann", null, 0));
		// Role 3 has authority 8 but no role row and isn't given to the user.
		TestDb.exec("insert into role values(1,'admin'),(2,'teacher')", "insert into authority(authority_id,authority_word) values(5,'host'),(6,'news'),(8,'plan')",
				"insert into role2authority values(1,5),(1,6),(2,6),(3,8)");
		dao.addUserToRole(user.getUserId(), 1);
		dao.addUserToRole(user.getUserId(), 2);
		assertEquals(2, dao.getUserRoles(user).size());
		assertEquals(Integer.valueOf(5), dao.getUserAuthoritys(user).get("host"));
		// Authority 6 comes from both roles but is counted once, since the map is keyed by
		// authority word.
		assertEquals(2, dao.getUserAuthoritys(user).size());
		dao.delUserRoleBySql(user.getUserId());
		assertFalse(dao.isUserRoleExsist(user.getUserId()));
		// With its role links gone, getRoleByUserId gives 0 for the user, and a second delete
		// throws RuntimeException.
		assertEquals(0, dao.getRoleByUserId(user.getUserId()));
		try {
			dao.delUserRoleBySql(user.getUserId());
			fail();
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void anAdminWithoutSchoolSeesEveryCampusAndASchoolAdminItsOwn() throws Exception {
		int top = save("top", null, 0);
		// An admin without a school doesn't count; saving a type-0 user with a school makes this
		// true.
		assertFalse(dao.isSchoolAdminExists());
		int north = save("n", "North", 0);
		save("s", "South", 0);
		save("pupil", "North", 1);
		assertTrue(dao.isSchoolAdminExists());
		assertEquals(2, dao.getAllCampusInfo().size());
		// The admin without a school gets both campuses, while North's admin gets only its own
		// row.
		assertEquals(2, dao.findAdminCampusList(String.valueOf(top)).size());
		assertEquals(String.valueOf(north), dao.findAdminCampusList(String.valueOf(north)).get(0).get("user_id"));
		assertEquals(1, dao.findAdminCampusList(String.valueOf(north)).size());
	}
}
