/*
 * Declares listing, saving and updating Logo entries; both writes report their outcome as a
 * boolean.
 */
package com.dalteria.recordhibernate.dao;

import com.dalteria.recordhibernate.entity.Logo;

import java.util.List;

public abstract interface LogoDao
{

	public abstract boolean updateLogo(Logo logo) throws Exception;

	public abstract List<Logo> getLogoList() throws Exception;

	public abstract boolean saveLogo(Logo logo) throws Exception;
}
