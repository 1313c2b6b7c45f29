/*
 * Reads and writes recording plans (signalplan rows) and their host links (signalplan2host rows)
 * through the HibernateTemplate inherited from BaseDao. Single entities and full lists come from
 * HQL find calls, while host links, counts and the grouped plan-plus-hosts rows come from native
 * SQL run inside HibernateCallback blocks. Most methods catch any exception, log it and return
 * null or false, so callers must treat those values as failure. getSignalplanListByUser,
 * isSignalplanHostExists and the three host-link insert/delete methods let exceptions propagate
 * instead. The class keeps no state besides the static logger.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.dao.SignalplanDao;
import com.dalteria.recordhibernate.entity.Signalplan;

import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.HibernateCallback;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring repository bean so it can be injected wherever SignalplanDao is required.
 */
@Repository
public class SignalplanDaoImpl extends BaseDao implements SignalplanDao {

	// 日志
	private final static Logger logger = Logger.getLogger(SignalplanDaoImpl.class);

	/**
	 * 获取录播策略
	 * 
	 * @param id
	 *            主键
	 * @return 录播策略对象
	 * @throws Exception
	 */
	@Override
	public Signalplan getSignalplan(int id) throws Exception {
		// Matches on signalId with an HQL find rather than a primary-key load, so a missing plan
		// yields an empty list instead of an exception.
		try {
			// 录播策略对象
			List<Signalplan> signalplans = (List<Signalplan>) getHibernateTemplate().find("from Signalplan p where p.signalId =" + id);

			// If several rows share the signalId, only the first in query order is returned.
			return signalplans.isEmpty() ? null : signalplans.get(0);
		} catch (Exception e) {
			// A failure is logged and reported as null, which callers cannot tell apart from "not
			// found".
			logger.error("", e);
			return null;
		}
	}

