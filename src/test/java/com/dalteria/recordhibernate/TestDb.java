/*
 * Test helper that opens a new JDBC connection on each call and runs raw SQL on the configured
 * database.
 */
package com.dalteria.recordhibernate;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import com.dalteria.recordhibernate.entity.tools.ConfigUtil;

/** Test helper: plain JDBC on the database of jdbc.properties, to empty tables and seed rows. */
public final class TestDb {

	private TestDb() {
	}

	/** Runs each statement in order, e.g. "delete from host" or an insert of a link row. */
	public static void exec(String... statements) throws Exception {
		// Try-with-resources closes the connection and the statement even when a statement fails;
		// a failing statement stops the rest of the list from running.
		try (Connection connection = DriverManager.getConnection(ConfigUtil.getJdbcConfig("jdbc.url"),
				ConfigUtil.getJdbcConfig("jdbc.username"), ConfigUtil.getJdbcConfig("jdbc.password"));
				Statement statement = connection.createStatement()) {
			for (String sql : statements) {
				statement.execute(sql);
			}
		}
	}
}
