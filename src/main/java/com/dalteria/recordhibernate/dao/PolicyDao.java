package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Policy;

import java.util.HashMap;
import java.util.List;

public interface PolicyDao {

	/**
	 * Returns the mapped entity; getPolicyById returns raw column rows for the same id instead.
	 */
	Policy getPolicy(int id) throws Exception;

	List<Object[]> getPolicyById(int id) throws Exception;

	/**
	 * 获取此策略下的所有主机
	 * 
	 * @param policy
	 *            此策略
	 * @return 此策略下所有主机
	 */
	HashMap<String, Integer> getPolicyHosts(Policy policy) throws Exception;

	List<Policy> getPolicyList() throws Exception;

	/**
	 * 获取当前用户下的策略记录信息
	 * 
	 * @param page
	 *            分页对象
	 * @param userId
	 *            当前用户ID
	 * @return
	 */
	List<Object[]> getPolicyListByUser(Page page, int userId, String userIds) throws Exception;

	/**
	 * 保存策略
	 * 
	 * @param policy
	 *            要保存的策略对象
	 * @return 保存成功返回true,否则返回false
	 */
	boolean savePolicy(Policy policy) throws Exception;

	/**
	 * 更新策略
	 * 
	 * @param policy
	 *            要更新的策略对象
	 * @return 更新成功返回true,否则返回false
	 */
	boolean updatePolicy(Policy policy) throws Exception;

	/**
	 * 删除策略<br>
	 * 删除策略时，连同policy_Host一并删除<br>
	 * 同时通知相关主机更新策略
	 * 
	 * @param policy
	 *            要删除的策略
	 * @return 删除成功返回true,否则返回false
	 */
	boolean delPolicy(Policy policy) throws Exception;

	/**
	 * Checked by policy id; isPolicyHostExistsByHost checks the same link from the host side.
	 */
	boolean isPolicyHostExists(int policyId) throws Exception;

	boolean isPolicyHostExistsByHost(int hostId) throws Exception;

	/**
	 * 将指定策略添加到指定主机<br>
	 * 添加过程中将同时添加相应的policy_host
	 * 
	 * @param policyId
	 * @param hostId
	 * @param hostName
	 * @throws Exception
	 */
	void addPolicyToHost(int policyId, int hostId, String hostName) throws Exception;

	/**
	 * Keyed by policy id; delPolicyHostByHost removes the same kind of link keyed by host.
	 */
	void delPolicyHostByPolicy(int policyId) throws Exception;

	void delPolicyHostByHost(int hostId) throws Exception;
}
