/*
 * Tests the class-time plan DAO: each test starts from empty plan, class-time and plan-to-group
 * tables, builds plans of two class times through plan(), and checks lookups by name and id,
 * deletes at three levels, group links and paging.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.Classtime;
import com.dalteria.recordhibernate.entity.ClasstimePloy;

public class ClasstimePloyDaoTest {

	private ClasstimePloyDao dao;

	@Before
	public void setUp() throws Exception {
		// All three tables are emptied first, so counts and row positions depend only on what the
		// test itself saves.
		TestDb.exec("delete from classtime", "delete from classtime_ploy", "delete from classtimeploy2group");
		dao = DaoFactory.getDao(ClasstimePloyDao.class);
	}

	/** A plan with class times of sections 2 and 1; they are saved with it. */
	private ClasstimePloy plan(String name) throws Exception {
		ClasstimePloy ploy = new ClasstimePloy();
		ploy.setPloyName(name);
		ploy.setClasstimes(new HashSet<Classtime>());
		// Section 2 goes in before section 1; the start time is "0" + (7 + section) + ":00",
		// giving 09:00 for section 2 and 08:00 for section 1.
		for (int section = 2; section > 0; section--) {
			Classtime classtime = new Classtime();
			classtime.setWeekId(1);
			classtime.setSectionId(section);
			classtime.setClasstimeStart("0" + (7 + section) + ":00");
			// Each class time points back at its plan, so both sides of the link are set before
			// the single save.
			classtime.setClasstimePloy(ploy);
			ploy.getClasstimes().add(classtime);
		}
		dao.saveTimePloy(ploy);
		return ploy;
	}

	@Test
	public void savesPlansWithTheirClassTimesAndFindsThemByName() throws Exception {
		ClasstimePloy summer = plan("summer");
		plan("winter");
		assertEquals(2, dao.getClasstimePloyList().size());
		assertEquals(summer.getPloyId(), dao.getTimePloyId("summer"));
		assertEquals(summer.getPloyId(), dao.getClassTimePloyId("summer"));
		assertEquals("summer", dao.getTimePloyByName("summer").getPloyName());
		// Index 1 of a getAllTimePloy row is the plan name; winter is second because it was saved
		// second.
		assertEquals("winter", ((Object[]) dao.getAllTimePloy().get(1))[1]);
		List<Object[]> times = dao.getAllClassTime(summer.getPloyId());
		assertEquals(2, times.size());
		// Index 3 of a class-time row is the start time; 08:00 first means section 1 is listed
		// before section 2, though it was added later.
		assertEquals("08:00", times.get(0)[3]);
		// an unknown name is no plan
		assertNull(dao.getTimePloyId("autumn"));
		assertNull(dao.getTimePloyByName("autumn"));
	}

	@Test
	public void deletesOneSectionAllClassTimesOrTheWholePlan() throws Exception {
		int summer = plan("summer").getPloyId();
		int winter = plan("winter").getPloyId();
		// Deleting section 1 of summer leaves its section 2 and does not touch winter's two class
		// times.
		dao.delSection(summer, 1);
		assertEquals(1, dao.getAllClassTime(summer).size());
		assertEquals(2, dao.getAllClassTime(winter).size());
		dao.delClassTime(summer);
		assertTrue(dao.getAllClassTime(summer).isEmpty());
		// delete gives true when a plan was removed, with its class times, and false once the id
		// is gone.
		assertTrue(dao.delete(winter));
		assertTrue(dao.getAllClassTime(winter).isEmpty());
		assertFalse(dao.delete(winter));
		assertNull(dao.getInfo(winter));
		// Deleting by name removes the last plan, so the list is empty.
		dao.delTimePloy("summer");
		assertTrue(dao.getClasstimePloyList().isEmpty());
	}

	@Test
	public void groupLinksHoldOnePlanAGroup() throws Exception {
		int summer = plan("summer").getPloyId();
		int winter = plan("winter").getPloyId();
		// Both calls create a link here; the third column of getClasstimePloyById joins the plan's
		// group ids with commas, 5 and 6.
		dao.addGroupToPloy(5, summer);
		dao.saveGroupIdAndPloyId(6, summer);
		assertTrue(dao.isPloyGroupExsist(6));
		assertFalse(dao.isPloyGroupExsist(7));
		assertEquals("5,6", dao.getClasstimePloyById(summer).get(0)[2].toString());
		// saving a linked group again moves its link to the new plan
		Integer link = dao.getP2gId(6);
		dao.saveGroupIdAndPloyId(6, winter);
		// The link id is unchanged, so the existing link row was moved to winter rather than a
		// second row added.
		assertEquals(link, dao.getP2gId(6));
		assertEquals(2, dao.getAllClasstimeployGroup().size());
		// Index 3 of a plan-group row is the plan name; the second row belongs to winter.
		assertEquals("winter", dao.getAllClasstimeployGroup().get(1)[3]);
		assertNull(dao.getP2gId(7));
		// Group 6 goes back to summer; getGroupIds then lists the linked groups 5 and 6 in that
		// order.
		dao.updateGroupIdAndPloyId(6, summer);
		assertEquals(Arrays.asList(5, 6), dao.getGroupIds());
		// The plan id must match too: group 5 is linked to summer, so this removes nothing.
		dao.delGroup2Ploy(5, winter);
		assertEquals(2, dao.getGroupIds().size());
		dao.delGroup2Ploy(5, summer);
		assertEquals(1, dao.getGroupIds().size());
		// Every link of summer goes, and winter had none left, so its group column is null rather
		// than an empty string.
		dao.delPloyGroupBySql(summer);
		assertTrue(dao.getGroupIds().isEmpty());
		assertNull(dao.getClasstimePloyById(winter).get(0)[2]);
	}

	@Test
	public void pageHoldsTheTotalAndThePlansOfThePage() throws Exception {
		plan("a");
		ClasstimePloy b = plan("b");
		// b is renamed through update, and c is saved with no class times at all.
		b.setPloyName("b2");
		dao.update(b);
		ClasstimePloy c = new ClasstimePloy();
		c.setPloyName("c");
		dao.save(c);
		// Page 2 of size 2 over three plans holds only the third, c; the total is the row count,
		// 3, not a page count of 2.
		Page<ClasstimePloy> page = new Page<ClasstimePloy>(2, 2);
		dao.getClasstimePloyListByPage(page);
		assertEquals(3, page.getTotalPageSize());
		assertEquals("c", page.getResult().get(0).getPloyName());
		assertEquals("b2", dao.getInfo(b.getPloyId()).getPloyName());
		// The table is emptied behind the DAO; a default page then gets a total of 0 and a null
		// result, not an empty list.
		TestDb.exec("delete from classtime_ploy");
		page = new Page<ClasstimePloy>();
		dao.getClasstimePloyListByPage(page);
		assertEquals(0, page.getTotalPageSize());
		assertNull(page.getResult());
	}
}
