/*
 * Tests the lesson DAO, where a lesson sits at a place given by host, week day and section, either
 * in the week timetable with no date or in a dated timetable. Each test empties lessons and group
 * links and builds lessons through lesson(), then checks that the update methods replace the
 * lesson at a place, that dated and undated lessons stay apart, and the date range, group, update
 * and delete calls.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.Curriculum;

public class CurriculumDaoTest {

	private CurriculumDao dao;

	@Before
	public void setUp() throws Exception {
		// Group links are emptied too, as the group test inserts its own.
		TestDb.exec("delete from curriculum", "delete from group2host");
		dao = DaoFactory.getDao(CurriculumDao.class);
	}

	/** A lesson of host 1; date null puts it in the week timetable. */
	private static Curriculum lesson(int week, int section, String date, String subject) throws Exception {
		Curriculum curriculum = new Curriculum();
		curriculum.setCurHost(1);
		curriculum.setCurWeek(week);
		curriculum.setCurSection(section);
		curriculum.setCurDate(date == null ? null : new SimpleDateFormat("yyyy-MM-dd").parse(date));
		curriculum.setCurSubject(subject);
		return curriculum;
	}

	@Test
	public void weekTimetableKeepsOneLessonAPlace() throws Exception {
		// The third call hits the same place as the first, so music replaces math instead of
		// adding a row: two lessons remain.
		dao.updateWeekCurriculum(lesson(1, 2, null, "math"));
		dao.updateWeekCurriculum(lesson(1, 1, null, "art"));
		dao.updateWeekCurriculum(lesson(1, 2, null, "music"));
		List<Curriculum> monday = dao.getCurriculumList(1, 1);
		assertEquals(2, monday.size());
		// art, section 1, comes first though saved second, so the list is ordered by section.
		assertEquals("art", monday.get(0).getCurSubject());
		// getCurriculum takes the section as its second argument and getCurriculum_week as its
		// third; both other arguments are 1 in each call.
		assertEquals("music", dao.getCurriculum(1, 2, 1).getCurSubject());
		assertEquals("music", dao.getCurriculum_week(1, 1, 2).getCurSubject());
		// an empty place holds no lesson
		assertNull(dao.getCurriculum(1, 3, 1));
		// With 2 as the section, music is removed and art is left.
		dao.delWeekCurriculum(1, 1, 2);
		assertEquals(1, dao.getCurriculumList(1, 1).size());
	}

	@Test
	public void dateTimetableIsApartFromTheWeekTimetable() throws Exception {
		// art is saved directly with no date, so it belongs only to the week timetable.
		dao.save(lesson(1, 1, null, "art"));
		dao.updateDateCurriculum(lesson(1, 1, "2024-03-04", "math"));
		// Same place and date again: music replaces math.
		dao.updateDateCurriculum(lesson(1, 1, "2024-03-04", "music"));
		dao.updateDateCurriculum(lesson(7, 2, "2024-03-10", "sport"));
		dao.updateDateCurriculum(lesson(1, 1, "2024-03-11", "history"));
		// Four rows in all, art, music, sport and history, because math was replaced.
		assertEquals(4, dao.getCurriculumList().size());
		// Dated lessons stay out of the week list, so only art is in it.
		assertEquals(1, dao.getCurriculumList(1, 1).size());
		// the seven days from 2024-03-04: the 10th is in, the 11th is not
		List<Curriculum> term = dao.getCurriculumList(1, "2024-03-04");
		assertEquals(2, term.size());
		// music on the 4th sorts before sport on the 10th.
		assertEquals("music", term.get(0).getCurSubject());
		assertEquals("sport", dao.getCurriculum_term(term.get(1).getCurDate(), 1, 2).getCurSubject());
		// Index 7 of this row array is the subject.
		assertEquals("music", dao.getCurriculum(1, "2024-03-04", 1).get(0)[7]);
		assertEquals("music", dao.getCurriculum(1, 1, "2024-03-04").getCurSubject());
		// Section 2 has no lesson on the 4th, so null.
		assertNull(dao.getCurriculum(1, 2, "2024-03-04"));
		dao.delDateCurriculum(1, 1, "2024-03-04");
		assertTrue(dao.getCurriculum(1, "2024-03-04", 1).isEmpty());
		// Deleting the dated lesson leaves the undated art at the same host, week and section.
		assertEquals("art", dao.getCurriculum(1, 1, 1).getCurSubject());
	}

	@Test
	public void groupListHoldsTheLessonsOfItsHosts() throws Exception {
		// Group 4 holds hosts 1 and 2 and group 5 holds host 3; each host gets one lesson, so
		// group 4 lists two and group 5 lists host 3's.
		TestDb.exec("insert into group2host(group_id,host_id) values(4,1),(4,2),(5,3)");
		for (int host = 1; host <= 3; host++) {
			Curriculum curriculum = lesson(1, 1, null, "art");
			curriculum.setCurHost(host);
			dao.save(curriculum);
		}
		assertEquals(2, dao.getCurriculumList(4).size());
		assertEquals(3, dao.getCurriculumList(5).get(0).getCurHost());
	}

	@Test
	public void updatesDeletesAndEmptiesLessons() throws Exception {
		Curriculum art = lesson(1, 1, null, "art");
		dao.save(art);
		dao.save(lesson(1, 2, null, "math"));
		// Changing a field on the saved object and calling update writes it; index 6 of a
		// getCurriculum row is the teacher.
		art.setCurTeacher("Li");
		dao.update(art);
		assertEquals("Li", dao.getInfo(art.getCurId()).getCurTeacher());
		assertEquals("Li", ((Object[]) dao.getCurriculum().get(0))[6]);
		// delete gives true once and false for the id once it is gone.
		assertTrue(dao.delete(art.getCurId()));
		assertFalse(dao.delete(art.getCurId()));
		assertNull(dao.getInfo(art.getCurId()));
		// trucateCurrriculum removes every lesson, so the list ends empty.
		dao.trucateCurrriculum();
		assertTrue(dao.getCurriculum().isEmpty());
	}
}
