/*
 * Tests TResourceDao and TResourceCatalogDao against one resource, its status, one index entry
 * with a Windows-style path, and three catalog entries. The tests cover how items and their paths
 * come back, lookups by property, query and name, rewriting the virtual paths under a folder, and
 * the status and index DAOs. They also check that a failed update releases its connection and that
 * HQL updates join a caller's transaction. The seed runs before each test, so each starts from
 * these rows.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.*;
import com.dalteria.recordhibernate.entity.form.*;

public class TResourceDaoTest {
	private static final TResourceDao res = DaoFactory.getDao(TResourceDao.class);
	private static final TResourceCatalogDao cat = DaoFactory.getDao(TResourceCatalogDao.class);

	@Before
	public void seed() throws Exception {
		// The Java escapes leave a doubled backslash in the SQL literal, which MySQL stores as one
		// backslash per separator.
		TestDb.exec("delete from t_resource", "delete from t_resource_index", "delete from t_resource_status", "delete from t_resource_catalog",
				"insert into t_resource values (1, 'amy', 60, 480, 640)", "insert into t_resource_status values (1, 3, null)",
				"insert into t_resource_index values (2, 1, 1, 'm1', 'c', '..\\\\webapps\\\\ManagementCenter\\\\data\\\\resources\\\\c.avi')",
				"insert into t_resource_catalog values (1, 0, 0, null, '', 'docs', null, 2, 0, '/root/'),"
						+ " (2, 0, 0, 'avi', 'm1', 'clip', 2, 2, 1, '/root/'), (3, 0, 1, 'png', '', 'inner', null, 2, 4, '/root/docs/')");
	}

	@Test
	public void itemsAreBrowsedWithTheirPaths() throws Exception {
		JsonForm f = res.selectResources(null, "1,2", null).get(1);
		// The stored backslash path comes back as "/msgResource/data/resources/c.avi", with the
		// duration from the resource row.
		assertEquals("/msgResource/data/resources/c.avi", f.getPath());
		assertEquals(60, f.getDuration());
		assertEquals(2, res.selectResources("/root/", "-1", "i").size());
		ResourceForm r = res.selectResource(2).get(0);
		// The path is the virtual folder, the name and the extension: "/root/" + "clip" + ".avi".
		assertEquals("/root/clip.avi", r.getPath());
		assertEquals("http://localhost:8080/ManagementCenter/data/resources/c/video.mp4", r.getMapped());
	}

	@Test
	public void catalogIsLookedUpAndChanged() throws Exception {
		// An unknown property gives an empty list, not an exception.
		assertTrue(cat.findByProperty("noSuchProperty", 1).isEmpty());
		assertEquals("docs", cat.findByPropertyWidthOrder("fid", 0).get(0).getName());
		assertEquals("clip", cat.findByQueryWithOrder("video", "", "/root/").get(0).getName());
		assertEquals("clip", cat.getResourceCatalogByName("amy", 1, "cl").get(0).getName());
		assertEquals(2, cat.findByPath(new ArrayList<String>(Arrays.asList("docs", "clip")), "0").size());
		cat.updateFileVirtual(1, "/root/books/", "/root/docs/");
		// Entry 3 sat under "/root/docs/", so the rewrite moves it to "/root/books/".
		assertEquals("/root/books/", cat.findById(3).getVirtual());
		TResouceStatusDao st = DaoFactory.getDao(TResouceStatusDao.class);
		TResourceStatus s = new TResourceStatus();
		TResourceIndex i = new TResourceIndex();
		// The status id returned by save becomes the index entry's link.
		i.setResouceStatus_id(st.save(s));
		DaoFactory.<TResourceIndexDao>getDao(TResourceIndexDao.class).save(i);
		s.setUploadstatus(4);
		st.update(s);
		assertEquals(4, (int) st.getResourceStatus(i.getResouceStatus_id()).getUploadstatus());
		// A refused update (no row has its id) still closes its session and connection.
		ResourceDao counter = DaoFactory.getDao(ResourceDao.class);
		// Counts the server connections open for the current MySQL user, taken before and after
		// the failing update.
		String connections = "select count(*) from information_schema.processlist where user = substring_index(user(), '@', 1)";
		int open = counter.countResourceBySql(connections);
		// No status row has id -1, so the update below fails with a RuntimeException.
		s.setId(-1);
		try {
			st.update(s);
			fail();
		} catch (RuntimeException expected) {
		}
		assertEquals(open, counter.countResourceBySql(connections));
		// The seeded status and the saved one make 2 rows updated.
		assertEquals(2, (int) st.executeHql("update TResourceStatus set uploadstatus = 3"));
		res.save(new TResource());
		assertEquals(2, (int) res.executeHql("update TResource set creator = 'bob'"));
		// In a caller's transaction the update joins it, and goes with its rollback.
		PlatformTransactionManager transactions = DaoFactory.getDao(PlatformTransactionManager.class);
		// A null definition gives Spring's default transaction settings.
		TransactionStatus caller = transactions.getTransaction(null);
		res.executeHql("update TResource set creator = 'carol'");
		transactions.rollback(caller);
		// The rollback undoes "carol", so the earlier "bob" stays.
		assertEquals("bob", res.findById(1).getCreator());
	}
}
