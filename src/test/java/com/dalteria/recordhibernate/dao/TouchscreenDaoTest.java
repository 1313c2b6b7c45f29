/*
 * Checks TouchscreenDao on emptied tables: screens are saved, linked to hosts with addTouchToHost,
 * then paged, updated and deleted. The paged query fills in the Page's total, and user 0 sees
 * every screen of a device type. User 7 is tied to host 10 through group 1 in group2user and
 * group2host, so that user sees only the screen linked to host 10. Screens and their host links
 * are deleted by separate calls.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.Touchscreen;

/** What TouchscreenDao does differently from the pattern that PolicyDaoTest covers. */
public class TouchscreenDaoTest {

	/**
	 * Each test instance gets the DAO from the factory.
	 */
	private final TouchscreenDao dao = DaoFactory.getDao(TouchscreenDao.class);

	@Before
	public void emptyTables() throws Exception {
		TestDb.exec("delete from touchscreen", "delete from touchscreen_host", "delete from group2host", "delete from group2user");
	}

	/**
	 * Saving fills in the generated tid, which the link calls below use.
	 */
	private Touchscreen save(String deviceType) throws Exception {
		Touchscreen tc = new Touchscreen();
		tc.settDevicetype(deviceType);
		assertTrue(dao.save(tc));
		return tc;
	}

	@Test
	public void screensArePagedByDeviceTypeAndUser() throws Exception {
		Touchscreen mine = save("kiosk");
		Touchscreen other = save("kiosk");
		save("panel");
		TestDb.exec("insert into group2user values (1, 7)", "insert into group2host values (1, 10)");
		dao.addTouchToHost(mine.getTid(), 10, "1");
		dao.addTouchToHost(mine.getTid(), 11, "2");
		dao.addTouchToHost(other.getTid(), 11, "1");

		Page page = new Page(1, 10);
		List<Object[]> rows = dao.getTouchScreenListByUser(page, 0, "kiosk");
		assertEquals(2, page.getTotalPageSize());
		// The panel screen is left out, and row 0 is the kiosk screen saved second.
		assertEquals(other.getTid(), ((Number) rows.get(0)[0]).intValue());
		rows = dao.getTouchScreenListByUser(page, 7, "kiosk");
		assertEquals(1, page.getTotalPageSize());
		// Column 12 holds the linked host id as a string; screen mine is visible to user 7 only
		// through its link to host 10.
		assertEquals("10", rows.get(0)[12]);
		// A device type no screen has: total 0 and no rows.
		assertNull(dao.getTouchScreenListByUser(page, 0, "wall"));
		assertEquals(0, page.getTotalPageSize());
	}

	@Test
	public void screensAndLinksAreKeptAndDeletedApart() throws Exception {
		Touchscreen first = save("kiosk");
		Touchscreen second = save("panel");
		dao.addTouchToHost(first.getTid(), 10, "1");
		dao.addTouchToHost(second.getTid(), 11, "1");
		first.setTouchTime("08:00");
		assertTrue(dao.updateTouch(first));
		assertEquals("08:00", dao.getTouchListById(first.getTid()).getTouchTime());
		assertEquals(2, dao.getTouchScreenlist().size());
		// The map is keyed by host id as a string, with the Integer host id as its value.
		assertEquals(Integer.valueOf(10), dao.getTouchScreenHosts(first).get("10"));

		// Only the second screen's link to host 11 goes; the first screen's link to host 10 stays.
		dao.delTouchHostByHost(11);
		assertFalse(dao.isTouchHostExistsByHost(11));
		assertTrue(dao.isTouchHostExists(first.getTid()));
		// Deleting a screen leaves its links for delTouchHostByTouch.
		assertTrue(dao.delTouchscreen(first));
		assertNull(dao.getTouchListById(first.getTid()));
		assertTrue(dao.isTouchHostExistsByHost(10));
		dao.delTouchHostByTouch(first.getTid());
		assertFalse(dao.isTouchHostExists(first.getTid()));
	}
}
