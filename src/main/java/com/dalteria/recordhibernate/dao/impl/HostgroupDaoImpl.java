/*
 * Reads and changes host groups and the three link tables that tie them to hosts, users and
 * class-time plans. Entity work (get, page, save, update and delete of Hostgroup) goes through the
 * HibernateTemplate, while link queries and deletes are plain SQL run through BaseDao's
 * queryBySql, countBySql and executeBySql. The LINKS table and delLink turn a type word into a
 * table column, so delGroupRelationBySql and the single-table delete methods share one path.
 * delHostgroup issues no link delete; delGroupRelationBySql(id, "group") is what clears all three
 * link tables for a group.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.HostgroupDao;
import com.dalteria.recordhibernate.dao.Page;
import com.dalteria.recordhibernate.entity.Hostgroup;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.criterion.DetachedCriteria;
import org.springframework.stereotype.Repository;

/**
 * Host groups and their links: group2host (hosts), group2user (users) and classtimeploy2group
 * (class-time plans). In the (id, type) methods type names what id is: "group" for a group id,
 * or "host", "user", "ploy" for the other side of the link; any other type is refused. Queries
 * of one column give a list of values rather than of Object[].
 */
@Repository
public class HostgroupDaoImpl extends BaseDao implements HostgroupDao {

	/** Each link table with the kind of id it links groups to. */
	private static final String[][] LINKS = { { "group2host", "host" }, { "group2user", "user" }, { "classtimeploy2group", "ploy" } };

	/**
	 * Whether the class-time plan is bound to any host group.
	 *
	 * @param ployId the ploy id
	 */
	@Override
	public boolean hasHostgroup(int ployId) throws Exception {
		return countBySql("select count(*) from classtimeploy2group where ploy_id=?", ployId) > 0;
	}

	/**
	 * Whether the host group has a class-time plan bound.
	 *
	 * @param groupId the group id
	 */
	@Override
	public boolean hasClasstimePloy(int groupId) throws Exception {
		return countBySql("select count(*) from classtimeploy2group where group_id=?", groupId) > 0;
	}

	/**
	 * @param groupId the group id
	 */
	@Override
	public Hostgroup getHostgroupInfo(int groupId) throws Exception {
		return getHibernateTemplate().get(Hostgroup.class, groupId);
	}

	/**
	 * Fills the page with host groups, shown or hidden.
	 */
	@Override
	public void getHostgroupList(Page<Hostgroup> page) throws Exception {
		// count("") builds "select count(*) from hostgroup ", which counts every group with no
		// filter, matching the criteria below, which has no restriction either.
		int totalCount = count("");
		page.setTotalPageSize(totalCount);
		// With zero groups the paging query is skipped and the page result is left as it was.
		if (totalCount != 0) {
			page.setResult((List<Hostgroup>) getHibernateTemplate().findByCriteria(DetachedCriteria.forClass(Hostgroup.class),
					page.getFirstResult(), page.getPageSize()));
		}
	}

	@Override
	public List<Hostgroup> getHostgroupListAll() throws Exception {
		return (List<Hostgroup>) getHibernateTemplate().find("from Hostgroup");
	}

	@Override
	public void saveHostgroup(Hostgroup hostgroup) throws Exception {
		getHibernateTemplate().save(hostgroup);
	}

	@Override
	public boolean updateHostgroup(Hostgroup hostgroup) throws Exception {
		// The result is true whenever update returns; a failure is thrown, not turned into false.
		getHibernateTemplate().update(hostgroup);
		return true;
	}

	/**
	 * @param groupId the group id
	 */
	@Override
	public void delHostgroup(int groupId) throws Exception {
		// Clearing the session first keeps an already loaded Hostgroup with the same id from
		// clashing with the new instance handed to delete.
		getHibernateTemplate().clear();
		Hostgroup hostgroup = new Hostgroup();
		hostgroup.setGroupId(groupId);
		getHibernateTemplate().delete(hostgroup);
	}

	/**
	 * Whether the group holds any host.
	 *
	 * @param groupId the group id
	 */
	@Override
	public boolean isHostgroupRelationExsist(int groupId) throws Exception {
		return countBySql("select count(*) from group2host where group_id=?", groupId) > 0;
	}

	/**
	 * Deletes the group links of id: for type "group" all its host, user and ploy links; for
	 * "host", "user" or "ploy" the links of that host, user or ploy.
	 */
	@Override
	public void delGroupRelationBySql(int id, String type) throws Exception {
		// known records whether type matched any link, so an unknown type throws after the loop
		// without having deleted anything.
		boolean known = false;
		for (String[] link : LINKS) {
			// "group" matches all three entries, so group 4 loses its host, user and ploy links in
			// turn; "user" matches only group2user and deletes by user_id.
			if (type.equals("group") || type.equals(link[1])) {
				delLink(link[0], link[1], id, type);
				known = true;
			}
		}
		if (!known) {
			throw new HibernateException("unknown type " + type + " for group relations");
		}
	}

