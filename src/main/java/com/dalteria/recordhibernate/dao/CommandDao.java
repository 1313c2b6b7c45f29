/*
 * Declares the operations on Command entities: lookup by id, name or hex, host and device lists, a
 * paged list, raw Object[] rows, and boolean save, updata and delete.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Command;

import java.util.List;

public interface CommandDao {

	Command getCommandById(int commid);

	/** 获得命令分页 */
	List<Command> getDeviceCommList(Page page) throws Exception;

	List<Command> getHostCommList();

	List<Command> getDeviceCommByName(String cmdname);

	List<Command> getDeviceCommByHex(String cmdhex);

	boolean save(Command command) throws Exception;

	boolean updata(Command command) throws Exception;

	boolean delete(int id) throws Exception;

	List<Command> getCommandList() throws Exception;

	List<Object[]> getSepcCmd(String specid) throws Exception;

	List<Object[]> getAllCmd() throws Exception;
}
