/*
 * Reads a whole file into one string in a named charset; a failure is logged and gives null rather
 * than an exception.
 */
package com.dalteria.recordhibernate.entity.tools;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.log4j.Logger;

public class FileUtil {
    private static final Logger logger = Logger.getLogger(FileUtil.class);

    /**
     * 读取文件的内容
     *
     * @param path 文件路径
     * @param charset 字符集, e.g. "utf-8"
     * @return the whole text of the file, or null when it cannot be read (logged)
     */
    public static String getFileContent(String path, String charset) {
        try {
            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException, so that case also ends in null.
            return new String(Files.readAllBytes(Paths.get(path)), charset);
        } catch (IOException e) {
            logger.error("cannot read " + path, e);
            return null;
        }
    }
}