	/**
	 * Rows of group_id, group_name of the groups whose group_show is showOrHide (1 shown, 0
	 * hidden).
	 */
	@Override
	public List<Object[]> getHostgroupList(int showOrHide) throws Exception {
		return (List<Object[]>) queryBySql("select group_id,group_name from hostgroup where group_show=? order by group_id", showOrHide);
	}

	/**
	 * Rows of group_id, group_name, number of hosts and their ids joined by commas, of the groups
	 * whose group_show is showOrHide.
	 */
	@Override
	public List<Object[]> getHostgroupListNew(int showOrHide) throws Exception {
		// The SQL is shared with getHostGroupListByPage, so both give the same columns.
		return (List<Object[]>) queryBySql(groupsWithHostsSql(), showOrHide);
	}

	/**
	 * Counts host groups: conditions is the text after "from hostgroup", e.g. "where group_show=1",
	 * run as it is given, as HostDaoImpl.count does.
	 */
	@Override
	public int count(String conditions) throws Exception {
		// The text is appended after a trailing space, so "" counts every group and "where
		// group_show=0" counts the hidden ones.
		return countBySql("select count(*) from hostgroup " + conditions);
	}

	/**
	 * Counts group-host links: conditions is the text after "from group2host", e.g. "where
	 * group_id=3", run as it is given.
	 */
	@Override
	public int countHostGroup(String conditions) throws Exception {
		// With "" this counts every link, which is the sum of all groups' host memberships, so a
		// host in two groups counts twice.
		return countBySql("select count(*) from group2host " + conditions);
	}

	/**
	 * Rows of group_id, group_name of the groups a user is linked to.
	 *
	 * @param userId the user id
	 */
	@Override
	public List<Object[]> getHostgroupList2(int userId) throws Exception {
		return (List<Object[]>) queryBySql("select g.group_id,g.group_name from hostgroup g join group2user g2u on g2u.group_id=g.group_id where g2u.user_id=? order by g.group_id", userId);
	}

	/**
	 * Deletes group2user links of the group (type "group") or of the user (type "user").
	 */
	@Override
	public void delGroupWithUserBySql(String id, String type) throws Exception {
		// id is a String bound as it is; the type check and the choice of column happen in
		// delLink.
		delLink("group2user", "user", id, type);
	}

	/**
	 * Deletes classtimeploy2group links of the group (type "group") or of the ploy (type "ploy").
	 */
	@Override
	public void delGroupWithPloyBySql(String id, String type) throws Exception {
		delLink("classtimeploy2group", "ploy", id, type);
	}

	/**
	 * Deletes the group's group2host links.
	 */
	@Override
	public void delGroupWithHostBySql(String id) throws Exception {
		// type is fixed to "group", so this always deletes by group_id and never by host.
		delLink("group2host", "host", id, "group");
	}

	/**
	 * Links the group (type "group") to every user, or the user (type "user") to every group,
	 * leaving out links that already exist.
	 */
	@Override
	public void addGroupWithUserBySql(String id, String type) throws Exception {
		String sql;
		if (type.equals("group")) {
			// id is bound twice: as the group_id of every new row and in the subquery that skips
			// users already linked to that group.
			sql = "insert into group2user(group_id,user_id) select ?,u.user_id from user u where u.user_id not in (select user_id from group2user where group_id=?)";
		} else if (type.equals("user")) {
			// Example: user "7" gets a row (g, 7) for each group g that has no group2user row with
			// user_id 7 yet.
			sql = "insert into group2user(group_id,user_id) select g.group_id,? from hostgroup g where g.group_id not in (select group_id from group2user where user_id=?)";
		} else {
			throw new HibernateException("unknown type " + type + " for group2user");
		}
		executeBySql(sql, id, id);
	}

	/**
	 * Fills the page with the rows of getHostgroupListNew for showOrHide, and returns nothing.
	 */
	@Override
	public void getHostGroupListByPage(int showOrHide, final Page page) throws Exception {
		// The GROUP BY in groupsWithHostsSql gives one row per group, so this count of hostgroup
		// rows matches the number of rows being paged.
		pageBySql(page, "select count(*) from hostgroup where group_show=?", groupsWithHostsSql(), showOrHide);
	}

	/**
	 * Rows of user_id, user_name of the group's users.
	 */
	@Override
	public List<Object[]> getUserForHostGroup(String id) throws Exception {
		return (List<Object[]>) queryBySql("select u.user_id,u.user_name from group2user g2u join user u on u.user_id=g2u.user_id where g2u.group_id=? order by u.user_id", id);
	}

