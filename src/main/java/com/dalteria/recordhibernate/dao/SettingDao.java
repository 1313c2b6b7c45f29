/*
 * Declares how the system Setting is read with no key, updated and saved.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Setting;

public interface SettingDao {

	/** 获取系统设置信息 */
	Setting getSetting() throws Exception;

	void updateSetting(Setting setting) throws Exception;

	void saveSetting(Setting setting) throws Exception;
}
