/*
 * Tests SpecDao and the DAOs around it: device specifications with their commands, translations
 * from spec to command, device types, modes and log types. Before each test the tables are
 * refilled: commands 1 "start" and 2 "stop", type 3 "camera", spec 1 "pa"/"cam-a" of type 3 with
 * commands 1 and 2, and spec 2 "pb"/"cam-b" with no type and command 1. Unknown lookups answer
 * with null, -1 or false instead of throwing, and the tests check each of these.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.*;

public class SpecDaoTest {
	private static final SpecDao dao = DaoFactory.getDao(SpecDao.class);
	/**
	 * Shared like dao; the seed resets the tables both DAOs work on.
	 */
	private static final Spec2commandDao s2cDao = DaoFactory.getDao(Spec2commandDao.class);

	@Before
	public void seed() throws Exception {
		TestDb.exec("delete from dspecification", "delete from spec2command", "delete from dtype", "delete from dmode",
				"delete from logtype", "delete from device_log_type", "delete from command",
				"insert into command(cmd_id,cmd_name) values(1,'start'),(2,'stop')",
				"insert into dtype(dtype_id,dtype_name) values(3,'camera')",
				"insert into dspecification values(1,'pa','cam-a',0,3),(2,'pb','cam-b',0,null)",
				"insert into spec2command(cmd_id,dspec_id) values(1,1),(2,1),(1,2)");
	}

	@Test
	public void specsCrudAndUnknownOnes() throws Exception {
		Dspecification spec = new Dspecification("cam-c", "pc");
		assertTrue(dao.save(spec));
		// Two seeded specs plus the saved one make 3.
		assertEquals(3, dao.getSpecList().size());
		assertEquals(2, (int) ((Dspecification) dao.getSpecByName("cam-b").get(0)).getDspecId());
		// Looked up by "pa", the first column is spec 1's id.
		assertEquals(1, dao.getSpec("pa")[0]);
		// Spec 1's type is 3, from the seed.
		assertEquals(3, dao.getDiveceType(1));
		assertTrue(dao.hasDtype(3));
		spec.setDspecName("cam-d");
		assertTrue(dao.updata(spec));
		assertEquals("cam-d", dao.getSpecById(spec.getDspecId()).getDspecName());
		assertTrue(dao.delete(spec.getDspecId()));
		assertEquals(2, dao.getSpecList().size());
		// A name with no match gives null, not an empty list.
		assertNull(dao.getSpecByName("cam-d"));
		assertNull(dao.getSpec("none"));
		// An unknown spec id gives -1.
		assertEquals(-1, dao.getDiveceType(-1));
		assertFalse(dao.hasDtype(4));
	}

	@Test
	public void pagedSpecsWithCommands() throws Exception {
		// One row per page over two specs: the total is 2 and one row is read.
		Page page = new Page(1, 1);
		List<Object[]> rows = dao.getSpecListByPage(page);
		assertEquals(2, page.getTotalPageSize());
		assertEquals(1, rows.size());
		// Column 4 joins the command ids and column 5 the names in the same order. That order is
		// not fixed, so the expected names follow whichever id order came back.
		assertEquals("1,2".equals(rows.get(0)[4]) ? "start,stop" : "stop,start", rows.get(0)[5]);
		TestDb.exec("delete from dspecification");
		// With no specs the result is null and the total is 0.
		assertNull(dao.getSpecListByPage(page));
		assertEquals(0, page.getTotalPageSize());
	}

	@Test
	public void translations() throws Exception {
		Spec2command s2c = new Spec2command("go", "p", "r", "21");
		s2c.setDspecification(dao.getSpecById(2));
		assertTrue(s2cDao.save(s2c));
		// Spec 1 has the two seeded translations.
		assertEquals(2, s2cDao.getSpec2commandBySpecID(dao.getSpecById(1)).size());
		// Spec 2 now has the seeded command and the new translation.
		assertEquals(2, dao.getSpecRelation(2).size());
		// Returns the number of rows removed: 2 the first time, 0 once none are left.
		assertEquals(2, s2cDao.deleteRelation(1));
		assertEquals(0, s2cDao.deleteRelation(1));
		s2cDao.delete(dao.getSpecById(2));
		assertTrue(s2cDao.getSpec2commandBySpecID(dao.getSpecById(2)).isEmpty());
	}

	@Test
	public void types() throws Exception {
		DTypeDao types = DaoFactory.getDao(DTypeDao.class);
		Dtype projector = new Dtype("projector", "p");
		types.save(projector);
		assertEquals(3, (int) ((Dtype) types.getTypeByName("camera").get(0)).getDtypeId());
		// The seeded camera plus projector make 2 types. The second page of size one holds
		// projector.
		Page<Dtype> page = new Page<Dtype>(2, 1);
		types.getDTypeList(page);
		assertEquals(2, page.getTotalPageSize());
		assertEquals("projector", page.getResult().get(0).getDtypeName());
		projector.setDtypeName("beamer");
		types.updata(projector);
		// After the rename, the old name finds nothing and gives null.
		assertNull(types.getTypeByName("projector"));
		assertEquals("beamer", types.getTypeById(projector.getDtypeId()).getDtypeName());
		assertTrue(types.isDType("camera"));
		// isDType is false for the name no longer in use.
		assertFalse(types.isDType("projector"));
		types.delete(projector);
		assertEquals(1, types.getTypeList().size());
	}

	@Test
	public void modesAndLogTypes() throws Exception {
		// The same three rows go into both log type tables.
		String rows = " values('SYSTEM','s'),('USER','u'),('ALARM','a')";
		TestDb.exec("insert into dmode(dmode_name) values('live'),('record')", "insert into logtype" + rows,
				"insert into device_log_type(logtype_key,logtype_name)" + rows);
		assertEquals(2, DaoFactory.<DModeDao>getDao(DModeDao.class).getDModeList().size());
		LogtypeDao lt = DaoFactory.getDao(LogtypeDao.class);
		DeviceLogTypeDao dlt = DaoFactory.getDao(DeviceLogTypeDao.class);
		// Argument 0 returns all three rows from each table.
		assertEquals(3, lt.getLogType(0).size());
		assertEquals(3, dlt.getLogType(0).size());
		// With argument 1, the log type's first row is USER, and the device log type returns 2
		// rows.
		assertEquals("USER", ((Object[]) lt.getLogType(1).get(0))[0]);
		assertEquals(2, dlt.getLogType(1).size());
	}
}
