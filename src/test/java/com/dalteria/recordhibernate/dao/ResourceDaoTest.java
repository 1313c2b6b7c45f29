/*
 * Exercises ResourceDao and VideoDao in one test over two seeded resources and two videos of
 * resource 1. The test covers paged and filtered listing, path lookups, updates by entity and by
 * SQL, and deletes. Updates and deletes that match no row throw a RuntimeException, and the test
 * relies on that. The video checks depend on what the resource steps left behind: resource 1 still
 * exists, and one empty video has been added.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.*;

public class ResourceDaoTest {
	private static final ResourceDao res = DaoFactory.getDao(ResourceDao.class);

	@Test
	public void resourcesAndVideosAreListedAndChanged() throws Exception {
		TestDb.exec("delete from resource", "delete from video", "insert into resource (res_id, res_name, host_ip, host_name, res_status,"
				+ " res_path, res_updatetime) values (1, 'math', 'ip1', 'room1', 0, '/n/math', '2024-01-01'),"
				+ " (2, 'art', 'ip2', 'room2', 0, '/n/art', '2024-02-01')");
		Page page = new Page();
		// Both names contain "room". The first row of the map-based result is art, the resource
		// with the later update time and higher id.
		res.getResourceListByPageSql(page, "room", null);
		assertEquals("art", ((Map<?, ?>) page.getResult().get(0)).get("res_name"));
		// Only math has ip1 and an update time inside the range, so the total is 1.
		res.getResourceListByPageWithIpSql(page, "room", "res_name", "ip1", "2023-12-01", "2024-01-31");
		assertEquals(1, page.getTotalPageSize());
		assertEquals("/n/art", res.queryResourcePath());
		// Of the two resources under "/n", one is counted for 2024-01-15.
		assertEquals(1, res.getResourceNasDelTime("/n", "2024-01-15").size());
		// A path with a quote in it runs without error and finds nothing.
		assertEquals(0, res.getResourceNasDelTime("/teachers' share", "2024-01-15").size());
		Resource r = res.getResourceInfoById(1);
		assertEquals(1, res.getIdByPath(r));
		r.setResTitle("t");
		res.updateResourceInfo(r);
		res.updateResourceInfoBySql("update resource set res_grade = 'g' where res_title = 't'");
		assertEquals("g", res.getResourceInfoById(1).getResGrade());
		try {
			res.updateResourceInfoBySql("update resource set res_grade = 'g' where res_id = 0");
			fail();
		} catch (RuntimeException expected) {
		}
		res.delResource(2);
		res.addResource(new Resource());
		// Resource 2 is gone. The count is back to 2 because of the added empty resource.
		assertNull(res.getResourceInfoById(2));
		assertEquals(2, res.countResourceBySql("select count(*) from resource"));
		VideoDao vid = DaoFactory.getDao(VideoDao.class);
		TestDb.exec("insert into video (video_id, video_name, video_status, video_upload, video_time, res_id) values"
				+ " (1, 'v0', 0, 1, '2024-01-01', 1), (2, 'v1', 0, 1, '2024-01-02', 1)");
		vid.saveVideo(new Video());
		// Column 8 of the first row for resource 1 is 1.
		assertEquals(1, ((Object[]) vid.getVideoByRid(1).get(0))[8]);
		assertEquals(2, vid.getVideoListFromSql(1, "", 0).size());
		// The second page of size one holds a single row, which is v0.
		page = new Page(2, 1);
		vid.getVideoListByPageSql(page, 1, "video_name");
		assertEquals(1, page.getResult().size());
		assertEquals("v0", ((Map<?, ?>) page.getResult().get(0)).get("video_name"));
		assertEquals(1, res.getDataexist("v0", "1"));
		vid.initialVideoUpload();
		// None is marked now, the usual state: resetting again is no error.
		vid.initialVideoUpload();
		// Video 2 marked as uploaded is the only one counted.
		vid.updateVideoUpload("2", 1);
		assertEquals(1, vid.countUploadNumber());
		Video v = vid.getVideo(1);
		v.setVideoName("x");
		vid.updateVideo(v);
		assertEquals("x", vid.getVideoInfoByRid(1).getVideoName());
		vid.delVideo(1);
		// delVideo removes video 1, and delVideoByRid removes v1, resource 1's other video. The
		// one left is the empty video saved earlier.
		vid.delVideoByRid(1);
		assertEquals(1, vid.countVideo());
		try {
			// Resource 1 has no videos left, so the same delete now throws.
			vid.delVideoByRid(1);
			fail();
		} catch (RuntimeException expected) {
		}
	}
}
