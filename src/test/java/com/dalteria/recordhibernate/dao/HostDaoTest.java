/*
 * Tests the host DAO: each test empties hosts and their link tables, seeds group 7 linked to user
 * 5 and adds two hosts, room-1 and room-2, whose new ids are kept in a and b. Tests then cover
 * lookups and updates, group links with paging, spec, device and plan links, the exceptions thrown
 * by changes that touch no row, and lookups in the service database.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.springframework.dao.DataAccessException;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.Host;

public class HostDaoTest {
	/**
	 * One DAO is shared by all tests.
	 */
	private static final HostDao dao = DaoFactory.getDao(HostDao.class);
	private int a, b;

	@Before
	public void seed() throws Exception {
		TestDb.exec("delete from host", "delete from group2host", "delete from group2user", "delete from device",
				"insert into group2user values(7,5)");
		// addHost returns the new id, which later DAO calls and raw SQL use.
		a = dao.addHost(host("room-1", "10.0.0.1"));
		b = dao.addHost(host("room-2", "10.0.0.2"));
	}

	private static Host host(String n, String ip) {
		Host h = new Host();
		h.setHostName(n);
		h.setHostIpaddr(ip);
		return h;
	}

	@Test
	public void hostsSavedFoundUpdatedDeleted() throws Exception {
		dao.saveHost(host("room-3", "10.0.0.3"));
		assertEquals(3, dao.getHostList().size());
		// count with an empty condition counts every host.
		assertEquals(3, dao.count(""));
		assertEquals(b, (int) dao.getHost("room-2").getHostId());
		Host h = dao.findHost("10.0.0.1");
		h.setHostName("room-9");
		assertTrue(dao.updateHost(h));
		dao.updateHostUserPasswordWrongList("10.0.0.1");
		assertEquals("room-9", dao.getHostInfo(a).getHostName());
		assertEquals("@error@", dao.getHostInfo(a).getHostUsername());
		dao.delHost(b);
		// After delHost, finding by the old IP gives null.
		assertNull(dao.findHost("10.0.0.2"));
	}

	@Test
	public void groupLinksAndPagedGroupLists() throws Exception {
		// Both hosts join group 7, which user 5 is linked to, so user 5 sees two hosts.
		dao.addHostToGroup(a, 7);
		dao.addHostToGroup(b, 7);
		assertEquals(2, dao.getHostList2(5).size());
		assertEquals(2, dao.getHostsInGroup().size());
		// Index 1 joins the group id once per linked host, hence 7,7.
		assertEquals("7,7", dao.getUnknowGroup().get(0)[1]);
		assertEquals("7,7", dao.getHostListFromSql(7).get(0)[1]);
		// Page 2 of size 1 holds one row, and the total is the two linked hosts.
		Page page = new Page(2, 1);
		assertEquals(1, dao.getHostListFromSqlBypage(7, "hostRelation", page).size());
		assertEquals(2, page.getTotalPageSize());
		// With every host in group 7, the hostNoRelation list is null.
		assertNull(dao.getHostListFromSqlBypage(7, "hostNoRelation", page));
		// After this b is no longer in group 7, as the null hostRelation page after a's links are
		// removed shows.
		dao.moveHostToNewGroup(b, 8, 7);
		assertTrue(dao.isHostRelationExsist(a));
		dao.delHostRelationBySql(a);
		assertFalse(dao.isHostRelationExsist(a));
		assertNull(dao.getHostListFromSqlBypage(7, "hostRelation", page));
		dao.delHostRelationBySql(b);
		// Once b loses every link too, neither host is in a group and hostNoRelation lists them:
		// one per page, total 2.
		assertTrue(dao.getHostListFromSqlBypage(7, "hostNoRelation", page).get(0)[1].toString().startsWith("room-"));
		assertEquals(1, dao.getHostListFromSqlBypage(7, "hostNoRelation", page).size());
		assertEquals(2, page.getTotalPageSize());
	}

	@Test
	public void specDeviceAndPlanLinks() throws Exception {
		// Both hosts get spec 4, so both are found by it.
		dao.updateHostDspec(a, 4);
		dao.updateHostDspec(b, 4);
		assertEquals(2, dao.getHostBySpec(4).size());
		// The plan link table is emptied here, and a device row for a is inserted by value, so
		// isHostDeviceExsist has something to find.
		TestDb.exec("delete from temp2host", "insert into device values(" + a + ")");
		assertTrue(dao.isHostDeviceExsist(a));
		dao.delHostDeviceBySql(a);
		assertFalse(dao.isHostDeviceExsist(a));
		// Both hosts join plan 3; delRelationToTemp removes every link of that plan.
		dao.addHostToTemporaryplan(a, 3);
		dao.addHostToTemporaryplan(b, 3);
		assertEquals(2, dao.fetchHostInTemp2Host(3).size());
		dao.delRelationToTemp(3);
		assertTrue(dao.fetchHostInTemp2Host(3).isEmpty());
	}

	@Test
	public void zeroRowUpdatesThrow() throws Exception {
		// Each call changes no row, as a has no group link or device row and -1 is no host; all
		// three must throw DataAccessException for n to reach 3.
		int n = 0;
		try { dao.delHostRelationBySql(a); } catch (DataAccessException e) { n++; }
		try { dao.delHostDeviceBySql(a); } catch (DataAccessException e) { n++; }
		try { dao.updateHostDspec(-1, 4); } catch (DataAccessException e) { n++; }
		assertEquals(3, n);
	}

	@Test
	public void userHostsAndInfoByIp() throws Exception {
		// These tables are in the service schema; user 9 is linked to devices 11, 12 and 13, of
		// which device_host holds 11 and 12, and the test expects two hosts.
		TestDb.exec("delete from service.ad_user2device", "delete from service.ad_area2device", "delete from service.ad_area",
				"delete from service.device_host", "insert into service.ad_area values(1,'a',4),(2,'b',5)",
				"insert into service.ad_area2device values(1,11),(1,12),(2,13)",
				"insert into service.ad_user2device values(9,11),(9,12),(9,13)",
				"insert into service.device_host values(11,'10.9.0.1',5,1),(12,'10.9.0.2',6,0)");
		assertEquals(2, dao.getHostListByUserId(9).size());
		// The result maps column names to values, and host_id comes back as the text 12; an
		// unknown IP gives an empty map.
		assertEquals("12", dao.getHostInfoByIp("10.9.0.2").get("host_id"));
		assertTrue(dao.getHostInfoByIp("10.9.0.9").isEmpty());
	}
}
