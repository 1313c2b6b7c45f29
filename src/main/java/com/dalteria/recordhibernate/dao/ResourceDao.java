package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Resource;

import java.util.List;

public interface ResourceDao {

	/**
	 * Returns nothing; the Page argument is the only way results can come back.
	 */
	void getResourceListByPageSql(Page page, String hostAndSpeakerName, String order) throws Exception;

	/**
	 * 获得资源分页,使用IP作为关联
	 * 
	 * @param page
	 * @param hostAndSpeakerName
	 * @param order
	 * @param ip
	 *            若无,传入null
	 * @param beginDate
	 * @param endDate
	 * @throws Exception
	 */
	void getResourceListByPageWithIpSql(Page page, String hostAndSpeakerName, String order, String ip,
			String beginDate, String endDate) throws Exception;

	Resource getResourceInfoById(int id) throws Exception;

	/**
	 * 添加资源信息<br>
	 * Resource bean.
	 * 
	 * @param resource
	 *            要添加的资源对象中,必须包含user_id,user_name,group_id,group_name,ip 5个参数
	 */
	int addResource(Resource resource) throws Exception;

	/**
	 * 更新资源信息
	 * 
	 * @param resource
	 *            要更新的资源对象,传入的对象必须包含id,user_id,user_name,group_id,group_name,brief,
	 *            name这7个参数.<br>
	 *            其中brief和name可以是现有的值
	 */
	void updateResourceInfo(Resource resource) throws Exception;

	/**
	 * Takes a complete SQL string rather than a Resource entity.
	 */
	void updateResourceInfoBySql(String sql) throws Exception;

	void delResource(int id) throws Exception;

	int countResource() throws Exception;

	/**
	 * Counts with a caller-supplied SQL string; countResource takes no filter.
	 */
	int countResourceBySql(String sql) throws Exception;

	Object queryResourcePath() throws Exception;

	Object getIdByPath(Resource resource) throws Exception;

	Object getDataexist(String name, String resId) throws Exception;

	List<Object[]> getResourceNasDelTime(String resPath, String dateTime) throws Exception;
}
