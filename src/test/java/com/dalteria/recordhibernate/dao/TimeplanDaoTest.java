/*
 * Checks TimeplanDao against fixed rows that seed() rebuilds before every test, so each test may
 * delete or change plans freely. Weekly plans carry timeplan_week and a null date, and dated plans
 * carry a date and a null week. Queries that return rows give Object[] arrays whose column 0 is
 * the plan id. col() pulls out one column and sorts it, so the asserts don't depend on query
 * order, and ids() builds the expected list.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.Timeplan;

/**
 * Host 100 is in group 10, whose ploy 1 has sections 1 and 2 on Monday (week 1) and section 1 on
 * Sunday (week 7). Ploy 2, section 3, is bound to group -1. Host 200 is in no group.
 */
public class TimeplanDaoTest {

	private static TimeplanDao dao;

	@BeforeClass
	public static void getDao() {
		dao = DaoFactory.getDao(TimeplanDao.class);
	}

	@Before
	public void seed() throws Exception {
		// The deletes clear every table the inserts fill, so no row from another test survives.
		// 2024-03-04 is a Monday and 2024-03-10 the Sunday after it; plan 5 falls on the next
		// Monday, outside the seven days that start on 2024-03-04.
		TestDb.exec("delete from timeplan", "delete from classtime", "delete from classtime_ploy",
				"delete from classtimeploy2group", "delete from curriculum", "delete from group2host",
				"insert into classtime_ploy(ploy_id, ploy_name) values (1, 'term'), (2, 'all')",
				"insert into classtimeploy2group(ploy_id, group_id) values (1, 10), (2, -1)", "insert into group2host values (10, 100)",
				"insert into classtime(classtime_id, classtime_ploy, classtime_section, week_id, classtime_start)"
						+ " values (1, 1, 1, 1, '08:00'), (2, 1, 2, 1, '09:00'), (3, 1, 1, 7, '10:00'), (4, 2, 3, 1, '11:00')",
				"insert into timeplan(timeplan_id, host_id, section_id, timeplan_week, timeplan_date) values"
						+ " (1, 100, 1, 1, null), (2, 100, 2, 1, null), (3, 100, 1, null, '2024-03-04'),"
						+ " (4, 100, 1, null, '2024-03-10'), (5, 100, 2, null, '2024-03-11'),"
						+ " (6, 200, 1, 1, null), (7, 200, 3, 1, null)",
				"insert into curriculum(cur_host, cur_section, cur_week, cur_date, cur_subject) values"
						+ " (100, 1, 1, null, 'math'), (100, 1, 0, '2024-03-04', 'art')");
	}

