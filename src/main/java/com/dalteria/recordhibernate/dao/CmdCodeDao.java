/*
 * Declares the operations on command codes: one CommandCode by id, all codes, raw Object[] rows
 * filtered by dspid or by the dspecname and cmdname names, paging through Page, and save, delete
 * and updata answering with a boolean; every method may throw a checked Exception.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.CommandCode;

import java.util.List;

public interface CmdCodeDao {

	CommandCode getCommandCodeInfo(int codeid) throws Exception;

	List<Object[]> getCommandCodesListByDesp(int dspid) throws Exception;

	List<CommandCode> getCommandCodesListAll() throws Exception;

	/** 获得命令码分页 */
	List getDeviceCodeList(Page page) throws Exception;

	boolean save(CommandCode code) throws Exception;

	boolean delete(int codeid) throws Exception;

	boolean updata(CommandCode code) throws Exception;

	List<Object[]> getCodeBydespName(String dspecname, Page page) throws Exception;

	List<Object[]> getCodeBycmdName(String cmdname, Page page) throws Exception;

	List<Object[]> getCodeByname(String dname, String cname, Page page) throws Exception;

	List<String> getCmdNameBydespc(String dspecname) throws Exception;

	List<Object[]> getCmdName() throws Exception;

	List<Object[]> getDspeName() throws Exception;
}
