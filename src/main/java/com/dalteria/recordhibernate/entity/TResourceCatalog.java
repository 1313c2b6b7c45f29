/*
 * Maps t_resource_catalog, whose rows form a tree of folders and files. Entries reach their stored
 * data through resourceIndex_id, which names a TResourceIndex row. The mapping gives no meaning to
 * the integers fid, delFlag and status. One extra property, duration, exists only in memory and is
 * filled after loading.
 */
package com.dalteria.recordhibernate.entity;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * An entry of the resource tree: a folder (type 0) or a file. virtual is the folder path the entry
 * sits in; resourceIndex_id is null for folders. Property names follow the column names, as the
 * HQL and native SQL of the DAOs use both.
 */
@Entity
@Table(name = "t_resource_catalog")
public class TResourceCatalog {

    private Integer id;
    /**
     * This is a plain number, not an association. Changing it does not update the stored virtual
     * path of this entry or of any entry below it.
     */
    private Integer fid;
    private String name;
    private Integer type;
    private String virtual;
    private String format;
    private String md5;
    /**
     * This is a plain id, not an association, so loading an entry never loads the index, resource
     * or status rows; each must be fetched by its id.
     */
    private Integer resourceIndex_id;
    private Integer delFlag;
    /**
     * This is boxed like delFlag, so a row with an empty column reads null, and unboxing it throws
     * NullPointerException.
     */
    private Integer status;
    /**
     * Play time set by TResourceDaoImpl from the linked TResource; not stored.
     */
    private int duration;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Basic
    @Column(name = "fid")
    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    @Basic
    @Column(name = "name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Basic
    @Column(name = "type")
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Basic
    @Column(name = "virtual")
    public String getVirtual() {
        return virtual;
    }

    public void setVirtual(String virtual) {
        this.virtual = virtual;
    }

    @Basic
    @Column(name = "format")
    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    @Basic
    @Column(name = "md5")
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Basic
    @Column(name = "resourceIndex_id")
    public Integer getResourceIndex_id() {
        return resourceIndex_id;
    }

    public void setResourceIndex_id(Integer resourceIndex_id) {
        this.resourceIndex_id = resourceIndex_id;
    }

    @Basic
    @Column(name = "delFlag")
    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    @Basic
    @Column(name = "status")
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Transient
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
