/*
 * Tests the host group DAO: each test empties groups, their host, user and plan links and the user
 * table, then checks shown-group listings with host counts and paging, link deletes chosen by a
 * type word, linking groups to users without duplicates, and area lookups in the service database.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.Hostgroup;

public class HostgroupDaoTest {

	private final HostgroupDao dao = DaoFactory.getDao(HostgroupDao.class);

	@Before
	public void empty() throws Exception {
		TestDb.exec("delete from hostgroup", "delete from group2host", "delete from group2user", "delete from classtimeploy2group", "delete from user");
	}

	private int save(String name, int show) throws Exception {
		Hostgroup group = new Hostgroup();
		group.setGroupName(name);
		group.setGroupShow(show);
		dao.saveHostgroup(group);
		// The id is read from the group after saving, so saveHostgroup must fill it in.
		return group.getGroupId();
	}

	@Test
	public void shownGroupsComeWithTheirHosts() throws Exception {
		int a = save("a", 1);
		save("b", 1);
		save("hidden", 0);
		TestDb.exec("insert into group2host values(" + a + ",11),(" + a + ",12)");
		// Only groups with show 1 are listed; index 2 holds the host count, 2 for a and 0 for b,
		// compared as text since its number type may vary.
		List<Object[]> rows = dao.getHostgroupListNew(1);
		assertEquals(2, rows.size());
		assertEquals("2", rows.get(0)[2].toString());
		assertEquals("0", rows.get(1)[2].toString());
		// Page 2 of size 1 holds b; the total is the two shown groups.
		Page page = new Page(2, 1);
		dao.getHostGroupListByPage(1, page);
		assertEquals(2, page.getTotalPageSize());
		assertEquals("b", ((Object[]) page.getResult().get(0))[1]);
		// count and countHostGroup take a raw where clause; a has two host links.
		assertEquals(1, dao.count("where group_show=0"));
		assertEquals(2, dao.countHostGroup("where group_id=" + a));
		assertEquals(1, dao.getHostgroupList(0).size());
	}

	@Test
	public void typeNamesWhatTheIdIsAndAnUnknownTypeIsRefused() throws Exception {
		TestDb.exec("insert into group2host values(1,11),(2,11),(2,12)", "insert into group2user values(1,5),(2,5)",
				"insert into classtimeploy2group(ploy_id,group_id) values(3,1),(3,2)");
		// The type word picks which column the id matches: host 11 loses both its links, leaving
		// only group 2 with host 12.
		dao.delGroupRelationBySql(11, "host");
		assertEquals(1, dao.countHostGroup(""));
		dao.delGroupWithUserBySql("5", "user");
		// Removing group 1's links also clears its plan link, so it no longer has a plan, while
		// plan 3 still has group 2.
		dao.delGroupRelationBySql(1, "group");
		assertTrue(dao.hasHostgroup(3));
		assertFalse(dao.hasClasstimePloy(1));
		// Deleting by plan removes plan 3's remaining link.
		dao.delGroupWithPloyBySql("3", "ploy");
		assertFalse(dao.hasHostgroup(3));
		// host is not a type delGroupWithUserBySql accepts; it must throw and leave group 2's
		// links in place.
		try {
			dao.delGroupWithUserBySql("2", "host");
			fail();
		} catch (RuntimeException expected) {
		}
		assertTrue(dao.isHostgroupRelationExsist(2));
	}

	@Test
	public void addGroupWithUserLinksToEveryOtherSideOnce() throws Exception {
		int a = save("a", 1);
		int b = save("b", 1);
		// Users 5 and 6 exist, and group a is already linked to user 5.
		TestDb.exec("insert into user(user_id) values(5),(6)", "insert into group2user values(" + a + ",5)");
		// Linking group a to every user adds only 6, so a has two users, not three.
		dao.addGroupWithUserBySql(String.valueOf(a), "group");
		assertEquals(2, dao.getUserForHostGroup(String.valueOf(a)).size());
		// Linking user 5 to every group adds only b, so user 5 has two groups and b one user.
		dao.addGroupWithUserBySql("5", "user");
		assertEquals(2, dao.getHostgroupList2(5).size());
		assertEquals(1, dao.getUserForHostGroup(String.valueOf(b)).size());
	}

	@Test
	public void areasOfAHostAreReadFromTheServiceDatabase() throws Exception {
		// Only rows with these ids are removed and added, since the service tables are shared;
		// hence getAllArea is checked as at least 2.
		TestDb.exec("delete from service.ad_area where area_id in (6001,6002)", "delete from service.ad_area2device where device_id=6011",
				"insert into service.ad_area values(6001,'campus',3),(6002,'room',4)", "insert into service.ad_area2device values(6002,6011)");
		// Device 6011 is linked only to area 6002; index 1 is the area name, room.
		List<Object[]> areas = dao.getAreaByHostId(6011);
		assertEquals(1, areas.size());
		assertEquals("room", areas.get(0)[1]);
		assertTrue(dao.getAllArea().size() >= 2);
	}
}
