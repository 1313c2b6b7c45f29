/*
 * Tests TemporaryplanDao: plans added at set hours on one day, a host's plans before a time in
 * time order, deletes, updates and the group and host names of a plan. setUp empties the plan,
 * link, host and group tables before each test, so the rows each test inserts are the only ones
 * present.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.Temporaryplan;

public class TemporaryplanDaoTest {

	/**
	 * Fetched again in setUp for each test.
	 */
	private TemporaryplanDao dao;

	@Before
	public void setUp() throws Exception {
		TestDb.exec("delete from temporaryplan", "delete from temp2host", "delete from host", "delete from group2host",
				"delete from hostgroup");
		dao = DaoFactory.getDao(TemporaryplanDao.class);
	}

	/** A plan that runs at the given hour of 2024-03-04. */
	private Temporaryplan plan(String name, int hour) throws Exception {
		Calendar time = Calendar.getInstance();
		time.set(2024, Calendar.MARCH, 4, hour, 0, 0);
		Temporaryplan plan = new Temporaryplan();
		plan.setTempName(name);
		plan.setTempTime(time.getTime());
		// addPlan fills in the plan's id, which the tests use to write the temp2host links.
		dao.addPlan(plan);
		return plan;
	}

	@Test
	public void hostGetsItsPlansBeforeATime() throws Exception {
		Temporaryplan late = plan("late", 11);
		Temporaryplan early = plan("early", 8);
		Temporaryplan other = plan("other", 9);
		Temporaryplan after = plan("after", 14);
		// Host 1 gets late, early and after; host 2 gets only other.
		TestDb.exec("insert into temp2host(temp_id,host_id) values(" + late.getTempId() + ",1),(" + early.getTempId()
				+ ",1),(" + other.getTempId() + ",2),(" + after.getTempId() + ",1)");
		Calendar noon = Calendar.getInstance();
		noon.set(2024, Calendar.MARCH, 4, 12, 0, 0);
		// For host 1 before noon, after at 14:00 is too late and other is on host 2. That leaves
		// early at 8:00 and late at 11:00, in time order.
		List plans = dao.getTempBeforeTime(1, noon);
		assertEquals(2, plans.size());
		assertEquals("early", ((Temporaryplan) plans.get(0)).getTempName());
		assertEquals("late", ((Temporaryplan) plans.get(1)).getTempName());
		// deleting a plan that is gone already changes nothing
		dao.deletePlan(early.getTempId());
		dao.deletePlan(early.getTempId());
		// Of four plans one is deleted, leaving 3, with other listed first.
		assertEquals(3, dao.tempPlanList().size());
		assertEquals("other", dao.tempPlanList().get(0).getTempName());
	}

	@Test
	public void namesTheGroupsAndHostsOfAPlan() throws Exception {
		Temporaryplan plan = plan("exam", 8);
		plan.setTempName("exam2");
		dao.updatePlan(plan);
		assertEquals("exam2", dao.getTempById(plan.getTempId()).getTempName());
		// Host 1 is in group east, while host 2 is in no group.
		TestDb.exec("insert into host(host_id,host_name) values(1,'room-101'),(2,'room-102')",
				"insert into hostgroup(group_id,group_name) values(4,'east')", "insert into group2host values(4,1)",
				"insert into temp2host(temp_id,host_id) values(" + plan.getTempId() + ",1),(" + plan.getTempId() + ",2)");
		List<Object[]> names = dao.getGroupNameAndHostNameByTempId(plan.getTempId());
		assertEquals(2, names.size());
		// One row per linked host; the first is room-101 with its group name.
		assertEquals("east", names.get(0)[0]);
		assertEquals("room-101", names.get(0)[1]);
		// a host in no group
		assertNull(names.get(1)[0]);
		assertEquals("room-102", names.get(1)[1]);
	}
}
