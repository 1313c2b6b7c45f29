/*
 * Tests SignalplanDao over three plans that are seeded again before every test: a and b of type
 * "1", c of type "2". Plan a is on hosts 1 and 2, b on host 3 and c on host 1. The tests cover
 * save, update and delete, rows carrying their joined host ids and names, the map of hosts per
 * plan, removing links by plan or by host, and paging by type for all users or for one user
 * through its groups.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.Signalplan;

public class SignalplanDaoTest {

	/**
	 * Static so that the static save helper can use it. It is set once in getDao, before any seed
	 * runs.
	 */
	private static SignalplanDao dao;
	/**
	 * Ids of the seeded plans, refilled by seed before each test because the rows are recreated
	 * with new ids.
	 */
	private int a;
	private int b;
	private int c;

	@BeforeClass
	public static void getDao() {
		dao = DaoFactory.getDao(SignalplanDao.class);
	}

	/** Plans a and b of type "1" and c of type "2"; a on hosts 1 and 2, b on 3, c on 1. */
	@Before
	public void seed() throws Exception {
		TestDb.exec("delete from signalplan", "delete from signalplan2host", "delete from group2host",
				"delete from group2user");
		a = save("hdmi", "1");
		b = save("vga", "1");
		c = save("sdi", "2");
		dao.addSignalplanToHost(a, 1, "room-1");
		dao.addSignalplanToHost(a, 2, "room-2");
		dao.addSignalplanToHost(b, 3, "room-3");
		dao.addSignalplanToHost(c, 1, "room-1");
	}

	private static int save(String signal, String type) throws Exception {
		Signalplan plan = new Signalplan();
		plan.setSignal(signal);
		plan.setSignalType(type);
		assertTrue(dao.saveSignalplan(plan));
		// saveSignalplan wrote the id into the plan; seed keeps it for the tests.
		return plan.getSignalId();
	}

	@Test
	public void saveAndList() throws Exception {
		assertEquals(3, dao.getSignalplanList().size());
	}

	@Test
	public void updateAndFindById() throws Exception {
		Signalplan plan = dao.getSignalplan(a);
		plan.setSignal("dvi");
		assertTrue(dao.updateSignalplan(plan));
		assertEquals("dvi", dao.getSignalplan(a).getSignal());
		assertEquals("vga", dao.getSignalplan(b).getSignal());
		assertNull(dao.getSignalplan(-1));
	}

	@Test
	public void delete() throws Exception {
		assertTrue(dao.delSignalplan(dao.getSignalplan(a)));
		assertNull(dao.getSignalplan(a));
		assertEquals(2, dao.getSignalplanList().size());
	}

	@Test
	public void rowByIdCarriesItsHosts() throws Exception {
		Object[] row = dao.getSignalplanById(a).get(0);
		assertEquals("hdmi", row[1]);
		// Columns 12 and 13 join a's host ids and names in the order shown.
		assertEquals("1,2", row[12].toString());
		assertEquals("room-1,room-2", row[13].toString());
		// An unknown id gives an empty list. getSingnalHosts instead returns null for a null plan.
		assertTrue(dao.getSignalplanById(-1).isEmpty());
	}

	@Test
	public void hostsOfAPlan() throws Exception {
		assertEquals(2, dao.getSingnalHosts(dao.getSignalplan(a)).size());
		assertEquals(Integer.valueOf(3), dao.getSingnalHosts(dao.getSignalplan(b)).get("3"));
		assertNull(dao.getSingnalHosts(null));
	}

	@Test
	public void removeLinksByPlanAndByHost() throws Exception {
		dao.delSignalplanHostBySignalplan(a);
		assertTrue(dao.getSingnalHosts(dao.getSignalplan(a)).isEmpty());
		assertEquals(1, dao.getSingnalHosts(dao.getSignalplan(c)).size());
		// Host 1 was c's only link, so c has no hosts left, while b keeps host 3.
		dao.delSignalplanHostByHost(1);
		assertTrue(dao.getSingnalHosts(dao.getSignalplan(c)).isEmpty());
		assertEquals(1, dao.getSingnalHosts(dao.getSignalplan(b)).size());
	}

	@Test
	public void pageOfAllUsersIsNewestFirstAndKeepsEveryHost() throws Exception {
		// Type "1" for user 0 matches a and b. At one row per page the total is 2, and page 1
		// holds b, the newer plan; page 2 holds a with both its hosts.
		Page page = new Page(1, 1);
		List<Object[]> rows = dao.getSignalplanListByUser(page, 0, "1");
		assertEquals(2, page.getTotalPageSize());
		assertEquals(1, rows.size());
		assertEquals(b, ((Number) rows.get(0)[0]).intValue());
		page.setPageNo(2);
		assertEquals("1,2", dao.getSignalplanListByUser(page, 0, "1").get(0)[12].toString());
	}

	/** User 5's group holds hosts 1 to 3, not 9: a counts once though two of its hosts match. */
	@Test
	public void pageOfAUserKeepsPlansAndHostsOfItsGroups() throws Exception {
		// The link to host 9 lies outside user 5's group. It must not show up in a's host columns
		// or count a twice.
		dao.addSignalplanToHost(a, 9, "room-9");
		TestDb.exec("insert into group2user values (7, 5)", "insert into group2host values (7, 1), (7, 2), (7, 3)");
		Page page = new Page(1, 10);
		List<Object[]> rows = dao.getSignalplanListByUser(page, 5, "1");
		// Three links of a and b lie inside the group, yet the total is 2 plans.
		assertEquals(2, page.getTotalPageSize());
		assertEquals(b, ((Number) rows.get(0)[0]).intValue());
		// a's row lists only hosts 1 and 2; host 9 is dropped.
		assertEquals("1,2", rows.get(1)[12].toString());
		// User 6 is in no group: the result is null and the total is 0.
		assertNull(dao.getSignalplanListByUser(page, 6, "1"));
		assertEquals(0, page.getTotalPageSize());
	}
}
