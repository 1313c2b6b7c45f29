/*
 * Declares reading, adding and updating a single Ftpsetting; getFtpSetting takes no key, and
 * addFtpSetting returns an int.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Ftpsetting;

public abstract interface FtpSettingDao
{

	public abstract Ftpsetting getFtpSetting() throws Exception;

	public abstract int addFtpSetting(Ftpsetting ftpsetting) throws Exception;

	public abstract void updateFtpSetting(Ftpsetting ftpsetting) throws Exception;
}
