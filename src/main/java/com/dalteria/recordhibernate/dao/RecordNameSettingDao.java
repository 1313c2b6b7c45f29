package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.RecordNameSetting;

import java.util.List;

/**
 * Naming rules are written as three boolean flags and read back as a list of RecordNameSetting
 * rows.
 */
public interface RecordNameSettingDao {
	/**
	 * 设置录制文件命名规则
	 * 
	 * @param adpterProductType
	 * @param adpterRoomType
	 * @param productTypeName
	 * @throws Exception 
	 */
	void setRecordName(boolean adpterProductType, boolean adpterRoomType, boolean productTypeName)
			throws Exception;

	/**
	 * 获取录制文件命名规则设置信息
	 * @return
	 * @throws Exception 
	 */
	List<RecordNameSetting> getRecordNameSetting() throws Exception;

}
