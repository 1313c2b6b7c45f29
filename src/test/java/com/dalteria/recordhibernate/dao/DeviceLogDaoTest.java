/*
 * Tests the device log DAO's paged and filtered listings and the device use ranking. setUp empties
 * the log, log type, use and host tables, seeds two log types and two hosts, then saves three logs
 * whose times are offsets from T in seconds. Each listing call fills the total and result of the
 * Page it is given, and the last argument, belong, 0 or 1, widens or narrows the types listed.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.DeviceLog;
import com.dalteria.recordhibernate.entity.DeviceUse;

public class DeviceLogDaoTest {
	/**
	 * T is in epoch seconds; times are built as (T + seconds) * 1000L, the long factor keeping the
	 * millisecond value from overflowing int.
	 */
	private static final int T = 1700000000;
	private DeviceLogDao logDao;

	@Before
	public void setUp() throws Exception {
		TestDb.exec("delete from device_log", "delete from device_log_type", "delete from device_use", "delete from host",
				"insert into device_log_type(logtype_key,logtype_name) values('SYSTEM','System'),('ALARM','Alarm')",
				"insert into host(host_id,host_name) values(1,'room-1'),(2,'room-2')");
		logDao = DaoFactory.getDao(DeviceLogDao.class);
		// Ids and times rise together: SYSTEM .1 at T, ALARM .1 at T+100, ALARM .2 at T+200.
		save("SYSTEM", "10.0.0.1", 0);
		save("ALARM", "10.0.0.1", 100);
		save("ALARM", "10.0.0.2", 200);
	}

	private void save(String type, String ip, int seconds) throws Exception {
		DeviceLog log = new DeviceLog();
		log.setLogType(type);
		log.setLogIp(ip);
		log.setLogTime(new Date((T + seconds) * 1000L));
		log.setLogContent(type + " " + ip);
		// Every seeded save must report true, so a failed seed stops the test here.
		assertTrue(logDao.save(log));
	}

	private Page<Object[]> page(int pageNo, int pageSize) {
		return new Page<Object[]>(pageNo, pageSize);
	}

	@Test
	public void savedLogsListNewestFirstWithTypeNameAndTooLongContentIsRefused() throws Exception {
		Page<Object[]> page = page(1, 10);
		// With belong 0 every type is listed; the newest log, ALARM from .2, comes first, with
		// type key, type name from the type table and IP at indexes 1 to 3.
		logDao.devicelogList(page, 0);
		assertEquals(3, page.getTotalPageSize());
		assertArrayEquals(new Object[] { "ALARM", "Alarm", "10.0.0.2" }, Arrays.copyOfRange(page.getResult().get(0), 1, 4));
		DeviceLog tooLong = new DeviceLog();
		// 300 characters of x: the save gives false rather than throwing, and no row is added, as
		// the totals after it show.
		tooLong.setLogContent(new String(new char[300]).replace('\0', 'x'));
		assertFalse(logDao.save(tooLong));
		logDao.devicelogList(page, 1);
		assertEquals("belong 1 leaves out SYSTEM", 2, page.getTotalPageSize());
		// Page 2 of size 2 over three rows, newest first, holds only the oldest log, SYSTEM at T;
		// the total is the row count, 3.
		Page<Object[]> second = page(2, 2);
		logDao.devicelogList(second, 0);
		assertEquals(3, second.getTotalPageSize());
		assertEquals("SYSTEM 10.0.0.1", second.getResult().get(0)[5]);
	}

	@Test
	public void typeAndIpFilterAndEmptyMeansAll() throws Exception {
		Page<Object[]> page = page(1, 10);
		// Type and IP both filter: one ALARM log from .1.
		logDao.devicelogListByTypeAndIp("ALARM", page, "10.0.0.1", 0);
		assertEquals(1, page.getTotalPageSize());
		assertEquals("ALARM 10.0.0.1", page.getResult().get(0)[5]);
		// An empty type matches every type: SYSTEM and ALARM from .1 give 2.
		logDao.devicelogListByTypeAndIp("", page, "10.0.0.1", 0);
		assertEquals(2, page.getTotalPageSize());
		// A null type also matches every type, but belong 1 drops SYSTEM, leaving 1.
		logDao.devicelogListByTypeAndIp(null, page, "10.0.0.1", 1);
		assertEquals(1, page.getTotalPageSize());
		Page<Object[]> none = page(1, 10);
		logDao.devicelogListByTypeAndIp("ALARM", none, "10.9.9.9", 0);
		assertEquals(0, none.getTotalPageSize());
		assertNull(none.getResult());
	}

	@Test
	public void timeRangeIncludesBothEnds() throws Exception {
		Page<Object[]> page = page(1, 10);
		// From T to T+100 takes the logs at both ends; a null type and an empty IP match all.
		// Newest first puts ALARM .1, at T+100, ahead.
		logDao.devicelogListByTimeAndIP(T, T + 100, null, page, "", 0);
		assertEquals(2, page.getTotalPageSize());
		assertEquals("ALARM 10.0.0.1", page.getResult().get(0)[5]);
		// Starting at T+1 drops the SYSTEM log at T; ALARM .2 at T+200 sits on the end point and
		// is still counted.
		logDao.devicelogListByTimeAndIP(T + 1, T + 200, "ALARM", page, "10.0.0.2", 1);
		assertEquals(1, page.getTotalPageSize());
	}

	@Test
	public void rankingCountsUsesInTheRangeMostUsedFirst() throws Exception {
		DeviceUseDao useDao = DaoFactory.getDao(DeviceUseDao.class);
		// Each pair is a host id and a day of January 2024 at 08:00; host 1's use on day 20 falls
		// outside the range used below.
		int[][] uses = { { 1, 1 }, { 2, 2 }, { 2, 3 }, { 1, 20 } };
		for (int[] use : uses) {
			DeviceUse deviceUse = new DeviceUse();
			deviceUse.setHostId(use[0]);
			// Days under 10 get a leading zero so Timestamp.valueOf gets the yyyy-mm-dd hh:mm:ss
			// form it needs.
			deviceUse.setUseTime(java.sql.Timestamp.valueOf("2024-01-" + (use[1] < 10 ? "0" : "") + use[1] + " 08:00:00"));
			assertTrue(useDao.saveDevice(deviceUse));
		}
		// The range from the 1st at 08:00 to the 10th holds three uses, host 2 twice and host 1
		// once, the latter exactly at the start; host 2 ranks first with 2 and its name from the
		// host table.
		List<Object[]> ranking = useDao.getRanking("2024-01-01 08:00:00", "2024-01-10 00:00:00");
		assertEquals(2, ranking.size());
		// Id and count come back as some Number type, so they are turned into int before
		// comparing.
		assertArrayEquals(new Object[] { 2, "room-2", 2 }, new Object[] { ((Number) ranking.get(0)[0]).intValue(),
				ranking.get(0)[1], ((Number) ranking.get(0)[2]).intValue() });
		assertEquals("room-1", ranking.get(1)[1]);
		assertTrue("reversed range", useDao.getRanking("2024-01-10", "2024-01-01").isEmpty());
	}
}
