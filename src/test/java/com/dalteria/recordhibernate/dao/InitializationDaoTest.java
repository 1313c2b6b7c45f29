/*
 * Three setting DAOs on tables emptied and seeded per test: initialization values read back as
 * channel lists, logos saved and updated, and record naming flags kept in a single row. Updates
 * and saves report failure as false, and the tests check that a failed call leaves the row count
 * unchanged.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.Initialization;
import com.dalteria.recordhibernate.entity.Logo;
import com.dalteria.recordhibernate.entity.RecordNameSetting;

/** The setting DAOs that write: initialization, logos, record file naming. */
public class InitializationDaoTest {

	@Test
	public void initializationUpdatedListedAndReadByType() throws Exception {
		TestDb.exec("delete from initialization", "insert into initialization(ini_id,ini_type,ini_value)"
				+ " values(1,'camera','1, 2,4'),(2,'vga','3'),(3,'empty','')");
		InitializationDao dao = DaoFactory.getDao(InitializationDao.class);
		assertEquals(3, dao.getInitializationList().size());
		Initialization vga = dao.getInitializationListbytype("vga");
		vga.setIniValue("3,5");
		assertTrue(dao.updateInitializationInfo(vga));
		// getChannel splits the comma list and drops spaces: "1, 2,4" gives 1, 2 and 4; an empty
		// value and an unknown type both give an empty list.
		assertEquals(Arrays.asList("3", "5"), dao.getChannel("vga"));
		assertEquals(Arrays.asList("1", "2", "4"), dao.getChannel("camera"));
		assertTrue(dao.getChannel("empty").isEmpty());
		assertTrue(dao.getChannel("none").isEmpty());
		assertNull(dao.getInitializationListbytype("none"));
		// An id with no row makes the update give false and leaves the table at three rows.
		vga.setIniId(99);
		assertFalse("no row with that id", dao.updateInitializationInfo(vga));
		assertEquals(3, dao.getInitializationList().size());
	}

	@Test
	public void logosSavedUpdatedListed() throws Exception {
		TestDb.exec("delete from setting_logo");
		LogoDao dao = DaoFactory.getDao(LogoDao.class);
		for (String name : new String[] { "school", "channel" }) {
			Logo logo = new Logo();
			logo.setLogoName(name);
			assertTrue(dao.saveLogo(logo));
		}
		// Logos list in save order, so index 1 is channel.
		Logo logo = dao.getLogoList().get(1);
		logo.setLogoUsing(1);
		assertTrue(dao.updateLogo(logo));
		List<Logo> logos = dao.getLogoList();
		assertEquals(2, logos.size());
		assertEquals(Integer.valueOf(1), logos.get(1).getLogoUsing());
		logo.setLogoId(99);
		assertFalse("no row with that id", dao.updateLogo(logo));
		// With the id cleared and a 300-character site, the save gives false and adds no row.
		logo.setLogoId(null);
		logo.setLogoSite(new String(new char[300]));
		assertFalse("too long", dao.saveLogo(logo));
		assertEquals(2, dao.getLogoList().size());
	}

	@Test
	public void recordNameFlagsCreateThenUpdateOneRow() throws Exception {
		TestDb.exec("delete from record_name_setting");
		RecordNameSettingDao dao = DaoFactory.getDao(RecordNameSettingDao.class);
		// The second call updates the one row instead of adding another; the getters read back its
		// flags, false, true and true, in argument order.
		dao.setRecordName(true, false, true);
		dao.setRecordName(false, true, true);
		List<RecordNameSetting> settings = dao.getRecordNameSetting();
		assertEquals(1, settings.size());
		RecordNameSetting s = settings.get(0);
		assertEquals(Arrays.asList(false, true, true),
				Arrays.asList(s.getAdpterProductType(), s.getAdpterRoomType(), s.getProductTypeName()));
	}
}
