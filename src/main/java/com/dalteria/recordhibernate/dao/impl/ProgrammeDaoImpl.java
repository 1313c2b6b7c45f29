/*
 * Reads and writes recording programmes and their programme_host links, using HQL for whole
 * Programme entities and SQL for host lists, pages per user and link edits. getProgrammeListByUser
 * filters only by the user's host groups, so one positional parameter is enough and binding goes
 * through queryBySql. Of the two delete paths, delProgramme(Programme) removes the links and the
 * row together, while delProgramme(int) removes only the row. Links keep the host name given at
 * insert time.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.dao.ProgrammeDao;
import com.dalteria.recordhibernate.entity.Programme;

import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.stereotype.Repository;

/**
 * DAO for recording programmes and their programme_host links, in the manner of
 * SignalplanDaoImpl: most methods log a failure and return null or false.
 */
@Repository
public class ProgrammeDaoImpl extends BaseDao implements ProgrammeDao {

	// 日志
	private final static Logger logger = Logger.getLogger(ProgrammeDaoImpl.class);

	/**
	 * 获取录制方案, null when there is none or the query fails
	 */
	@Override
	public Programme getProgramme(int id) throws Exception {
		try {
			// An id with no programme gives an empty list and so null.
			List<Programme> programmes = (List<Programme>) getHibernateTemplate().find("from Programme p where p.proId = ?", id);
			return programmes.isEmpty() ? null : programmes.get(0);
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
	}

	/**
	 * One row: the programme columns, then its host ids and host names as comma-joined text (null
	 * when it has no hosts).
	 */
	@Override
	public List<Object[]> getProgrammeById(int id) throws Exception {
		try {
			// conv(oct(h_id), 8, 10) turns 12 into "14" and back into "12", so hostids holds the
			// decimal ids joined by commas; p_singnal is the second column.
			return (List<Object[]>) queryBySql("SELECT DISTINCT p.p_id,p.p_singnal,p.p_type,p.p_loop,p.p_looptype,p.p_date,"
					+ "p.p_week,p.p_time,p.p_singletime,p.p_uid,p.p_username,p.p_createtime,"
					+ "GROUP_CONCAT( DISTINCT conv( oct(p2h.h_id ) , 8, 10 )) as hostids,"
					+ "GROUP_CONCAT(DISTINCT p2h.h_name) as hosts FROM programme p LEFT JOIN programme_host p2h on p.p_id = "
					+ "p2h.p_id WHERE p.p_id = ? GROUP BY p.p_id ", id);
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
	}

	/**
	 * Host ids of the programme, each as text key and as value; empty when it has none.
	 */
	@Override
	public HashMap<String, Integer> getProgrammeHosts(Programme programme) throws Exception {
		try {
			// A null programme throws inside the try and so also returns null.
			final int id = programme.getProId();
			List<Object[]> hostlist = (List<Object[]>) queryBySql("SELECT DISTINCT p2h.h_id,p2h.h_name FROM programme p "
					+ "INNER JOIN programme_host p2h on p.p_id = p2h.p_id WHERE p.p_id = ?", id);

			// Ids become text keys, so a repeated host collapses into one entry, with "9" mapped
			// to 9.
			HashMap<String, Integer> programmeHosts = new HashMap<String, Integer>(0);
			for (Object[] host : hostlist) {
				int hostId = Integer.parseInt(host[0].toString());
				programmeHosts.put("" + hostId, new Integer(hostId));
			}
			return programmeHosts;
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
	}

	/**
	 * Sets the page total, then, when there are rows, the programmes of the page as its result.
	 */
	@Override
	public void getProgrammeList(Page<Programme> page) throws Exception {
		HibernateTemplate hibernateTemplate = getHibernateTemplate();
		// The HQL count(*) comes back as a number object, which toString and parseInt turn into an
		// int; there is no try here, so failures propagate.
		int totalCount = Integer.parseInt(hibernateTemplate.find("select count(*) from Programme ").get(0).toString());
		page.setTotalPageSize(totalCount);
		if (totalCount != 0) {
			// The criteria has no restriction or order, so pages follow the database's default
			// order; first result 0 with size 10 reads the first ten programmes.
			List result = hibernateTemplate.findByCriteria(DetachedCriteria.forClass(Programme.class), page.getFirstResult(), page.getPageSize());
			page.setResult(result);
		}
	}

	@Override
	public List<Programme> getProgrammeList() throws Exception {
		try {
			return (List<Programme>) getHibernateTemplate().find("from Programme ");
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
	}

	/**
	 * Pages programmes in the columns of getProgrammeById, newest first. userId 0 means all
	 * programmes. Any other userId limits the list to programmes linked to a host in one of that
	 * user's groups. The page total is set first; with no rows null is returned. Exceptions
	 * propagate from here.
	 */
	@Override
	public List<Object[]> getProgrammeListByUser(Page page, int userId) throws Exception {
		List<Object[]> result = null;
		// With userId 0 the count covers every programme row, matching the left join used below.
		String s_sql = "SELECT COUNT(p.p_id) FROM programme p";
		String userWhere = "";
		if (userId != 0) {
			// The single ? is the user id; a programme counts when any of its hosts is in a group
			// linked to that user.
			userWhere = "WHERE p2h.h_id in (   SELECT g2h.host_id FROM group2host g2h,group2user g2u "
					+ "   WHERE g2h.group_id = g2u.group_id AND g2u.user_id = ?) ";
			// distinct p_id is needed because the inner join gives one row per matching host.
			s_sql = "SELECT COUNT(distinct p.p_id) FROM programme p INNER JOIN programme_host p2h on p.p_id = p2h.p_id " + userWhere;
		}

		int totalCount = Integer.parseInt(userQuery(s_sql, userId).get(0).toString());
		page.setTotalPageSize(totalCount);
		if (totalCount != 0) {
			String str_sql = "SELECT DISTINCT p.p_id,p.p_singnal,p.p_type,p.p_loop,p.p_looptype,p.p_date,"
					+ "p.p_week,p.p_time,p.p_singletime,p.p_uid,p.p_username,p.p_createtime,"
					+ "GROUP_CONCAT( DISTINCT conv( oct(p2h.h_id ) , 8, 10 )) as hostids,"
					+ "GROUP_CONCAT(DISTINCT p2h.h_name) as hosts FROM programme p "
					+ (userId == 0 ? "LEFT" : "INNER") + " JOIN programme_host p2h on p.p_id = p2h.p_id " + userWhere
					+ "GROUP BY p.p_id ORDER by p.p_id desc ,p2h.h_id ASC LIMIT " + page.getFirstResult() + "," + page.getPageSize();
			result = userQuery(str_sql, userId);
		}
		return result;
	}

	/**
	 * Runs a query of getProgrammeListByUser, binding the user id when it is not 0.
	 */
	private List userQuery(String sql, int userId) {
		// With userId 0 the SQL has no placeholder, so no argument is passed.
		return userId == 0 ? queryBySql(sql) : queryBySql(sql, userId);
	}

	@Override
	public boolean saveProgramme(Programme programme) throws Exception {
		try {
			getHibernateTemplate().save(programme);
			return true;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}

	@Override
	public boolean updateProgramme(Programme programme) throws Exception {
		try {
			getHibernateTemplate().update(programme);
			return true;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}

	/**
	 * Deletes only the programme row; its links stay until delProgrammeHostBySql removes them. A
	 * failure propagates.
	 */
	@Override
	public void delProgramme(int id) throws Exception {
		// Only the id is set on the new instance, and delete removes the row with that id.
		Programme programme = new Programme();
		programme.setProId(id);
		getHibernateTemplate().delete(programme);
	}

	/**
	 * Deletes the programme_host links of the programme, then the programme.
	 */
	@Override
	public boolean delProgramme(Programme programme) throws Exception {
		try {
			// The links go first, so no programme_host row keeps naming the deleted programme; a
			// failure in either step is logged and gives false.
			delProgrammeHostByProgramme(programme.getProId());
			getHibernateTemplate().delete(programme);
			return true;
		} catch (Exception e) {
			logger.error("", e);
			return false;
		}
	}

	/**
	 * Deletes the same links as delProgrammeHostByProgramme: every programme_host row of the
	 * programme.
	 */
	@Override
	public void delProgrammeHostBySql(int programmeId) throws Exception {
		delProgrammeHostByProgramme(programmeId);
	}

	@Override
	public boolean isProgrammeHostExists(int programmeId) throws Exception {
		return countBySql("select count(*) from programme_host where p_id = ?", programmeId) > 0;
	}

	@Override
	public boolean isProgrammeHostExistsByHost(int hostId) throws Exception {
		return countBySql("select count(*) from programme_host where h_id = ?", hostId) > 0;
	}

	@Override
	public void addProgrammeToHost(int programmeId, int hostId, String hostName) throws Exception {
		// There is no duplicate check: inserting the same pair twice gives two rows, which the
		// DISTINCT reads fold together.
		executeBySql("insert into programme_host(p_id,h_id,h_name) values(?,?,?)", programmeId, hostId, hostName);
	}

	@Override
	public void delProgrammeHostByProgramme(int programmeId) throws Exception {
		executeBySql("delete from programme_host where p_id = ?", programmeId);
	}

	/**
	 * Deletes the one link between the programme and the host.
	 */
	@Override
	public void deProgrammeHostBySql(int programmeId, int hostId) throws Exception {
		// Both ids must match, so the programme keeps its other host links, and every duplicate
		// row of this pair is removed.
		executeBySql("delete from programme_host where p_id = ? and h_id = ?", programmeId, hostId);
	}

	@Override
	public void delProgrammeHostByHost(int hostId) throws Exception {
		// Removes the host from every programme at once.
		executeBySql("delete from programme_host where h_id = ?", hostId);
	}
}
