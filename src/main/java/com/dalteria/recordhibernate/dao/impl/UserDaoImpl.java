/*
 * Serves users through two layers. Entity queries through the HibernateTemplate (HQL and criteria)
 * return User objects, while native SQL through the BaseDao helpers returns rows of Object[] or
 * maps. Every map result goes through mapsBySql, then toStringMaps, then first when one row is
 * wanted, so callers get strings and an empty map rather than null. login writes a fresh token
 * into user_token, and resetPwd and getRoleByToken later find the user by that same token, so they
 * match only after a log-in. Role, group and resource links are plain rows inserted and deleted by
 * user id.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.dao.UserDao;
import com.dalteria.recordhibernate.entity.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

/**
 * Users and their roles (role, user2role, role2authority), host groups (group2user) and log-in
 * tokens. user_type 0 is a back-end user, 1 a front-end user. A campus is a school: a back-end
 * user with a school_name is that campus's school admin.
 */
@Repository
public class UserDaoImpl extends BaseDao implements UserDao {

	/** The columns the map look-ups return; never the password. */
	private static final String USER_FIELDS = "u.user_id,u.user_name,u.school_name,u.user_type";

	/**
	 * The user with exactly this name, or null.
	 */
	@Override
	public User getUser(String userName) throws Exception {
		// No order is given, so if several users share a name, any one of them may come back.
		List<User> users = (List<User>) getHibernateTemplate().find("from User where userName=?", userName);
		if (users.isEmpty()) {
			return null;
		}
		return users.get(0);
	}

	/**
	 * Back-end users whose name contains userName.
	 */
	@Override
	public List<User> getUserByName(String userName) throws Exception {
		// The name is wrapped in %, so an empty name matches every back-end user; a % or _ inside
		// the name also acts as a wildcard.
		return (List<User>) getHibernateTemplate().find("from User where userType=0 and userName like ?", "%" + userName + "%");
	}

	/**
	 * Role name to role id, for the roles of the user.
	 */
	@Override
	public HashMap<String, Integer> getUserRoles(User user) throws Exception {
		HashMap<String, Integer> roles = new HashMap<String, Integer>();
		// Ids are read through Number because the native query may return any numeric type; a role
		// name seen twice keeps the last id.
		for (Object[] row : (List<Object[]>) queryBySql("select r.role_name,r.role_id from user2role ur join role r on r.role_id=ur.role_id where ur.user_id=?", user.getUserId())) {
			roles.put((String) row[0], ((Number) row[1]).intValue());
		}
		return roles;
	}

	/**
	 * Authority word to authority id, for the authorities of all the user's roles.
	 */
	@Override
	public HashMap<String, Integer> getUserAuthoritys(User user) throws Exception {
		HashMap<String, Integer> authorities = new HashMap<String, Integer>();
		// distinct drops the same authority reached through two roles, so each word appears once;
		// if two authorities share a word, the later id wins.
		for (Object[] row : (List<Object[]>) queryBySql("select distinct a.authority_word,a.authority_id from user2role ur join role2authority ra on ra.role_id=ur.role_id "
				+ "join authority a on a.authority_id=ra.authority_id where ur.user_id=?", user.getUserId())) {
			authorities.put((String) row[0], ((Number) row[1]).intValue());
		}
		return authorities;
	}

	/**
	 * Group id (as text) to group name, for the host groups the user is linked to in group2user.
	 */
	@Override
	public HashMap<String, String> getHostgroups(User user) throws Exception {
		HashMap<String, String> groups = new HashMap<String, String>();
		for (Object[] row : getUserGroupById(user.getUserId())) {
			// group_id is keyed by its text form, e.g. 4 becomes "4".
			groups.put(row[0].toString(), (String) row[1]);
		}
		return groups;
	}

	/**
	 * All back-end users.
	 */
	@Override
	public List<User> getUserList() throws Exception {
		return (List<User>) getHibernateTemplate().find("from User where userType=0");
	}

