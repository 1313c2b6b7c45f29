/*
 * Reads and writes touchscreen plans and their host links in touchscreen_host. The paged list runs
 * a count query and then a page query; both share the same user filter and parameter order. The
 * host look-up turns link rows into a map. The remaining link methods insert, count or delete rows
 * by screen id or by host id with native SQL, while screens themselves go through the
 * HibernateTemplate.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.dao.TouchscreenDao;
import com.dalteria.recordhibernate.entity.Touchscreen;

import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Repository;

/**
 * DAO for touchscreen plans and their touchscreen_host links, in the manner of
 * SignalplanDaoImpl: most methods log a failure and return null or false.
 */
@Repository
public class TouchscreenDaoImpl extends BaseDao implements TouchscreenDao {

	// 日志
	private final static Logger logger = Logger.getLogger(TouchscreenDaoImpl.class);

	/**
	 * Pages the screens of one device type (t_devicetype = deviceType), newest first: the
	 * touchscreen columns, then the linked host ids as comma-joined text. userid 0 means all
	 * screens. Any other userid limits the list to screens linked to a host in one of that user's
	 * groups. The page total is set first; with no rows null is returned. Exceptions propagate.
	 */
	@Override
	public List<Object[]> getTouchScreenListByUser(Page pageObj, int userid, String deviceType) throws Exception {
		List<Object[]> result = null;
		String s_sql = "SELECT COUNT(t.t_id) FROM touchscreen t WHERE t.t_devicetype = ?";
		String userWhere = "WHERE ";
		// With a user filter the count has to join the links and count distinct screens, because a
		// screen linked to two of the user's hosts gives two joined rows.
		if (userid != 0) {
			// The user's ? comes before the device-type ? in both queries, which is the order
			// userQuery binds them.
			userWhere = "WHERE t2h.h_id in (   SELECT g2h.host_id FROM group2host g2h,group2user g2u "
					+ "   WHERE g2h.group_id = g2u.group_id AND g2u.user_id = ?) AND ";
			s_sql = "SELECT COUNT(distinct t.t_id) FROM touchscreen t INNER JOIN touchscreen_host t2h on t.t_id = t2h.t_id "
					+ userWhere + "t.t_devicetype = ?";
		}

		// The count comes back as a numeric object; going through toString and parseInt accepts
		// whatever numeric type the driver returns.
		int totalCount = Integer.parseInt(userQuery(s_sql, userid, deviceType).get(0).toString());
		pageObj.setTotalPageSize(totalCount);
		if (totalCount != 0) {
			// oct followed by conv from base 8 to 10 turns each host id back into its decimal
			// text, e.g. 12 becomes "14" and then "12", and GROUP_CONCAT joins these with commas.
			// For userid 0 a left join keeps screens with no host, whose hostids is null. With a
			// user, only that user's hosts appear in hostids. LIMIT takes the offset and then the
			// count, e.g. first result 20 and page size 10 give LIMIT 20,10.
			String str_sql = "SELECT DISTINCT t.t_id,t.t_type,t.t_loop,t.t_looptype,t.t_date,t.t_week,t.t_time,"
					+ "t.t_singletime,t.t_devicetype,t.t_uid,t.t_uname,t.t_createtime,"
					+ "GROUP_CONCAT( DISTINCT conv( oct(t2h.h_id ) , 8, 10 )) as hostids FROM touchscreen t "
					+ (userid == 0 ? "LEFT" : "INNER") + " JOIN touchscreen_host t2h on t.t_id = t2h.t_id " + userWhere
					+ "t.t_devicetype = ? GROUP BY t.t_id ORDER by t.t_id desc ,t2h.h_id ASC LIMIT "
					+ pageObj.getFirstResult() + "," + pageObj.getPageSize();
			result = userQuery(str_sql, userid, deviceType);
		}
		return result;
	}

	/**
	 * Runs a query of getTouchScreenListByUser, binding the user id when it is not 0, then deviceType.
	 */
	private List userQuery(String sql, int userid, String deviceType) {
		// When userid is 0 the query has no user placeholder, so only deviceType is bound.
		return userid == 0 ? queryBySql(sql, deviceType) : queryBySql(sql, userid, deviceType);
	}

	@Override
	public List<Touchscreen> getTouchScreenlist() throws Exception {
		try {
			return (List<Touchscreen>) getHibernateTemplate().find("from Touchscreen ");
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
	}

	/**
	 * Host ids of the screen, each as text key and as value; empty when it has none.
	 */
	@Override
	public HashMap<String, Integer> getTouchScreenHosts(Touchscreen tc) throws Exception {
		try {
			// A null tc throws here and, like any failure in this method, is logged and turned
			// into null.
			final int id = tc.getTid();
			List<Object> hostlist = (List<Object>) queryBySql("SELECT DISTINCT t2h.h_id FROM touchscreen t "
					+ "INNER JOIN touchscreen_host t2h on t.t_id = t2h.t_id WHERE t.t_id = ?", id);

			// Each id is stored as a string key and an Integer value, e.g. 7 gives "7" -> 7;
			// DISTINCT in the query keeps one entry per host.
			HashMap<String, Integer> touchHosts = new HashMap<String, Integer>(0);
			for (Object host : hostlist) {
				int hostId = Integer.parseInt(host.toString());
				touchHosts.put("" + hostId, new Integer(hostId));
			}
			return touchHosts;
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
	}

	@Override
	public boolean save(Touchscreen tc) throws Exception {
		try {
			// Failures are logged and reported as false rather than thrown.
			getHibernateTemplate().save(tc);
			return true;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}

	/**
	 * Links the screen to the host; index is kept with the link in t_index.
	 */
	@Override
	public void addTouchToHost(int touchid, int hostid, String index) throws Exception {
		executeBySql("insert into touchscreen_host(t_id,h_id,t_index) values(?,?,?)", touchid, hostid, index);
	}

	/**
	 * 获取触摸屏, null when there is none or the query fails
	 */
	@Override
	public Touchscreen getTouchListById(int tcId) throws Exception {
		try {
			List<Touchscreen> screens = (List<Touchscreen>) getHibernateTemplate().find("from Touchscreen t where t.tid = ?", tcId);
			return screens.isEmpty() ? null : screens.get(0);
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
	}

	@Override
	public boolean updateTouch(Touchscreen tc) throws Exception {
		try {
			getHibernateTemplate().update(tc);
			return true;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}

	@Override
	public boolean isTouchHostExists(int tcId) throws Exception {
		return countBySql("select count(*) from touchscreen_host where t_id = ?", tcId) > 0;
	}

	@Override
	public boolean isTouchHostExistsByHost(int hostid) throws Exception {
		return countBySql("select count(*) from touchscreen_host where h_id = ?", hostid) > 0;
	}

	@Override
	public void delTouchHostByTouch(int tcId) throws Exception {
		executeBySql("delete from touchscreen_host where t_id = ?", tcId);
	}

	@Override
	public void delTouchHostByHost(int hostid) throws Exception {
		executeBySql("delete from touchscreen_host where h_id = ?", hostid);
	}

	/**
	 * Deletes the screen only, as delSignalplan does; its links stay until delTouchHostByTouch.
	 */
	@Override
	public boolean delTouchscreen(Touchscreen tc) throws Exception {
		try {
			getHibernateTemplate().delete(tc);
			return true;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}
}
