/*
 * Declares one read that returns layout window data as a String-to-String Map.
 */
package com.dalteria.recordhibernate.dao;

import java.util.Map;

public abstract interface LayoutWindowDao
{

	public abstract Map<String, String> getLayoutWindow() throws Exception;
}
