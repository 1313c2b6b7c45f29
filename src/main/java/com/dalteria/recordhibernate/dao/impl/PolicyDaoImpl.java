/*
 * Reads and writes recording policies and the policy_host rows that link each policy to hosts,
 * each row keeping the host id and name given at insert time. Single policies and full lists come
 * through HQL, while host lists, paged views per user and link edits use SQL. getPolicyListByUser
 * filters through the user's host groups in group2host and group2user and binds its parameters by
 * name in a Session callback. delPolicy removes the links before the policy row.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.dao.PolicyDao;
import com.dalteria.recordhibernate.entity.Policy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.stereotype.Repository;

/**
 * DAO for recording policies and their policy_host links, in the manner of SignalplanDaoImpl:
 * most methods log a failure and return null or false.
 */
@Repository
public class PolicyDaoImpl extends BaseDao implements PolicyDao {

	// 日志
	private final static Logger logger = Logger.getLogger(PolicyDaoImpl.class);

	/**
	 * 获取录制策略, null when there is none or the query fails
	 */
	@Override
	public Policy getPolicy(int id) throws Exception {
		try {
			List<Policy> policies = (List<Policy>) getHibernateTemplate().find("from Policy p where p.pId = ?", id);
			return policies.isEmpty() ? null : policies.get(0);
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
	}

	/**
	 * One row: the policy columns, then its host ids and host names as comma-joined text (null
	 * when it has no hosts).
	 */
	@Override
	public List<Object[]> getPolicyById(int id) throws Exception {
		try {
			// conv(oct(h_id), 8, 10) writes the id in octal and reads it back in base 10, so 12
			// gives "14" and then "12", the decimal id as text; the id list and the name list are
			// deduplicated separately, so two hosts with the same name give two ids but one name.
			return (List<Object[]>) queryBySql("SELECT DISTINCT p.p_id,p.p_type,p.p_loop,p.p_looptype,p.p_date,p.p_week,"
					+ "p.p_devicetype,p.p_time,p.p_singletime,p.p_uid,p.p_username,p.p_createtime,"
					+ "GROUP_CONCAT( DISTINCT conv( oct(p2h.h_id ) , 8, 10 )) as hostids,"
					+ "GROUP_CONCAT(DISTINCT p2h.h_name) as hosts FROM policy p LEFT JOIN policy_host p2h on p.p_id = "
					+ "p2h.p_id WHERE p.p_id = ? GROUP BY p.p_id ", id);
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
	}

	/**
	 * Host ids of the policy, each as text key and as value; empty when it has none.
	 */
	@Override
	public HashMap<String, Integer> getPolicyHosts(Policy policy) throws Exception {
		try {
			// A null policy throws here, inside the try, and so also ends in null.
			final int id = policy.getpId();
			List<Object[]> hostlist = (List<Object[]>) queryBySql("SELECT DISTINCT p2h.h_id,p2h.h_name FROM policy p "
					+ "INNER JOIN policy_host p2h on p.p_id = p2h.p_id WHERE p.p_id = ?", id);

			// Keys are the id as text, so repeated ids collapse into one entry: 7 gives the key
			// "7" with the value 7.
			HashMap<String, Integer> policyHosts = new HashMap<String, Integer>(0);
			for (Object[] host : hostlist) {
				int hostId = Integer.parseInt(host[0].toString());
				policyHosts.put("" + hostId, new Integer(hostId));
			}
			return policyHosts;
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
	}

	@Override
	public List<Policy> getPolicyList() throws Exception {
		try {
			return (List<Policy>) getHibernateTemplate().find("from Policy ");
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
	}

	/**
	 * Pages policies in the columns of getPolicyById, newest first. userId 0 means all policies.
	 * Any other userId limits the list to policies linked to a host in one of that user's groups
	 * and made by one of the users in userIds, a comma-separated id list such as "3,5". The page
	 * total is set first; with no rows null is returned. Exceptions propagate from here.
	 */
	@Override
	public List<Object[]> getPolicyListByUser(Page page, int userId, String userIds) throws Exception {
		List<Object[]> result = null;
		List<Integer> uids = new ArrayList<Integer>();
		String s_sql = "SELECT COUNT(p.p_id) FROM policy p";
		String userWhere = "";
		if (userId != 0) {
			// "3, 5" gives 3 and 5 once each part is trimmed; an empty or non-numeric part throws
			// NumberFormatException out of the method.
			for (String uid : userIds.split(",")) {
				uids.add(Integer.valueOf(uid.trim()));
			}
			userWhere = "WHERE p2h.h_id in (   SELECT g2h.host_id FROM group2host g2h,group2user g2u "
					+ "   WHERE g2h.group_id = g2u.group_id AND g2u.user_id = :uid) AND p.p_uid in (:uids) ";
			// The inner join can give one row per host, so the count takes distinct p_id to count
			// each policy once; policies with no hosts are left out.
			s_sql = "SELECT COUNT(distinct p.p_id) FROM policy p INNER JOIN policy_host p2h on p.p_id = p2h.p_id " + userWhere;
		}

		// With userId 0 this counts every policy row, matching the left join below, which keeps
		// policies with no hosts.
		int totalCount = Integer.parseInt(userQuery(s_sql, userId, uids).get(0).toString());
		page.setTotalPageSize(totalCount);
		if (totalCount != 0) {
			String str_sql = "SELECT DISTINCT p.p_id,p.p_type,p.p_loop,p.p_looptype,p.p_date,p.p_week,"
					+ "p.p_devicetype,p.p_time,p.p_singletime,p.p_uid,p.p_username,p.p_createtime,"
					+ "GROUP_CONCAT( DISTINCT conv( oct(p2h.h_id ) , 8, 10 )) as hostids,"
					+ "GROUP_CONCAT(DISTINCT p2h.h_name) as hosts FROM policy p "
					+ (userId == 0 ? "LEFT" : "INNER") + " JOIN policy_host p2h on p.p_id = p2h.p_id " + userWhere
					+ "GROUP BY p.p_id ORDER by p.p_id desc ,p2h.h_id ASC LIMIT " + page.getFirstResult() + "," + page.getPageSize();
			result = userQuery(str_sql, userId, uids);
		}
		return result;
	}

	/**
	 * Runs a query of getPolicyListByUser, binding the user parameters when it has them.
	 */
	private List userQuery(final String sql, final int userId, final List<Integer> uids) {
		// The parameters are bound by name in a Session callback, which lets uids expand into the
		// in (...) list through setParameterList.
		return (List) getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				SQLQuery query = session.createSQLQuery(sql);
				if (userId != 0) {
					query.setInteger("uid", userId).setParameterList("uids", uids);
				}
				return query.list();
			}
		});
	}

	@Override
	public boolean savePolicy(Policy policy) throws Exception {
		try {
			getHibernateTemplate().save(policy);
			return true;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}

	@Override
	public boolean updatePolicy(Policy policy) throws Exception {
		try {
			getHibernateTemplate().update(policy);
			return true;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}

	/**
	 * Deletes the policy_host links of the policy, then the policy.
	 */
	@Override
	public boolean delPolicy(Policy policy) throws Exception {
		try {
			// The links go first, so no policy_host row is left naming the removed policy id; a
			// failure in either step is logged and returns false.
			delPolicyHostByPolicy(policy.getpId());
			getHibernateTemplate().delete(policy);
			return true;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}

	@Override
	public boolean isPolicyHostExists(int policyId) throws Exception {
		return countBySql("select count(*) from policy_host where p_id = ?", policyId) > 0;
	}

	@Override
	public boolean isPolicyHostExistsByHost(int hostId) throws Exception {
		return countBySql("select count(*) from policy_host where h_id = ?", hostId) > 0;
	}

	@Override
	public void addPolicyToHost(int policyId, int hostId, String hostName) throws Exception {
		// The insert does not check for an existing link, so adding the same pair twice gives two
		// rows; getPolicyHosts and the GROUP_CONCAT DISTINCT reads fold them into one.
		executeBySql("insert into policy_host(p_id,h_id,h_name) values(?,?,?)", policyId, hostId, hostName);
	}

	@Override
	public void delPolicyHostByPolicy(int policyId) throws Exception {
		executeBySql("delete from policy_host where p_id = ?", policyId);
	}

	@Override
	public void delPolicyHostByHost(int hostId) throws Exception {
		executeBySql("delete from policy_host where h_id = ?", hostId);
	}
}
