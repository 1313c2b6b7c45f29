/*
 * Each test empties one table, seeds it with plain SQL and reads it back through one DAO, checking
 * row counts, row order and the filter argument.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.*;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.Eventfield;

/** The read-only DAOs over seeded rows: device configuration, layout window, event fields. */
public class DeviceConfigDaoTest {

	@Test
	public void configListAndListFilteredByChange() throws Exception {
		TestDb.exec("delete from device_config", "insert into device_config(config_name,config_value,config_change)"
				+ " values('fps','25','1'),('port','554','0'),('bitrate','2048','1')");
		DeviceConfigDao dao = DaoFactory.getDao(DeviceConfigDao.class);
		// Rows are arrays with the name at index 1, in insertion order, so port is second.
		List<Object[]> all = dao.getDeviceConfigList();
		assertEquals(3, all.size());
		assertEquals("port", all.get(1)[1]);
		// The argument filters on config_change: fps and bitrate have 1, giving two rows with
		// bitrate last; no row has 9, giving an empty list, not null.
		List<Object[]> changed = dao.getDeviceConfigList("1");
		assertEquals(2, changed.size());
		assertEquals("bitrate", changed.get(1)[1]);
		assertTrue(dao.getDeviceConfigList("9").isEmpty());
	}

	@Test
	public void layoutWindowMapsNamesToValuesInOrder() throws Exception {
		TestDb.exec("delete from layout_window",
				"insert into layout_window(window_name,window_value) values('main','0,0,1920,1080'),('pip','1440,810,480,270')");
		Map<String, String> layout = DaoFactory.<LayoutWindowDao>getDao(LayoutWindowDao.class).getLayoutWindow();
		// Keys come back as main then pip, so the returned map must keep the rows' order rather
		// than a hash order.
		assertArrayEquals(new Object[] { "main", "pip" }, layout.keySet().toArray());
		assertEquals("1440,810,480,270", layout.get("pip"));
	}

	@Test
	public void eventFieldsFoundListedAndByBelong() throws Exception {
		TestDb.exec("delete from eventfield", "insert into eventfield(field_id,field_name,field_belong)"
				+ " values(1,'start','record'),(2,'stop','record'),(3,'alarm','device')");
		EventFieldDao dao = DaoFactory.getDao(EventFieldDao.class);
		// Lookup by id gives the entity itself, not a row array.
		Eventfield field = dao.getEventFieldInfo(2);
		assertEquals("stop", field.getFieldName());
		assertNull("unknown id", dao.getEventFieldInfo(99));
		assertEquals(3, dao.getEventFieldList().size());
		// Two rows belong to record, with stop second and its name at index 1.
		List<Object[]> record = dao.getEventFieldListByBelong("record");
		assertEquals(2, record.size());
		assertEquals("stop", record.get(1)[1]);
	}
}
