/*
 * Maps the device_log table to an entity whose mapping annotations sit on the getters, so the
 * provider reads and writes each row through the getter and setter pairs rather than the fields.
 * Every column is a nullable wrapper or reference type, and the database fills the key on insert.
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
 * One log line of a device. logType holds a logtype_key of device_log_type; logIp is the address
 * of the device.
 */
@Entity
@Table(name = "device_log")
public class DeviceLog {

    /**
     * Stays null until the entity is persisted; the IDENTITY strategy lets the database generate
     * the value on insert.
     */
    private Integer logId;
    /**
     * This is a plain string, not an association, so the mapping does not check that the key
     * exists.
     */
    private String logType;
    private String logIp;
    private Date logTime;
    private String logContent;


    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "log_id")
    public Integer getLogId() {
        return logId;
    }

    public void setLogId(Integer logId) {
        this.logId = logId;
    }

    @Basic
    @Column(name = "log_type")
    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    @Basic
    @Column(name = "log_ip")
    public String getLogIp() {
        return logIp;
    }

    public void setLogIp(String logIp) {
        this.logIp = logIp;
    }

    @Basic
    @Column(name = "log_time")
    public Date getLogTime() {
        return logTime;
    }

    public void setLogTime(Date logTime) {
        this.logTime = logTime;
    }

    @Basic
    @Column(name = "log_content")
    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }
}
