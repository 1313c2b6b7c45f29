/*
 * Maps t_resource_status: one row per stored file holding its upload time and a numeric upload
 * state, keyed by a database-generated id that TResourceIndex refers to.
 */
package com.dalteria.recordhibernate.entity;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Upload state of a stored file; the resource queries take uploadstatus 3 as finished.
 */
@Entity
@Table(name = "t_resource_status")
public class TResourceStatus {

    private Integer id;
    private Date uploadtime;
    /**
     * This is boxed, so a row with no state reads null. A query testing uploadstatus = 3 skips
     * such rows as well as every value other than 3.
     */
    private Integer uploadstatus;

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
    @Column(name = "uploadtime")
    public Date getUploadtime() {
        return uploadtime;
    }

    public void setUploadtime(Date uploadtime) {
        this.uploadtime = uploadtime;
    }

    @Basic
    @Column(name = "uploadstatus")
    public Integer getUploadstatus() {
        return uploadstatus;
    }

    public void setUploadstatus(Integer uploadstatus) {
        this.uploadstatus = uploadstatus;
    }
}
