/*
 * Maps t_resource_index, the row between a catalog entry and its stored file. Besides the two
 * plain ids, it keeps the file's path, md5 and name, so a lookup by path or md5 reads a single
 * table.
 */
package com.dalteria.recordhibernate.entity;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Links a catalog entry to its stored file: resourceId points at t_resource, resouceStatus_id at
 * t_resource_status. Both are plain ids, not associations.
 */
@Entity
@Table(name = "t_resource_index")
public class TResourceIndex {

    private Integer id;
    /**
     * Holds a t_resource id as a plain number, so nothing is loaded or checked through it; the
     * TResource must be fetched separately.
     */
    private Integer resourceId;
    /**
     * The property and the column share this exact name, so HQL and native SQL both refer to it as
     * resouceStatus_id.
     */
    private Integer resouceStatus_id;
    /**
     * Under property access the property name comes from the getter, so gettPath gives tPath, and
     * likewise for tMd5 and tName. Renaming an accessor pair renames the property that HQL must
     * use.
     */
    private String tPath;
    private String tMd5;
    private String tName;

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
    @Column(name = "resource_id")
    public Integer getResourceId() {
        return resourceId;
    }

    public void setResourceId(Integer resourceId) {
        this.resourceId = resourceId;
    }

    @Basic
    @Column(name = "resouceStatus_id")
    public Integer getResouceStatus_id() {
        return resouceStatus_id;
    }

    public void setResouceStatus_id(Integer resouceStatus_id) {
        this.resouceStatus_id = resouceStatus_id;
    }

    @Basic
    @Column(name = "t_path")
    public String gettPath() {
        return tPath;
    }

    public void settPath(String tPath) {
        this.tPath = tPath;
    }

    @Basic
    @Column(name = "t_md5")
    public String gettMd5() {
        return tMd5;
    }

    public void settMd5(String tMd5) {
        this.tMd5 = tMd5;
    }

    @Basic
    @Column(name = "t_name")
    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }
}
