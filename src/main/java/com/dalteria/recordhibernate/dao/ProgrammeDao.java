package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Programme;

import java.util.HashMap;
import java.util.List;

public interface ProgrammeDao {

	Programme getProgramme(int id) throws Exception;

	List<Object[]> getProgrammeById(int id) throws Exception;

	/**
	 * 获取此录制方案下的所有主机
	 * 
	 * @param programme
	 *            此录制方案
	 * @return 此录制方案下所有主机
	 */
	HashMap<String, Integer> getProgrammeHosts(Programme programme) throws Exception;

	/**
	 * Returns nothing, so the Page argument is the only place this overload can hand results back.
	 */
	void getProgrammeList(Page<Programme> page) throws Exception;

	List<Programme> getProgrammeList() throws Exception;

	/**
	 * 获取当前用户下的录制方案列表
	 * 
	 * @param page
	 *            分页对象
	 * @param userId
	 *            当前用户ID
	 * @return
	 */
	List<Object[]> getProgrammeListByUser(Page page, int userId) throws Exception;

	/**
	 * 保存录制方案
	 * 
	 * @param programme
	 *            要保存的录制方案对象
	 * @return 保存成功返回true,否则返回false
	 */
	boolean saveProgramme(Programme programme) throws Exception;

	/**
	 * 更新录制方案
	 * 
	 * @param programme
	 *            要更新的录制方案对象
	 * @return 更新成功返回true,否则返回false
	 */
	boolean updateProgramme(Programme programme) throws Exception;

	/**
	 * Takes only the id and returns nothing; the overload taking a Programme reports success as a
	 * boolean.
	 */
	void delProgramme(int id) throws Exception;

	/**
	 * 删除录制方案<br>
	 * 删除录制方案时，连同programme_host一并删除<br>
	 * 同时通知相关主机更新录制方案
	 * 
	 * @param programme
	 *            要删除的录制方案
	 * @return 删除成功返回true,否则返回false
	 */
	boolean delProgramme(Programme programme) throws Exception;

	void delProgrammeHostBySql(int programmeId) throws Exception;

	boolean isProgrammeHostExists(int programmeId) throws Exception;

	boolean isProgrammeHostExistsByHost(int hostId) throws Exception;

	/**
	 * 将指定录制方案添加到指定主机<br>
	 * 添加过程中将同时添加相应的programme_host
	 * 
	 * @param programmeId
	 * @param hostId
	 * @param hostName
	 * @throws Exception
	 */
	void addProgrammeToHost(int programmeId, int hostId, String hostName) throws Exception;

	void delProgrammeHostByProgramme(int programmeId) throws Exception;

	/**
	 * Takes both a programme id and a host id, unlike the other programme-host deletes, which take
	 * one id.
	 */
	void deProgrammeHostBySql(int programmeId, int hostId) throws Exception;

	void delProgrammeHostByHost(int hostId) throws Exception;
}
