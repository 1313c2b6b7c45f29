/*
 * Tests the command and command-code DAOs over seeded rows: two device commands, start with type
 * 0A and stop with 0B, one code each under spec cam-a, and a second spec cam-b. Each test
 * re-seeds, so it may change or delete rows freely.
 */
package com.dalteria.recordhibernate.dao;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.*;

public class CommandDaoTest {
	/**
	 * Both DAOs are fetched once and shared by every test in the class.
	 */
	private static final CommandDao dao = DaoFactory.getDao(CommandDao.class);
	private static final CmdCodeDao codes = DaoFactory.getDao(CmdCodeDao.class);

	@Before
	public void seed() throws Exception {
		// Command rows are inserted without a column list, so this seed depends on that table's
		// column order.
		TestDb.exec("delete from command", "delete from command_code", "delete from spec2command", "delete from dspecification",
				"insert into dspecification(dspec_id,dspec_name) values(1,'cam-a'),(2,'cam-b')",
				"insert into command values(1,0,'01','power','0A',null,'start'),(2,0,'01','power','0B',null,'stop')",
				"insert into command_code(code_id,code_code,code_type,dspec_id) values(1,'a-start','0A',1),(2,'a-stop','0B',1)");
	}

	@Test
	public void commands() throws Exception {
		// light gets flag 10 and is then treated as a host command: it is the first entry of
		// getHostCommList and getDeviceCommByName finds nothing under its name.
		Command light = new Command("light", null, 0);
		light.setCmdFlag("10");
		assertTrue(dao.save(light));
		assertEquals(3, dao.getCommandList().size());
		assertEquals("stop", dao.getCommandById(2).getCmdName());
		assertEquals(2, (int) dao.getDeviceCommByName("stop").get(0).getCmdId());
		// Both device lookups return lists; the hex lookup matches the seeded 0A command, id 1.
		assertEquals(1, (int) dao.getDeviceCommByHex("0A").get(0).getCmdId());
		assertEquals(light.getCmdId(), dao.getHostCommList().get(0).getCmdId());
		assertNull(dao.getDeviceCommByName("light"));
		light.setCmdName("lamp");
		assertTrue(dao.updata(light));
		assertEquals("lamp", dao.getCommandById(light.getCmdId()).getCmdName());
		// A spec link to command 2 is added first, so the delete must also drop that link: spec 1
		// then has no relations left.
		TestDb.exec("insert into spec2command(cmd_id,dspec_id) values(2,1)");
		assertTrue(dao.delete(2));
		assertNull(dao.getCommandById(2));
		assertEquals(0, DaoFactory.<SpecDao>getDao(SpecDao.class).getSpecRelation(1).size());
	}

	@Test
	public void codesAndNames() throws Exception {
		CommandCode code = new CommandCode();
		// The new code belongs to cam-b and has type 0A, the same as start, which is why start is
		// the command name found for cam-b below.
		code.setDspecification(DaoFactory.<SpecDao>getDao(SpecDao.class).getSpecById(2));
		code.setCodeType("0A");
		code.setCodeCode("b-start");
		assertTrue(codes.save(code));
		assertEquals(3, codes.getCommandCodesListAll().size());
		code.setCodeName("on");
		assertTrue(codes.updata(code));
		assertEquals("on", codes.getCommandCodeInfo(code.getCodeId()).getCodeName());
		// Two command names and two spec names; an empty spec name matches all, giving both
		// command names.
		assertEquals(2, codes.getCmdName().size());
		assertEquals(2, codes.getDspeName().size());
		assertEquals(2, codes.getCmdNameBydespc("").size());
		// Each row is a command name itself, not an array.
		String name = codes.getCmdNameBydespc("cam-b").get(0);
		assertEquals("start", name);
		// Codes of one command name come in no fixed order: only the names order the list.
		String allCodes = (String) dao.getAllCmd().get(0)[2];
		assertTrue(allCodes.endsWith(",a-stop") && allCodes.contains("a-start") && allCodes.contains("b-start"));
		// For spec 1 only cam-a's codes are joined, a-start then a-stop.
		assertEquals("a-start,a-stop", dao.getSepcCmd("1").get(0)[2]);
		// Index 0 of the first row joins the command names of spec 1.
		assertEquals("start,stop", codes.getCommandCodesListByDesp(1).get(0)[0]);
		// The second delete of the same id gives false because the row is already gone.
		assertTrue(codes.delete(code.getCodeId()));
		assertNull(codes.getCommandCodeInfo(code.getCodeId()));
		assertFalse(codes.delete(code.getCodeId()));
	}

	@Test
	public void pagedLists() throws Exception {
		// Page 1 of size 1 holds one command, and the total counts both seeded device commands.
		Page page = new Page(1, 1);
		assertEquals(1, dao.getDeviceCommList(page).size());
		assertEquals(2, page.getTotalPageSize());
		// Index 5 of a code row is the code text; a-stop, the later id, comes first.
		assertEquals("a-stop", ((Object[]) codes.getDeviceCodeList(page).get(0))[5]);
		// The returned rows are not checked here; the call sets the page total to cam-a's two
		// codes.
		codes.getCodeBydespName("cam-a", page);
		assertEquals(2, page.getTotalPageSize());
		assertEquals("a-stop", codes.getCodeBycmdName("stop", page).get(0)[5]);
		assertEquals("a-start", codes.getCodeByname("cam-a", "start", page).get(0)[5]);
		assertEquals(1, page.getTotalPageSize());
		// No cam-b code belongs to stop, so the result is null and the total drops to 0.
		assertNull(codes.getCodeByname("cam-b", "stop", page));
		assertEquals(0, page.getTotalPageSize());
		// With both tables emptied, the paged lists return null rather than empty lists.
		TestDb.exec("delete from command_code", "delete from command");
		assertNull(codes.getDeviceCodeList(page));
		assertNull(dao.getDeviceCommList(page));
	}
}