	/**
	 * Fills the page with back-end users.
	 */
	@Override
	public void getUserList(Page<User> page) throws Exception {
		pageUsers(page, 0);
	}

	/**
	 * Fills the page with front-end users.
	 */
	@Override
	public void getUserListFrontendByPage(Page page) throws Exception {
		pageUsers(page, 1);
	}

	/**
	 * One row of user_id, user_name, school_name, user_type, role_id, role_name for each role of
	 * the user (one row with null role when it has none).
	 */
	@Override
	public List<Object[]> getUserById(int userId) throws Exception {
		// An unknown id gives an empty list.
		return (List<Object[]>) queryBySql("select " + USER_FIELDS + ",r.role_id,r.role_name from user u left join user2role ur on ur.user_id=u.user_id "
				+ "left join role r on r.role_id=ur.role_id where u.user_id=?", userId);
	}

	/**
	 * Rows of group_id, group_name of the host groups the user is linked to.
	 */
	@Override
	public List<Object[]> getUserGroupById(int userId) throws Exception {
		return (List<Object[]>) queryBySql("select g.group_id,g.group_name from group2user g2u join hostgroup g on g.group_id=g2u.group_id where g2u.user_id=?", userId);
	}

	@Override
	public boolean saveUser(User user) throws Exception {
		// The true result only means no exception was thrown; failures propagate.
		getHibernateTemplate().save(user);
		return true;
	}

	@Override
	public boolean updateUser(User user) throws Exception {
		getHibernateTemplate().update(user);
		return true;
	}

	@Override
	public void delUser(int id) throws Exception {
		// Clearing the session first lets a new User carrying only the id be deleted even when
		// that user is already loaded, which would otherwise clash with the loaded copy. Every
		// other object in the session is detached by the clear as well.
		getHibernateTemplate().clear();
		User user = new User();
		user.setUserId(id);
		getHibernateTemplate().delete(user);
	}

	@Override
	public boolean delUser(User user) throws Exception {
		getHibernateTemplate().delete(user);
		return true;
	}

	/**
	 * Removes the user's role links; a user with none is an error, as in
	 * HostDaoImpl.delHostRelationBySql (check with isUserRoleExsist first).
	 */
	@Override
	public void delUserRoleBySql(int userId) throws Exception {
		if (executeBySql("delete from user2role where user_id=?", userId) == 0) {
			throw new HibernateException("no data need delete for user role relation!");
		}
	}

	@Override
	public boolean isUserRoleExsist(int userId) throws Exception {
		return countBySql("select count(*) from user2role where user_id=?", userId) > 0;
	}

	@Override
	public void addUserToRole(int userId, int roleId) throws Exception {
		executeBySql("insert into user2role(user_id,role_id) values(?,?)", userId, roleId);
	}

	/**
	 * Removes the user's group links; a user with none is an error (check with isUserGroupExsist
	 * first).
	 */
	@Override
	public void delUserGroupBySql(int userId) throws Exception {
		if (executeBySql("delete from group2user where user_id=?", userId) == 0) {
			throw new HibernateException("no data need delete for user group relation!");
		}
	}

	@Override
	public boolean isUserGroupExsist(int userId) throws Exception {
		return countBySql("select count(*) from group2user where user_id=?", userId) > 0;
	}

	@Override
	public void addUserToGroup(int userId, int groupId) throws Exception {
		// The insert lists group_id before user_id, so the arguments are passed in that swapped
		// order.
		executeBySql("insert into group2user(group_id,user_id) values(?,?)", groupId, userId);
	}

	@Override
	public User getUserinfoById(int userId) throws Exception {
		// get returns null for an unknown id.
		return getHibernateTemplate().get(User.class, userId);
	}

	/**
	 * Front-end users whose name contains userName.
	 */
	@Override
	public List<User> getFrontUserByName(String userName) throws Exception {
		return (List<User>) getHibernateTemplate().find("from User where userType=1 and userName like ?", "%" + userName + "%");
	}