	/**
	 * Rows of host_id, host_name, host_ipaddr, dspec_id, dspec_name of the group's hosts.
	 */
	@Override
	public List<Object[]> getHostAndDspecfication(String id) throws Exception {
		// The left join keeps hosts with no specification, which then have null dspec_id and
		// dspec_name.
		return (List<Object[]>) queryBySql("select h.host_id,h.host_name,h.host_ipaddr,d.dspec_id,d.dspec_name from group2host g2h join host h on h.host_id=g2h.host_id "
				+ "left join dspecification d on d.dspec_id=h.dspec_id where g2h.group_id=? order by h.host_id", id);
	}

	@Override
	public Hostgroup getHostGroup(String id) throws Exception {
		// A non-numeric id throws NumberFormatException before any query runs.
		return getHostgroupInfo(Integer.parseInt(id));
	}

	/**
	 * The distinct specification ids of the group's hosts.
	 */
	@Override
	public List<Object[]> getDspecIds(String gId) throws Exception {
		// Hosts without a specification are left out, and each dspec_id appears once, however many
		// hosts share it.
		return (List<Object[]>) queryBySql("select distinct h.dspec_id from group2host g2h join host h on h.host_id=g2h.host_id where g2h.group_id=? and h.dspec_id is not null", gId);
	}

	/**
	 * The ids of the group's hosts.
	 */
	@Override
	public List<Object[]> getHostIds(int gId) throws Exception {
		// The query has a single column, so each element is a host id value rather than an
		// Object[].
		return (List<Object[]>) queryBySql("select host_id from group2host where group_id=?", gId);
	}

	/**
	 * Rows of group_id, group_name of the groups holding a host.
	 *
	 * @param hostId the host id
	 */
	@Override
	public List<Object[]> getGroupInfoByhostId(int hostId) throws Exception {
		return (List<Object[]>) queryBySql("select g.group_id,g.group_name from group2host g2h join hostgroup g on g.group_id=g2h.group_id where g2h.host_id=? order by g.group_id", hostId);
	}

	/**
	 * Rows of group_id, ploy_id, ploy_name of every classtimeploy2group link.
	 */
	@Override
	public List<Object[]> getGroupPloyRel() throws Exception {
		// The left join keeps links whose ploy has no classtime_ploy row; their ploy_name is null.
		return (List<Object[]>) queryBySql("select p2g.group_id,p2g.ploy_id,p.ploy_name from classtimeploy2group p2g left join classtime_ploy p on p.ploy_id=p2g.ploy_id");
	}

	/**
	 * Rows of area_id, area_name, type_id of every area.
	 */
	@Override
	public List<Object[]> getAllArea() throws Exception {
		// Reads table ad_area of schema service, so the connected database user must be able to
		// reach that schema.
		return (List<Object[]>) queryBySql("select area_id,area_name,type_id from service.ad_area order by area_id");
	}

	/**
	 * Rows of area_id, area_name, type_id of the areas the host (a device) is in.
	 */
	@Override
	public List<Object[]> getAreaByHostId(int hostId) throws Exception {
		// hostId is matched against device_id in the area link table; a host that is in no area
		// gives an empty list.
		return (List<Object[]>) queryBySql("select aa.area_id,aa.area_name,aa.type_id from service.ad_area2device ad join service.ad_area aa on aa.area_id=ad.area_id "
				+ "where ad.device_id=? order by aa.area_id", hostId);
	}

	/**
	 * The name of the class-time plan, in a list of one or none.
	 */
	@Override
	public List<Object[]> getPloyNameById(int nowPloyId) throws Exception {
		// A ploy_id that matches no plan gives an empty list rather than null.
		return (List<Object[]>) queryBySql("select ploy_name from classtime_ploy where ploy_id=?", nowPloyId);
	}

	/**
	 * The left join keeps groups with no hosts: count(g2h.host_id) skips the null and gives 0, and
	 * group_concat gives null, while a group with hosts 3 and 5 gives 2 and a text such as "3,5".
	 */
	private static String groupsWithHostsSql() {
		return "select g.group_id,g.group_name,count(g2h.host_id),group_concat(g2h.host_id) from hostgroup g left join group2host g2h on g2h.group_id=g.group_id "
				+ "where g.group_show=? group by g.group_id,g.group_name order by g.group_id";
	}

	/** Deletes the rows of the link table whose group_id (type "group") or other id (type other) is id. */
	private void delLink(String table, String other, Object id, String type) {
		// The column comes from the type: "group" gives group_id, and the table's own kind gives
		// other + "_id", such as "host_id".
		String column;
		if (type.equals("group")) {
			column = "group_id";
		} else if (type.equals(other)) {
			column = other + "_id";
		} else {
			// The exception is thrown before any SQL runs, so a wrong type deletes nothing.
			throw new HibernateException("unknown type " + type + " for " + table);
		}
		// Table and column are written into the text and only id is bound, so
		// delLink("group2user", "user", 5, "user") runs "delete from group2user where user_id=?"
		// with 5.
		executeBySql("delete from " + table + " where " + column + "=?", id);
	}
}
