/*
 * Declares user data access covering users, roles, groups, campuses, login and password reset,
 * with paged and unpaged listings. The methods through addUserToRes, plus login and resetPwd,
 * declare a checked Exception. The map-returning finders from find onward declare none, so callers
 * need no try block for them. Several lookups return raw Object[] rows or String-keyed maps
 * instead of User entities.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface UserDao {
	User getUser(String userName) throws Exception;
	List<User> getUserByName(String userName)  throws Exception;
	HashMap<String, Integer> getUserRoles(User user)  throws Exception;
	HashMap<String, Integer> getUserAuthoritys(User user) throws Exception;
	HashMap<String, String> getHostgroups(User user) throws Exception;
	List<User> getUserList() throws Exception;
	/**
	 * Returns nothing, so any result of this overload can only reach the caller through the Page
	 * it is given, unlike the list-returning overload above.
	 */
	void getUserList(Page<User> page) throws Exception;
	void getUserListFrontendByPage(Page page) throws Exception;
	List<Object[]> getUserById(int userId) throws Exception;
	List<Object[]> getUserGroupById(int userId) throws Exception;
	boolean saveUser(User user) throws Exception;
	boolean updateUser(User user) throws Exception;
	/**
	 * There are two delUser overloads: this one takes an int id and gives no result, and the next
	 * takes a User and reports a boolean.
	 */
	void delUser(int id) throws Exception;
	boolean delUser(User user) throws Exception;
	void delUserRoleBySql(int userId) throws Exception;
	boolean isUserRoleExsist(int userId) throws Exception;
	void addUserToRole(int userId, int roleId) throws Exception;
	void delUserGroupBySql(int userId) throws Exception;
	boolean isUserGroupExsist(int userId) throws Exception;
	void addUserToGroup(int userId, int groupId) throws Exception;
	User getUserinfoById(int userId) throws Exception;
	List<User> getFrontUserByName(String userName)  throws Exception;
	List<Object[]> getUserByNamePage(String userName,Page page)  throws Exception;
	List<Object[]> getUserListFrontByPage(Page page) throws Exception;
	boolean isSchoolAdminExists() throws Exception;
	int getRoleByUserId(int userId) throws Exception;
	void addUserToRes(int userId) throws Exception;
	/**
	 * 用户登录
	 * @param name
	 * @param password
	 * @return
	 */
    Map<String, String> login(String name, String password)throws Exception;
    /**
     * 用户重置密码
     * @param token
     * @param oldPassword
     * @param newPassword
     * @return
     */
    int resetPwd(String token,String oldPassword, String newPassword)throws Exception;
	Map<String, String> find(int userId);
	List<Map<String, String>> findByIds(String [] ids);
	Map<String, String> findByName(String name);
	List<Map<String,String>> findAdminCampusList(String adminId);
	List<Map<String, String>> getAllCampusInfo();
	Map<String,String> getRoleIdByUserId(String userId);
    Map<String, String> getRoleByToken(String token);
    List<Map<String, String>> findAllRole();
}
