/*
 * A plain, unmapped bean of six strings that hands one resource to the caller. It holds no
 * behaviour, only accessors.
 */
package com.dalteria.recordhibernate.entity.form;

/**
 * One resource as TResourceDaoImpl.selectResource builds it: ids as strings, path is the virtual
 * path with the file name, snap and mapped are web addresses of the thumbnail and converted file.
 */
public class ResourceForm {

    /**
     * Every field is a String, so a missing id or pid stays null, unlike JsonForm's int fields,
     * which fall back to 0.
     */
    private String id;
    private String pid;
    private String name;
    private String path;
    private String snap;
    private String mapped;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSnap() {
        return snap;
    }

    public void setSnap(String snap) {
        this.snap = snap;
    }

    public String getMapped() {
        return mapped;
    }

    public void setMapped(String mapped) {
        this.mapped = mapped;
    }
}
