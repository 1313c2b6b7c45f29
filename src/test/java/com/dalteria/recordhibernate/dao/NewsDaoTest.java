/*
 * Runs NewsDao through sending news to hosts, paged listing by group, listing per user, checks on
 * host links and news CRUD, all in one test. The test rests on the rows it inserts first: group 5
 * holds host 1 only, and news 1 to 3 belong to user 7, with news 3 on device type tv. Later
 * assertions depend on the links the four sendNews calls make, so their order and arguments
 * matter.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.*;

import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.News;

public class NewsDaoTest {
	/**
	 * One shared instance; the test clears its own tables, so no state carries over between runs.
	 */
	private static final NewsDao dao = DaoFactory.getDao(NewsDao.class);

	@Test
	public void newsIsSentListedAndChanged() throws Exception {
		TestDb.exec("delete from news", "delete from host2news", "delete from group2host", "insert into group2host values (5, 1)",
				"insert into news (n_id, uid, n_type, n_status, n_devicetype) values (1, 7, 1, 0, 'pc'), (2, 7, 1, 0, 'pc'), (3, 7, 1, 0, 'tv')");
		dao.sendNews(1, 1, "r1", 1);
		dao.sendNews(1, 2, "r2", 1);
		dao.sendNews(2, 2, "r2", 0);
		dao.sendNews(3, 1, "r1", 1);
		Page<java.util.Map<?, ?>> page = new Page<java.util.Map<?, ?>>();
		// Group "0" counts both pc news, 1 and 2; news 3 is tv.
		dao.getNewsListByPage(page, "0", "1", "pc");
		assertEquals(2, page.getTotalPageSize());
		// Group 5 holds only host 1, so only news 1 is left, and its hostIds is "1".
		dao.getNewsListByPage(page, "5", "1", "pc");
		assertEquals(1, page.getTotalPageSize());
		assertEquals("1", page.getResult().get(0).get("hostIds"));
		assertEquals(2, dao.getRichNewsByUserId(new Page(), "7", "1", "pc").getResult().size());
		// User 8 owns no news, so the result is left null rather than an empty list.
		assertNull(dao.getRichNewsByUserId(new Page(), "8", "1", "pc").getResult());
		assertEquals("1,2", dao.getHostsByNewId(1).get("hostIds"));
		assertFalse(dao.isNewsHostExists(2));
		assertTrue(dao.delNewsHostByHost(2));
		assertTrue(dao.isNewsHostExists(2));
		assertFalse(dao.delNewsHostByHost(2));
		assertEquals(2, dao.countNewsBySql("select count(*) from host2news where status = 2"));
		News n = dao.getNewsInfoById(dao.addNews(new News()));
		n.setnCont("b");
		dao.updateNews(n);
		dao.delNews(1);
		// Seeded news 1 to 3, minus news 1, plus the added one leaves three rows. Index 2 is the
		// added news with its changed content.
		assertEquals("b", dao.getNewsList().get(2).getnCont());
	}
}
