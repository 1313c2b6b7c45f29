/*
 * Holds shared constants for resource file types, project states and campus ranges, along with a
 * few small helpers. When the class loads, a static initializer reads the file at PACKAGE_PATH and
 * may clear the mutable IsCampusVersion flag, which isCampusVersion then reports. getExtName maps
 * a resource type and suffix to a fixed file name. getLocalAddr returns this host's IP address as
 * text.
 */
package com.dalteria.recordhibernate.entity.tools;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.lang3.StringUtils;

public class GlobalParameter {

    // 资源文件规范
    public static final String PROJECT_PATH = "hhtc";// 资源文件的根路径
    /**
     * This relative path is resolved against the process working directory, not the classpath.
     */
    public static final String PACKAGE_PATH = "../package.txt";// 判断现在是普通班还是校园版的文件

    /**
     * Static initializers run in textual order, so this is set to true before the static block
     * below, which may then set it to false.
     */
    public static boolean IsCampusVersion = true;

    // 资源文件的类型
    public static final int floder = 0;
    public static final int video = 1;
    public static final int word = 2;
    public static final int excel = 3;
    public static final int img = 4;
    public static final int pdf = 5;
    public static final int ppt = 6;
    public static final int flash = 7;
    public static final int audio = 8;

    // 项目状态
    public static final short STATE_PROJECT_CREATE = 1;// 未提交项目资源的项目状态
    public static final short STATE_PROJECT_SUBMIT = 2;// 已提交项目资源的项目状态
    public static final short STATE_PROJECT_PASS = 3;// 已通过项目资源的项目状态
    public static final short STATE_PROJECT_REFUSE = 4;// 拒绝项目资源的项目状态
    public static final short STATE_PROJECT_PUBLISH = 5;// 发布项目资源的项目状态
    public static final short STATE_PROJECT_TEMPLATE = 100;// 模板项目状态
    public static final short STATE_PROJECT_SYSTEMPLATE = 200;// 系统模板项目状态
    public static final Short STATE_PROJECT_PUBLISH_DELETE = 10; // 项目已发布，从表中删除的状态

    public static final int DEFAULT_PROJECT_PAGE_DURATION = 300; // 项目中页的默认时长

    public static final String PROJECT_RANGE_UNASSIGNED = "1"; // 校园版未分配的资源/项目
    public static final String PROJECT_RANGE_ASSIGNED = "2"; // 校园版已分配的资源/项目
    public static final String PROJECT_RANGE_ALL = "3"; // 校园版所有的资源/项目

    public static final String RESOURCE_VITUALPATH = "/root/";

    /**
     * 得到文件的名称
     *
     * @param type 资源的类型 int
     * @param suffix 后缀名 String
     * @return String
     */
    public static String getExtName(int type, String suffix) {
        // Types without a branch, such as folder, excel, pdf and audio, get the empty string.
        String fileName = "";
        if (type == img) {
            // Suffix must be non-null for the img type because equals is called on it. Matching is
            // case-sensitive, so ".GIF" or ".jpg" both give image.png.
            if (suffix.equals(".gif") || suffix.equals("gif")) {
                fileName = "image.gif";
            } else {
                fileName = "image.png";
            }
        } else if (type == video) {
            fileName = "video.mp4";
        } else if (type == flash) {
            fileName = "flash.swf";
        } else if (type == ppt) {
            fileName = "ppt.html";
        } else if (type == word) {
            fileName = "thumb.png";
        }
        return fileName;
    }

    public static String getLocalAddr() {
// 获取本机的ip
        InetAddress addr = null;
        try {
            addr = InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            // On failure the stack trace is printed and the fixed string below is returned instead
            // of an exception.
            e.printStackTrace();
// 获取本机ip失败
            return "255.255.255.255";
        }
        return addr.getHostAddress();
    }

    /**
     * 判断现在是普通班还是校园版
     *
     * @return 如果是校园版则返回true， 否则返回false
     */
    public static boolean isCampusVersion() {
        // Returns whatever the static block set, or any later assignment to the public field.
        return IsCampusVersion;
    }

    static {
// -- 1检查文件是否存在
        File file = new File(PACKAGE_PATH);
        // If the file is missing or empty, the flag stays true. Content containing the character 1
        // anywhere, such as "10", sets it to false.
        if (file.exists()) {
// -- 2获取文件的内容
            String filecontent = FileUtil.getFileContent(PACKAGE_PATH, "utf-8");

// -- 3.判断
            if (!StringUtils.isEmpty(filecontent) && filecontent.contains("1")) {
// 不是校园版本
                IsCampusVersion = false;
            }
        }
    }
}