	/**
	 * 获取录播策略 by id
	 * 
	 * @param id
	 * @return 录播策略列表
	 * @throws Exception
	 */
	@Override
	public List<Object[]> getSignalplanById(int id) throws Exception {
		try {
			// 录播策略列表
			List<Object[]> planlist = (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback<Object>() {

				@Override
				public Object doInHibernate(Session session) throws HibernateException {
					// Returns at most one row because it filters and groups on one s_id. The row
					// holds 14 values: the twelve plan columns, then hostids and hosts.
					// conv(oct(h_id),8,10) turns each id into its decimal text, e.g. h_id 12 gives
					// oct "14" and back "12", and GROUP_CONCAT joins them as "3,12". The LEFT JOIN
					// keeps a plan with no hosts, with hostids and hosts NULL.
					List pslist = session
							.createSQLQuery("SELECT DISTINCT p.s_id,p.s_signal,p.s_signal_code,p.s_loop,p.s_looptype,p.s_date,"
									+ "s_week,s_time,s_singletime,s_uid,s_username,s_createtime,GROUP_CONCAT( DISTINCT conv( oct(p2h.h_id ) , 8, 10 )) as hostids,"
									+ "GROUP_CONCAT(DISTINCT p2h.h_name) as hosts FROM signalplan p LEFT JOIN signalplan2host p2h on p.s_id = "
									+ "p2h.s_id WHERE p.s_id = " + id + " " + "GROUP BY p.s_id ").list();
					return pslist;
				}
			});

			// An empty list means no plan has that id; null is returned only after a logged
			// failure.
			return planlist;
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
	}

	/**
	 * 获取录播策略关联的主机集合 by 录播策略
	 * 
	 * @param signalplan
	 *            录播策略
	 * @return 录播策略关联的主机集合
	 * @throws Exception
	 */
	@Override
	public HashMap<String, Integer> getSingnalHosts(Signalplan signalplan) throws Exception {
		try {
			// A null signalplan throws here and ends up as a logged null return.
			final int id = signalplan.getSignalId();

			// 录播策略关联的主机集合
			List<Object[]> hostlist = (List<Object[]>) getHibernateTemplate().execute(new HibernateCallback<Object>() {
				@Override
				public Object doInHibernate(Session session) throws HibernateException {
					// INNER JOIN returns only linked hosts, and DISTINCT drops repeated (h_id,
					// h_name) pairs.
					List hostlist = session.createSQLQuery("SELECT DISTINCT p2h.h_id,p2h.h_name FROM signalplan p "
							+ "INNER JOIN signalplan2host p2h on p.s_id = p2h.s_id WHERE p.s_id = " + id).list();

					return hostlist;
				}
			});

			// Maps each host id's decimal text to the same id, e.g. row (7, "hostA") becomes "7"
			// -> 7. Host names are discarded.
			HashMap<String, Integer> signalplanHosts = new HashMap<String, Integer>(0);

			// With no linked hosts the map stays empty; null is returned only on failure.
			if (hostlist != null && !hostlist.isEmpty()) {
				for (int i = 0; i < hostlist.size(); i++) {
					int hostId = Integer.parseInt(hostlist.get(i)[0].toString());
					signalplanHosts.put("" + hostId, new Integer(hostId));
				}
			}

			return signalplanHosts;
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dalteria.recordhibernate.dao.SignalplanDao#getSignalplanList()
	 */
	@Override
	public List<Signalplan> getSignalplanList() throws Exception {
		try {
			// Loads every plan without paging; null on failure.
			return (List<Signalplan>) getHibernateTemplate().find("from Signalplan ");
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
	}

	/**
	 * Pages plans of one s_type. userId 0 means all plans. Any other userId limits the list to plans
	 * linked to a host in one of that user's groups. The page total is set first. Unlike the other
	 * methods, exceptions propagate from here.
	 */
	@Override
	public List<Object[]> getSignalplanListByUser(Page page, int userId, String type) throws Exception {
		HibernateTemplate hibernateTemplate = getHibernateTemplate();
		List<Object[]> result = null;
		List countList = null;
		final String s_sql;
		// userId 0 counts all plans of the type; any other value counts only plans linked to a
		// host in one of that user's groups.
		if (userId == 0) {
			s_sql = "SELECT COUNT(p.s_id) FROM signalplan p WHERE   p.s_type= :type";
		} else {
			// COUNT(distinct) is needed because the join gives one row per qualifying host, e.g. a
			// plan linked to two such hosts would otherwise count twice.
			s_sql = "SELECT COUNT(distinct p.s_id) " + "FROM signalplan p "
					+ "INNER JOIN signalplan2host p2h on p.s_id = p2h.s_id " + "WHERE  p2h.h_id in "
					+ "(   SELECT g2h.host_id " + "   FROM group2host g2h,group2user g2u "
					+ "   WHERE g2h.group_id = g2u.group_id AND g2u.user_id = " + userId + ") " + "AND p.s_type =  :type";
		}

		countList = (List) hibernateTemplate.execute(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session) throws HibernateException {
				// Only type is bound as a parameter; userId is joined into the SQL text.
				List list = session.createSQLQuery(s_sql).setString("type", type).list();
				return list;
			}
		});
		// The count comes back as a one-row list, and its text form is parsed as an int.
		int totalCount = Integer.parseInt(countList.get(0).toString());
		// The page receives the row total before the page query so it can size itself; the page
		// query later reads getFirstResult from it.
		page.setTotalPageSize(totalCount);
		// With zero matching rows the page query is skipped and null is returned, not an empty
		// list.
		if (totalCount != 0) {
			String str_sql = "SELECT DISTINCT p.s_id,p.s_signal,p.s_signal_code,p.s_loop,p.s_looptype,p.s_date,"
					+ "p.s_week,p.s_time,p.s_singletime,p.s_uid,p.s_username, p.s_createtime,GROUP_CONCAT( DISTINCT conv( oct(p2h.h_id ) , 8, 10 )) as hostids,"
					+ "GROUP_CONCAT(DISTINCT p2h.h_name) as hosts FROM signalplan p ";

			// userId 0 uses LEFT JOIN, so plans without hosts appear. In the user branch the WHERE
			// filter removes non-qualifying link rows before grouping, so hostids and hosts list
			// only that user's hosts. Rows run newest s_id first, and LIMIT offset,size with first
			// result 20 and size 10 returns rows 21 to 30.
			if (userId == 0) {
				str_sql = str_sql + "LEFT JOIN signalplan2host p2h on p.s_id = p2h.s_id " + "WHERE p.s_type = :type "
						+ "GROUP BY p.s_id " + "ORDER by p.s_id desc ," + "p2h.h_id ASC " + "LIMIT "
						+ page.getFirstResult() + "," + page.getPageSize();
			} else {
				str_sql = str_sql + "INNER JOIN signalplan2host p2h on p.s_id = p2h.s_id " + "WHERE p2h.h_id in "
						+ "(" + "   SELECT g2h.host_id "
						+ "   FROM group2host g2h,group2user g2u "
						+ "   WHERE g2h.group_id = g2u.group_id and g2u.user_id = " + userId
						+ ")  AND p.s_type = :type " + "GROUP BY p.s_id " + "ORDER by p.s_id desc ,"
						+ "p2h.h_id ASC " + "LIMIT " + page.getFirstResult() + "," + page.getPageSize();
			}
			// A final copy is needed because str_sql is reassigned and so cannot be captured by
			// the anonymous callback.
			final String sql = str_sql;
			result = (List) hibernateTemplate.execute(new HibernateCallback<Object>() {
				public Object doInHibernate(Session session) throws HibernateException {
					List list = session.createSQLQuery(sql).setString("type", type).list();
					return list;
				}
			});
		}
		// Rows have the same 14-value layout as getSignalplanById.
		return result;
	}

	/**
	 * 保存录播策略
	 * 
	 * @param signalplan
	 *            录播策略
	 * @return 成功或失败
	 * @throws Exception
	 */
	@Override
	public boolean saveSignalplan(Signalplan signalplan) throws Exception {
		try {
			// Returns false on any failure, after logging it.
			getHibernateTemplate().save(signalplan);
			return true;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}

	/**
	 * 修改录播策略
	 * 
	 * @param signalplan
	 *            录播策略
	 * @return 成功或失败
	 * @throws Exception
	 */
	@Override
	public boolean updateSignalplan(Signalplan signalplan) throws Exception {
		try {
			// update expects an instance whose id already exists; failures are logged and reported
			// as false.
			getHibernateTemplate().update(signalplan);
			return true;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}

	/**
	 * 删除录播策略
	 * 
	 * @param signalplan
	 *            录播策略
	 * @return 成功或失败
	 * @throws Exception
	 */
	@Override
	public boolean delSignalplan(Signalplan signalplan) throws Exception {
		try {
			// Failures are logged and reported as false rather than thrown.
			getHibernateTemplate().delete(signalplan);
			return true;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}

	/**
	 * 是否存在相关主机
	 * 
	 * @param hostId
	 *            主机id
	 * @return 是否存在相关主机
	 * @throws Exception
	 */
	@Override
	public boolean isSignalplanHostExists(int hostId) throws Exception {
		// 获取主机关联数量
		String result = getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				// Counts link rows for the host; any count above zero means at least one plan uses
				// it.
				Object count = session.createSQLQuery("select count(*) from signalplan2host where h_id=" + hostId).uniqueResult();
				return count;
			}
		}).toString();

		// 检查数量是否大于0
		if (Integer.parseInt(result) > 0) {
			return true;
		}

		return false;
	}

	/**
	 * 添加录播策略主机
	 * 
	 * @param signalplanId
	 *            录播策略id
	 * @param hostId
	 *            主机id
	 * @param hostName
	 *            主机名称
	 * @throws Exception
	 */
	@Override
	public void addSignalplanToHost(int signalplanId, int hostId, String hostName) throws Exception {
		getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				// The two ids are joined into the SQL as ints, and the host name is bound as a
				// named parameter.
				session.createSQLQuery("insert into signalplan2host(s_id,h_id,h_name) values(" + signalplanId + "," + hostId + ",:hostName)")
						.setString("hostName", hostName).executeUpdate();

				return null;
			}
		});
	}

	/**
	 * 删除录播策略主机 by 录播策略
	 * 
	 * @param signalplanId
	 *            录播策略id
	 * @throws Exception
	 */
	@Override
	public void delSignalplanHostBySignalplan(int signalplanId) throws Exception {
		getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				// Removes every host link of the plan. The plan row itself stays, and the row
				// count is returned to the template but dropped by this void method.
				int result = session.createSQLQuery("delete from signalplan2host where s_id =" + signalplanId).executeUpdate();

				return result;
			}
		});
	}

	/**
	 * Removes every plan link of the host, leaving the plans themselves in place.
	 */
	@Override
	public void delSignalplanHostByHost(int hostId) throws Exception {
		getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException {
				int result = session.createSQLQuery("delete from signalplan2host where h_id =" + hostId).executeUpdate();

				return result;
			}
		});
	}

}
