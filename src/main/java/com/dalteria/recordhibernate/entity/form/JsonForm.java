/*
 * Carries one listing entry to the client as a plain bean. It has no persistence mapping, so
 * nothing set here reaches the database.
 */
package com.dalteria.recordhibernate.entity.form;

/**
 * One entry of a resource listing as TResourceDaoImpl.selectResources builds it. uploader holds
 * the picture size as "width*height", not a user.
 */
public class JsonForm {

    /**
     * These are primitive ints, so an unset id, type or duration reads 0 instead of null, and a
     * real 0 looks the same as a missing value.
     */
    private int id;
    private int type;
    private String name;
    private String virtual;
    private String path;
    private int duration;
    /**
     * This is plain text built from two numbers, so reading the size back means splitting at the
     * asterisk.
     */
    private String uploader;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVirtual() {
        return virtual;
    }

    public void setVirtual(String virtual) {
        this.virtual = virtual;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUploader() {
        return uploader;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }
}
