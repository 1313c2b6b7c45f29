/*
 * Checks that DaoFactory returns the same DAO bean for repeated requests, that rows saved through
 * it can be read back, and that main() prints the create table statements.
 */
package com.dalteria.recordhibernate.dao.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;

import com.dalteria.recordhibernate.TestDb;
import com.dalteria.recordhibernate.dao.HostDao;
import com.dalteria.recordhibernate.entity.Host;

public class DaoFactoryTest {

	@Test
	public void daoFromFactorySavesAndReadsBackRows() throws Exception {
		TestDb.exec("delete from host");
		HostDao hostDao = DaoFactory.getDao(HostDao.class);
		for (String name : new String[] { "room-101", "room-102" }) {
			Host host = new Host();
			host.setHostName(name);
			hostDao.saveHost(host);
		}
		// Every call shares one context and its beans, and each DAO call commits its rows.
		assertSame(hostDao, DaoFactory.getDao(HostDao.class));
		List<Host> hosts = hostDao.getHostList();
		assertEquals(2, hosts.size());
		// Rows come back in the order they were saved, so room-102 is second.
		assertEquals("room-102", hosts.get(1).getHostName());
	}

	@Test
	public void mainPrintsTheCreateTableStatements() {
		// System.out is swapped to capture what main prints, and it is restored in finally so a
		// failing main doesn't leave later output captured.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			DaoFactory.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("create table host"));
		assertTrue(printed.toString().contains("create table command_code"));
	}
}