	/**
	 * Fills the page with rows of user_id, user_name, school_name, user_type of the back-end
	 * users whose name contains userName, and returns them (null when none match).
	 */
	@Override
	public List<Object[]> getUserByNamePage(String userName, Page page) throws Exception {
		// Both queries bind the same %-wrapped pattern, and rows are ordered by user_id so pages
		// follow a fixed order.
		return pageBySql(page, "select count(*) from user u where u.user_type=0 and u.user_name like ?",
				"select " + USER_FIELDS + " from user u where u.user_type=0 and u.user_name like ? order by u.user_id", "%" + userName + "%");
	}

	/**
	 * Fills the page with rows of user_id, user_name, school_name, user_type of the front-end
	 * users, and returns them (null when there are none).
	 */
	@Override
	public List<Object[]> getUserListFrontByPage(Page page) throws Exception {
		return pageBySql(page, "select count(*) from user u where u.user_type=1", "select " + USER_FIELDS + " from user u where u.user_type=1 order by u.user_id");
	}

	/**
	 * Whether any campus has its school admin: a back-end user with a school name.
	 */
	@Override
	public boolean isSchoolAdminExists() throws Exception {
		// In SQL, school_name<>'' is also false for NULL, so users with no school name are never
		// counted.
		return countBySql("select count(*) from user where user_type=0 and school_name<>''") > 0;
	}

	/**
	 * The id of the user's role, 0 when the user has none.
	 */
	@Override
	public int getRoleByUserId(int userId) throws Exception {
		List roles = queryBySql("select role_id from user2role where user_id=?", userId);
		// Only the first role row is used; a user with several roles gives whichever row the
		// database returns first.
		return roles.isEmpty() ? 0 : ((Number) roles.get(0)).intValue();
	}

	/**
	 * Gives the user access to the resource library: a row in user2res.
	 */
	@Override
	public void addUserToRes(int userId) throws Exception {
		executeBySql("insert into user2res(user_id) values(?)", userId);
	}

	/**
	 * Checks the name and password; on a match the user gets a new token, kept in user_token, and
	 * its user_id, user_name, school_name, user_type and user_token come back. A wrong pair gives
	 * an empty map.
	 */
	@Override
	public Map<String, String> login(String name, String password) throws Exception {
		// A random UUID with its four dashes removed, 32 hexadecimal characters.
		String token = UUID.randomUUID().toString().replace("-", "");
		// binary makes MySQL compare the password byte for byte, so case matters; zero updated
		// rows means the name or password did not match.
		if (executeBySql("update user set user_token=? where user_name=? and user_password=binary ?", token, name, password) == 0) {
			return Collections.emptyMap();
		}
		// The user is read back by the new token, so the returned map holds the token just
		// written.
		return first(mapsBySql("select " + USER_FIELDS + ",u.user_token from user u where u.user_token=?", token));
	}

	/**
	 * Sets the new password only on the user holding the token whose password is oldPassword;
	 * returns the number of rows changed (0 for a wrong token or old password).
	 */
	@Override
	public int resetPwd(String token, String oldPassword, String newPassword) throws Exception {
		// The same byte-wise comparison applies to the old password; the new password is stored as
		// given.
		return executeBySql("update user set user_password=? where user_token=? and user_password=binary ?", newPassword, token, oldPassword);
	}

	/**
	 * user_id, user_name, school_name and user_type of the user, or an empty map.
	 */
	@Override
	public Map<String, String> find(int userId) {
		return first(mapsBySql("select " + USER_FIELDS + " from user u where u.user_id=?", userId));
	}

