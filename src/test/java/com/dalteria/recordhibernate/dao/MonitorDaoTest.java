/*
 * Checks MonitorDao's paging, ranking, per-host usage and listing in one test, against three
 * monitor rows that it deletes and reinserts at its start: two for mac A and one for B. Every
 * count asserted below depends on those rows and on the extra empty Monitor saved right after
 * them.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.*;

import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.Monitor;

public class MonitorDaoTest {

	@Test
	public void usageIsPagedRankedAndSummedPerHost() throws Exception {
		MonitorDao dao = DaoFactory.getDao(MonitorDao.class);
		TestDb.exec("delete from monitor", "insert into monitor (m_mac, m_devicename, m_softname, m_usetime, m_createtime) values"
				+ " ('A', 'pc1', 'word', 10, '2024-01-05'), ('A', 'pc2', 'game', 25, '2024-02-05'), ('B', 'pc3', 'word', 20, '2024-01-06')");
		assertTrue(dao.saveMonitor(new Monitor()));
		Page<Monitor> page = new Page<Monitor>();
		dao.getMonitorList(page, "A", null, null);
		// Only the two rows with mac A pass the filter, so the total held by the page is 2. The
		// total counts rows, not pages.
		assertEquals(2, page.getTotalPageSize());
		assertEquals(3, dao.getRanking().size());
		assertEquals("game", dao.getRanking().get(1)[0]);
		assertEquals(2, dao.getSoftConditionByHostMac("A").size());
		// Of A's two rows, only the 2024-01-05 one falls inside January. So the dated overload
		// finds one entry where the undated one finds two.
		assertEquals(1, dao.getSoftConditionByHostMac("A", "2024-01-01", "2024-01-31").size());
		// A null mac gives null, not an empty list.
		assertNull(dao.getSoftConditionByHostMac(null));
		assertEquals("pc2", dao.getMonitorList().get(1)[1]);
	}
}
