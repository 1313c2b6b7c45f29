package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Monitor;

import java.util.List;

/**
 * Members are implicitly public abstract. getMonitorList and getSoftConditionByHostMac are each
 * overloaded, so the chosen form depends on the number and types of arguments.
 */
public interface MonitorDao
{
	/**
	 * @description 保存Monitor数据
	 * @param monitor
	 * @return
	 * @throws Exception
	 */
	boolean saveMonitor(Monitor monitor) throws Exception;

	/**
	 * @description 查询监控列表
	 * @param page
	 * @param mac
	 * @param startTime
	 * @param endTime
	 * @throws Exception
	 */
	void getMonitorList(Page<Monitor> page, String mac, String startTime, String endTime) throws Exception;

	/**
	 * @description 获取监控排行
	 * @return
	 */
	List<Object[]> getRanking();

	/**
	 * @description 根据条件查询监控列表
	 * @param mac
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	List<Object[]> getSoftConditionByHostMac(String mac, String startTime, String endTime);

	/**
	 * @description 根据终端查询监控详情
	 * @param mac
	 * @return
	 */
	List<Object[]> getSoftConditionByHostMac(String mac);

	/**
	 * @description 获取所有监控记录
	 * @return
	 */
	List<Object[]> getMonitorList();

}
