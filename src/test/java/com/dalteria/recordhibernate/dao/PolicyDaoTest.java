/*
 * Tests PolicyDao's pattern of plans linked to hosts: save and update, reading rows with their
 * joined host columns, paging per user through group2user and group2host, and removing links by
 * policy, by host or together with the policy. Each test starts from empty tables and builds its
 * own policies with save, so the ids it checks are the ones savePolicy filled in.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.Policy;

/**
 * The plan-to-host pattern that PolicyDao, ProgrammeDao and TouchscreenDao share, tested in depth
 * here; the Programme and Touchscreen tests cover what differs.
 */
public class PolicyDaoTest {

	/**
	 * A new instance for each test, since JUnit creates the test object anew per method.
	 */
	private final PolicyDao dao = DaoFactory.getDao(PolicyDao.class);

	/**
	 * The group tables are cleared too, because the per-user listing reads them. Without this,
	 * rows left by another test would change its totals.
	 */
	@Before
	public void emptyTables() throws Exception {
		TestDb.exec("delete from policy", "delete from policy_host", "delete from group2host", "delete from group2user");
	}

	/**
	 * Only uid and loop type are set. The returned policy carries the id that savePolicy wrote
	 * into it, which the tests use as a key.
	 */
	private Policy save(int uid) throws Exception {
		Policy policy = new Policy();
		policy.setpUid(uid);
		policy.setpLooptype("week");
		assertTrue(dao.savePolicy(policy));
		return policy;
	}

	@Test
	public void savedPoliciesComeBackWithTheirHosts() throws Exception {
		Policy first = save(3);
		Policy second = save(3);
		dao.addPolicyToHost(first.getpId(), 10, "room-10");
		dao.addPolicyToHost(first.getpId(), 2, "room-2");
		second.setpLooptype("day");
		assertTrue(dao.updatePolicy(second));

		assertEquals(2, dao.getPolicyList().size());
		assertEquals("day", dao.getPolicy(second.getpId()).getpLooptype());
		Object[] row = dao.getPolicyById(first.getpId()).get(0);
		// Columns 12 and 13 hold the host ids and host names joined with commas. Their order is
		// not fixed, so the test checks containment instead of an exact string.
		assertTrue(Arrays.asList(row[12].toString().split(",")).containsAll(Arrays.asList("2", "10")));
		assertTrue(Arrays.asList(row[13].toString().split(",")).containsAll(Arrays.asList("room-2", "room-10")));
		// The map is keyed by the host id as a string, with the id as an Integer value.
		assertEquals(Integer.valueOf(10), dao.getPolicyHosts(first).get("10"));
		assertEquals(2, dao.getPolicyHosts(first).size());
		// A policy without hosts still has its row, with null host columns, and an empty map.
		assertNull(dao.getPolicyById(second.getpId()).get(0)[12]);
		assertTrue(dao.getPolicyHosts(second).isEmpty());
		// An id that was never saved finds nothing.
		assertNull(dao.getPolicy(second.getpId() + 1));
	}

	@Test
	public void userZeroPagesAllPoliciesOthersOnlyTheirGroupsHostsAndListedMakers() throws Exception {
		Policy mine = save(3);
		Policy otherMaker = save(4);
		Policy otherHost = save(3);
		Policy noHost = save(3);
		TestDb.exec("insert into group2user values (1, 7)", "insert into group2host values (1, 10)",
				"insert into group2host values (1, 11)");
		dao.addPolicyToHost(mine.getpId(), 10, "room-10");
		dao.addPolicyToHost(mine.getpId(), 11, "room-11");
		dao.addPolicyToHost(otherMaker.getpId(), 10, "room-10");
		dao.addPolicyToHost(otherHost.getpId(), 12, "room-12");

		// Page 2 with three rows per page. With four policies, newest first as noHost, otherHost,
		// otherMaker, mine, this page holds only mine while the total stays 4.
		Page page = new Page(2, 3);
		List<Object[]> rows = dao.getPolicyListByUser(page, 0, null);
		assertEquals(4, page.getTotalPageSize());
		assertEquals(1, rows.size());
		assertEquals(mine.getpId(), ((Number) rows.get(0)[0]).intValue());
		assertEquals(noHost.getpId(), ((Number) dao.getPolicyListByUser(page = new Page(1, 3), 0, null).get(0)[0]).intValue());

		// Spaces around the ids of the list are allowed.
		rows = dao.getPolicyListByUser(page = new Page(1, 10), 7, "3, 5");
		assertEquals(1, page.getTotalPageSize());
		assertEquals(mine.getpId(), ((Number) rows.get(0)[0]).intValue());
		// The matching row keeps both of mine's hosts, not just one.
		assertEquals(2, rows.get(0)[12].toString().split(",").length);
		// Adding maker 4 lets otherMaker in as well, through its host 10.
		assertEquals(2, dao.getPolicyListByUser(new Page(1, 10), 7, "3,4").size());

		// No matching row: the total is 0 and no rows are read.
		assertNull(dao.getPolicyListByUser(page = new Page(1, 10), 8, "3"));
		assertEquals(0, page.getTotalPageSize());
	}

	@Test
	public void linksAreCheckedAndDeletedByPolicyAndByHostAndGoWithThePolicy() throws Exception {
		Policy first = save(3);
		Policy second = save(3);
		dao.addPolicyToHost(first.getpId(), 10, "room-10");
		dao.addPolicyToHost(second.getpId(), 10, "room-10");
		dao.addPolicyToHost(second.getpId(), 11, "room-11");

		// This removes first's only link and second's link to host 10, and leaves second's link to
		// host 11.
		dao.delPolicyHostByHost(10);
		assertFalse(dao.isPolicyHostExists(first.getpId()));
		assertFalse(dao.isPolicyHostExistsByHost(10));
		assertTrue(dao.isPolicyHostExistsByHost(11));

		dao.addPolicyToHost(first.getpId(), 10, "room-10");
		// Host 11 was second's last link, so after this no row links host 11.
		dao.delPolicyHostByPolicy(second.getpId());
		assertFalse(dao.isPolicyHostExistsByHost(11));
		assertTrue(dao.isPolicyHostExists(first.getpId()));

		// Deleting the policy also removes its re-added link to host 10.
		assertTrue(dao.delPolicy(first));
		assertFalse(dao.isPolicyHostExistsByHost(10));
		assertEquals(1, dao.getPolicyList().size());
	}
}
