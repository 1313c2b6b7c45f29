/*
 * Loads the config and jdbc resource bundles once, when the class is first used, and returns their
 * string values by key.
 */
package com.dalteria.recordhibernate.entity.tools;

import java.util.ResourceBundle;

/**
 * 配置文件的加载
 *
 */
public class ConfigUtil {
    private final static ResourceBundle bundle = ResourceBundle.getBundle("config");

    private final static ResourceBundle jdbcBundle = ResourceBundle.getBundle("jdbc");

    public static final String get(String key) {
        // Throws MissingResourceException when the key is absent, instead of returning null.
        return bundle.getString(key);
    }

    public static String getJdbcConfig(String key) {
        return jdbcBundle.getString(key);
    }

    public static void main(String[] args) {

    }
}