	@Override
	public List<Map<String, String>> findByIds(final String[] ids) {
		// :ids is a named list parameter; setParameterList expands it to one placeholder per
		// element of ids.
		final String sql = "select " + USER_FIELDS + " from user u where u.user_id in (:ids)";
		return toStringMaps((List) getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				// Rows come back as maps keyed by column label and then go through toStringMaps,
				// like mapsBySql results.
				return session.createSQLQuery(sql).setParameterList("ids", ids).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
			}
		}));
	}

	@Override
	public Map<String, String> findByName(String name) {
		return first(mapsBySql("select " + USER_FIELDS + " from user u where u.user_name=?", name));
	}

	/**
	 * The campuses (user_id, user_name, school_name of each school admin) the admin manages: its
	 * own school, or every campus for an admin with no school.
	 */
	@Override
	public List<Map<String, String>> findAdminCampusList(String adminId) {
		// The user table is joined with itself: a is the admin and c each campus. coalesce treats
		// a null school as '', so an admin with no school sees all campuses, while an admin with
		// school X sees only campuses whose school_name is X. An unknown adminId gives no rows.
		return mapsBySql("select c.user_id,c.user_name,c.school_name from user c, user a where a.user_id=? and c.user_type=0 and c.school_name<>'' "
				+ "and (coalesce(a.school_name,'')='' or c.school_name=a.school_name)", adminId);
	}

	/**
	 * Every campus: user_id, user_name, school_name of each school admin.
	 */
	@Override
	public List<Map<String, String>> getAllCampusInfo() {
		return mapsBySql("select user_id,user_name,school_name from user where user_type=0 and school_name<>''");
	}

	/**
	 * role_id and role_name of the user's role, or an empty map.
	 */
	@Override
	public Map<String, String> getRoleIdByUserId(String userId) {
		return first(mapsBySql("select r.role_id,r.role_name from user2role ur join role r on r.role_id=ur.role_id where ur.user_id=?", userId));
	}

	/**
	 * role_id and role_name of the role of the user holding the token, or an empty map.
	 */
	@Override
	public Map<String, String> getRoleByToken(String token) {
		// A token that no user holds, or a user with no role, gives the empty map.
		return first(mapsBySql("select r.role_id,r.role_name from user u join user2role ur on ur.user_id=u.user_id "
				+ "join role r on r.role_id=ur.role_id where u.user_token=?", token));
	}

	@Override
	public List<Map<String, String>> findAllRole() {
		return mapsBySql("select role_id,role_name from role");
	}

	/**
	 * Counts with HQL first so the page knows its total; with zero users the results query is
	 * skipped and the page result is left unset. The criteria pages by first result and page size,
	 * e.g. 20 and 10 give the users at positions 21 to 30, in no fixed order since none is given.
	 */
	private void pageUsers(Page page, int userType) {
		int totalCount = ((Number) getHibernateTemplate().find("select count(*) from User where userType=?", userType).get(0)).intValue();
		page.setTotalPageSize(totalCount);
		if (totalCount != 0) {
			DetachedCriteria crit = DetachedCriteria.forClass(User.class).add(Restrictions.eq("userType", userType));
			page.setResult(getHibernateTemplate().findByCriteria(crit, page.getFirstResult(), page.getPageSize()));
		}
	}

	/**
	 * Runs native SQL with positional parameters bound by bindParams, turns each row into a map
	 * keyed by column label (e.g. user_id), and converts the values to strings.
	 */
	private List<Map<String, String>> mapsBySql(final String sql, final Object... params) {
		return toStringMaps((List) getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				return bindParams(session.createSQLQuery(sql), params).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
			}
		}));
	}

	/** Column values as text, "" for null. */
	private static List<Map<String, String>> toStringMaps(List<Map<String, Object>> rows) {
		// Each value goes through toString, e.g. a numeric id 5 becomes "5"; the LinkedHashMap
		// keeps the entry order of the row map it copies.
		List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
		for (Map<String, Object> row : rows) {
			Map<String, String> map = new LinkedHashMap<String, String>();
			for (Map.Entry<String, Object> column : row.entrySet()) {
				map.put(column.getKey(), column.getValue() == null ? "" : column.getValue().toString());
			}
			maps.add(map);
		}
		return maps;
	}

	private static Map<String, String> first(List<Map<String, String>> maps) {
		// The empty map is immutable, so callers must not put into a result taken from an empty
		// query.
		return maps.isEmpty() ? Collections.<String, String> emptyMap() : maps.get(0);
	}
}
