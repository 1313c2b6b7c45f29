/*
 * Covers where ProgrammeDao differs from the pattern in PolicyDaoTest. Paging stores the entities
 * themselves in the Page. The per-user listing takes no maker list. Host links can be removed one
 * pair at a time, and deleting by id leaves the links in place while deleting the entity takes
 * them along. Each test starts from empty tables and makes its programmes with save, which fills
 * in the ids used afterwards.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.Programme;

/** What ProgrammeDao adds to the pattern that PolicyDaoTest covers. */
public class ProgrammeDaoTest {

	/**
	 * A new instance for each test method.
	 */
	private final ProgrammeDao dao = DaoFactory.getDao(ProgrammeDao.class);

	@Before
	public void emptyTables() throws Exception {
		// The group tables are emptied because getProgrammeListByUser reads them.
		TestDb.exec("delete from programme", "delete from programme_host", "delete from group2host", "delete from group2user");
	}

	/**
	 * Only the signal is set. saveProgramme fills in the id that the callers read back.
	 */
	private Programme save(String signal) throws Exception {
		Programme programme = new Programme();
		programme.setProSingnal(signal);
		assertTrue(dao.saveProgramme(programme));
		return programme;
	}

	@Test
	public void savedProgrammesComeBackWholeAndByPage() throws Exception {
		// The second page with two per page, asked of an empty table: the total is 0 and the
		// result stays null, not an empty list.
		Page<Programme> page = new Page<Programme>(2, 2);
		dao.getProgrammeList(page);
		assertEquals(0, page.getTotalPageSize());
		assertNull(page.getResult());

		Programme first = save("hdmi");
		save("vga");
		Programme third = save("sdi");
		third.setProSingnal("dvi");
		assertTrue(dao.updateProgramme(third));
		dao.addProgrammeToHost(first.getProId(), 10, "room-10");

		dao.getProgrammeList(page);
		// Three programmes at two per page leave one row on page 2. That row is the third
		// programme, showing its updated signal.
		assertEquals(3, page.getTotalPageSize());
		assertEquals("dvi", page.getResult().get(0).getProSingnal());
		assertEquals(3, dao.getProgrammeList().size());
		assertEquals("hdmi", dao.getProgramme(first.getProId()).getProSingnal());
		// Column 13 of the joined row carries the host name of first's only link.
		assertEquals("room-10", dao.getProgrammeById(first.getProId()).get(0)[13]);
		assertEquals(Integer.valueOf(10), dao.getProgrammeHosts(first).get("10"));
		assertNull(dao.getProgramme(third.getProId() + 1));
	}

	@Test
	public void userListKeepsProgrammesOnTheUsersHosts() throws Exception {
		Programme mine = save("hdmi");
		Programme other = save("vga");
		save("sdi");
		TestDb.exec("insert into group2user values (1, 7)", "insert into group2host values (1, 10)");
		dao.addProgrammeToHost(mine.getProId(), 10, "room-10");
		dao.addProgrammeToHost(other.getProId(), 11, "room-11");

		Page page = new Page(1, 10);
		// User 0 sees all three programmes, and the total on the shared page is 3.
		assertEquals(3, dao.getProgrammeListByUser(page, 0).size());
		assertEquals(3, page.getTotalPageSize());
		// User 7's group holds only host 10, so only mine is listed. The same page object now
		// holds a total of 1.
		assertEquals(mine.getProId(), ((Number) dao.getProgrammeListByUser(page, 7).get(0)[0]).intValue());
		assertEquals(1, page.getTotalPageSize());
	}

	@Test
	public void deletesByIdAndByLinkLeaveTheRest() throws Exception {
		Programme first = save("hdmi");
		Programme second = save("vga");
		dao.addProgrammeToHost(first.getProId(), 10, "room-10");
		dao.addProgrammeToHost(first.getProId(), 11, "room-11");
		dao.addProgrammeToHost(second.getProId(), 10, "room-10");
		dao.addProgrammeToHost(second.getProId(), 12, "room-12");

		// Whatever this pair delete removes, second's link to host 10 and first's link to host 11
		// are still there afterwards.
		dao.deProgrammeHostBySql(first.getProId(), 10);
		assertTrue(dao.isProgrammeHostExistsByHost(10));
		assertTrue(dao.isProgrammeHostExists(first.getProId()));
		// Removes every remaining link to host 10, whichever programme it belongs to.
		dao.delProgrammeHostByHost(10);
		assertFalse(dao.isProgrammeHostExistsByHost(10));
		// Removes second's link to host 12, its only one left.
		dao.delProgrammeHostByProgramme(second.getProId());
		assertFalse(dao.isProgrammeHostExistsByHost(12));

		// Deleting by id leaves the links for delProgrammeHostBySql.
		dao.delProgramme(first.getProId());
		assertNull(dao.getProgramme(first.getProId()));
		assertTrue(dao.isProgrammeHostExists(first.getProId()));
		dao.delProgrammeHostBySql(first.getProId());
		assertFalse(dao.isProgrammeHostExists(first.getProId()));

		// Relinks second so that the entity delete has a link to take along. It is also the last
		// programme, so the list is empty afterwards.
		dao.addProgrammeToHost(second.getProId(), 10, "room-10");
		assertTrue(dao.delProgramme(second));
		assertFalse(dao.isProgrammeHostExists(second.getProId()));
		assertEquals(0, dao.getProgrammeList().size());
	}
}
