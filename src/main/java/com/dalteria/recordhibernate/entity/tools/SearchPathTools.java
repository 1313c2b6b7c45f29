/*
 * Holds one static setting, read from the configuration when the class is first initialized.
 */
package com.dalteria.recordhibernate.entity.tools;

public class SearchPathTools {

    /**
     * Web address of the data folder, without a trailing slash; resource paths under the data
     * folder are rewritten onto it. Read from search.host in config.properties.
     */
    public static String host = ConfigUtil.get("search.host");
}
