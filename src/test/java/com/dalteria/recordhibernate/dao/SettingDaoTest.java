/*
 * Tests the NAS DAO, which links NAS entries to hosts and lists hosts per group or per user, along
 * with the single-row setting and FTP setting DAOs and the host event reads. The host, group and
 * user rows seeded at the start fix which hosts each group and user can reach: group 5 holds hosts
 * 1 and 2 and belongs to user 1, and group 8 holds host 3 and belongs to user 2.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.*;

import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.*;

public class SettingDaoTest {

	@Test
	public void nasIsLinkedToHostsAndListed() throws Exception {
		NasDao dao = DaoFactory.getDao(NasDao.class);
		TestDb.exec("delete from setting_nas", "delete from nas2host", "delete from host", "delete from group2host",
				"delete from group2user", "insert into host (host_id) values (1), (2), (3)", "insert into group2host values (5, 1), (5, 2), (8, 3)",
				"insert into group2user values (5, 1), (8, 2)");
		Nas nas = new Nas();
		nas.setNasRootpath("/n1");
		// saveNas returns the new id. Clearing the id before the second call makes it insert a
		// second row, b, instead of updating a.
		int a = dao.saveNas(nas);
		nas.setNasId(null);
		int b = dao.saveNas(nas);
		nas.setNasRootpath("/n2");
		// This updates b, the id the entity now carries, so a keeps "/n1".
		dao.updateNas(nas);
		assertEquals(b, dao.getNasByPath("/n2").get(0)[0]);
		dao.saveNas2Host(new String[] { "1", "2" }, a);
		// Column 4 of the first listed NAS counts its two linked hosts.
		assertEquals(2, ((Number) dao.getNasList().get(0)[4]).intValue());
		assertEquals(a, (int) dao.findNas("1").getNasId());
		assertEquals("/n1", dao.getHostAndNasListFromSql(5, "hostRelation", 0).get(0)[4]);
		// Hosts of user 1's groups outside group 9: host 3 is in user 2's group only.
		assertEquals(2, dao.getHostAndNasListFromSql(9, "", 1).size());
		dao.deleteFromHost("2");
		// a loses its host links and b is deleted, leaving a as the one NAS in the list.
		dao.deleteFromNas("" + a);
		dao.deleteNas("" + b);
		assertEquals(1, dao.getNasList().size());
		try {
			// Host 2 has no link left, so the delete fails with a RuntimeException.
			dao.deleteFromHost("2");
			fail();
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void settingsAndHostEventsAreRead() throws Exception {
		FtpSettingDao ftp = DaoFactory.getDao(FtpSettingDao.class);
		SettingDao dao = DaoFactory.getDao(SettingDao.class);
		TestDb.exec("delete from ftpsetting", "delete from setting");
		// An empty setting table gives null, not an exception.
		assertNull(dao.getSetting());
		TestDb.exec("insert into ftpsetting (ftp_addr) values ('f1')", "insert into setting values (1, 's1', null)");
		ftp.addFtpSetting(new Ftpsetting());
		dao.saveSetting(new Setting());
		Ftpsetting fs = ftp.getFtpSetting();
		fs.setFtpPort(21);
		ftp.updateFtpSetting(fs);
		assertEquals(21, (int) ftp.getFtpSetting().getFtpPort());
		Setting s = dao.getSetting();
		s.setSettingValue("v");
		dao.updateSetting(s);
		assertEquals("v", dao.getSetting().getSettingValue());
		HostEventDao he = DaoFactory.getDao(HostEventDao.class);
		TestDb.exec("delete from hostevent", "insert into hostevent values (1, null, 'boot'), (2, null, 'halt')");
		assertEquals(2, he.getHostEventList().size());
		assertEquals("halt", he.getHostEventInfo(2).getHeName());
		// An unknown event id gives null.
		assertNull(he.getHostEventInfo(3));
	}
}