	/**
	 * Parses to midnight of that day in the default time zone; any other layout throws
	 * ParseException.
	 */
	private static Date day(String date) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd").parse(date);
	}

	/** The given column of each row (a plan: its id) as ints, sorted. */
	private static List<Integer> col(List<?> rows, int col) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object row : rows) {
			// A Timeplan counts by its id and an Object[] row by the given column; any other row
			// is used as it is and must be a Number, or the cast throws. For example, rows [3,
			// ...] and [1, ...] with col 0 give [1, 3].
			Object value = row instanceof Timeplan ? ((Timeplan) row).getTimeplanId() : row;
			ids.add(((Number) (row instanceof Object[] ? ((Object[]) row)[col] : value)).intValue());
		}
		// Duplicates are kept, so ids(1, 1, 7) also checks how often each value occurs.
		Collections.sort(ids);
		return ids;
	}

	private static List<Integer> ids(Integer... ids) {
		List<Integer> list = new ArrayList<Integer>();
		Collections.addAll(list, ids);
		return list;
	}

	@Test
	public void saveUpdateAndDelete() throws Exception {
		// Only the two saved rows exist, so get(0) on week 2 must return one of them.
		TestDb.exec("delete from timeplan");
		for (int section = 1; section <= 2; section++) {
			Timeplan plan = new Timeplan();
			plan.setHostId(300);
			plan.setSectionId(section);
			plan.setTimeplanWeek((byte) 2);
			assertTrue(dao.save(plan));
		}
		// Either week-2 plan may come back; moving it to week 3 leaves exactly one plan in each
		// week.
		Timeplan plan = dao.getTimeplanList((byte) 2).get(0);
		plan.setTimeplanWeek((byte) 3);
		assertTrue(dao.update(plan));
		assertEquals(1, dao.getTimeplanList((byte) 3).size());
		assertTrue(dao.delete(plan.getTimeplanId()));
		assertTrue(dao.getTimeplanList((byte) 3).isEmpty());
		assertEquals(1, dao.getTimeplanList((byte) 2).size());
	}

	@Test
	public void plansOfAWeek() throws Exception {
		assertEquals(ids(1, 2, 6, 7), col(dao.getTimeplanList((byte) 1), 0));
		// A null week gives an empty list, not the dated plans whose week is null.
		assertTrue(dao.getTimeplanList((Byte) null).isEmpty());
	}

	@Test
	public void hostsWithPlans() throws Exception {
		// Each host with any plan is listed once: plans 1 to 5 belong to host 100 and plans 6 and
		// 7 to host 200.
		assertEquals(ids(100, 200), col(dao.getAllPan(), 0));
		assertTrue(dao.isHavePlan(200));
		assertFalse(dao.isHavePlan(300));
	}

	@Test
	public void lookupByDateAndByWeek() throws Exception {
		// The date string is read as yyyy-MM-dd and the plan id comes back; with no section-2 plan
		// in week 7 the result is null.
		assertEquals(Integer.valueOf(3), dao.getTimeplan(100, 1, "2024-03-04"));
		assertEquals(Integer.valueOf(2), dao.getTimeplan(100, 2, 1));
		assertNull(dao.getTimeplan(100, 2, 7));
		try {
			// A date in another layout fails with ParseException instead of returning null.
			dao.getTimeplan(100, 1, "04.03.2024");
			fail();
		} catch (ParseException expected) {
		}
	}

	/** Plans of hosts in the ploy's groups, and of any host for a ploy bound to group -1. */
	@Test
	public void plansByClasstime() throws Exception {
		// Classtime 1 is ploy 1, section 1. Ploy 1 is bound to group 10, which holds host 100, so
		// plans 1, 3 and 4 match, but plan 6 of ungrouped host 200 does not. Classtime 4 belongs
		// to ploy 2, which is bound to group -1, so plan 7 of host 200 matches.
		assertEquals(ids(1, 3, 4), col(dao.getTimeplanByClasstimeid(1), 0));
		assertEquals(ids(7), col(dao.getTimeplanByClasstimeid(4), 0));
	}

	@Test
	public void plansOfAHostByWeekJoinClasstimeAndCurriculum() throws Exception {
		// The arguments are group, host and week; as asserted below, column 5 holds the classtime
		// start and column 7 the subject.
		List<Object[]> rows = dao.getTimeplanList(10, 100, 1);
		assertEquals(ids(1, 2), col(rows, 0));
		// The row order isn't fixed, so the row for plan 1 is picked by its id.
		Object[] first = ((Number) rows.get(0)[0]).intValue() == 1 ? rows.get(0) : rows.get(1);
		assertEquals("08:00", first[5]);
		assertEquals("math", first[7]);
		// Group 11 has no ploy, so no classtime joins and the list is empty.
		assertTrue(dao.getTimeplanList(11, 100, 1).isEmpty());
	}

	/** The weekday of the date picks the classtime row: Monday is 1, Sunday 7. */
	@Test
	public void plansOfAHostByDateMapMondayToOneAndSundayToSeven() throws Exception {
		// Monday maps to week 1, so classtime 1 starts at 08:00. The dated curriculum row for
		// 2024-03-04 supplies "art" instead of the weekly "math".
		Object[] monday = dao.getTimeplanList(10, 100, day("2024-03-04")).get(0);
		assertEquals(3, ((Number) monday[0]).intValue());
		assertEquals("08:00", monday[5]);
		assertEquals("art", monday[7]);
		Object[] sunday = dao.getTimeplanList(10, 100, day("2024-03-10")).get(0);
		assertEquals("10:00", sunday[5]);
	}

	/** "week" takes weekly plans, "term" dated plans of the seven days from the date, else all dated. */
	@Test
	public void plansOfAHostByWeekAgainstDateAgainstTerm() throws Exception {
		Date monday = day("2024-03-04");
		// "term" from Monday 2024-03-04 runs through Sunday 2024-03-10, so it takes plans 3 and 4
		// but not plan 5 on 2024-03-11.
		assertEquals(ids(1, 2), col(dao.getTimeplanByHost(10, 100, "week", monday), 0));
		assertEquals(ids(3, 4), col(dao.getTimeplanByHost(10, 100, "term", monday), 0));
		List<Object[]> dated = dao.getTimeplanByHost(10, 100, "date", monday);
		assertEquals(ids(3, 4, 5), col(dated, 0));
		// Column 1 is the weekday of each date: plans 3 and 5 fall on Mondays and plan 4 on a
		// Sunday, giving 1, 1, 7 once sorted.
		assertEquals(ids(1, 1, 7), col(dated, 1));
	}

	@Test
	public void clearAndDeleteByHost() throws Exception {
		// clearPlan reports success and leaves host 200 without plans.
		assertTrue(dao.clearPlan(200));
		assertFalse(dao.isHavePlan(200));
		dao.delPlanByHost(100);
		assertFalse(dao.isHavePlan(100));
		dao.delHostPlan(100);
		// After delPlanByHost and delHostPlan have both run for host 100, a further delPlanByHost
		// throws with the message "delete failure".
		try {
			dao.delPlanByHost(100);
			fail();
		} catch (Exception expected) {
			assertEquals("delete failure", expected.getMessage());
		}
	}

	@Test
	public void deleteByHostAndDateOrWeek() throws Exception {
		// The host id is passed as a string. The date delete removes plan 3 and the week delete
		// removes plans 1 and 2, while plans 4 and 5 of host 100 and plans 6 and 7 of host 200
		// stay.
		dao.delPlanByHostAndDate("100", "2024-03-04");
		dao.delPlanByHostAndWeek("100", 1);
		assertEquals(ids(4, 5), col(dao.getTimeplanByHost(10, 100, "date", day("2024-03-04")), 0));
		assertEquals(ids(6, 7), col(dao.getTimeplanList((byte) 1), 0));
	}
}
