/*
 * Maps the monitor table, whose columns all carry an m_ prefix, to a serializable entity whose
 * property names drop that prefix. HQL uses the property names and native SQL uses the column
 * names. The database generates the key on insert.
 */
package com.dalteria.recordhibernate.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 终端软件使用监控: one row per report of a program's use time on a device.
 */
@Entity
@Table(name = "monitor")
public class Monitor implements Serializable {

    private Integer id;
    /**
     * This is free text, and the mapping imposes no format or uniqueness, so many rows may share
     * one mac.
     */
    private String mac;
    private String deviceName;
    private String softName;
    /**
     * The mapping fixes no unit for this number. Because it is boxed, a report without a value
     * stores null rather than 0.
     */
    private Integer useTime;
    private Date createTime;

    public Monitor() {

    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "m_id")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Basic
    @Column(name = "m_mac")
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Basic
    @Column(name = "m_devicename")
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Basic
    @Column(name = "m_softname")
    public String getSoftName() {
        return softName;
    }

    public void setSoftName(String softName) {
        this.softName = softName;
    }

    @Basic
    @Column(name = "m_usetime")
    public Integer getUseTime() {
        return useTime;
    }

    public void setUseTime(Integer useTime) {
        this.useTime = useTime;
    }

    @Basic
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "m_createtime")
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
