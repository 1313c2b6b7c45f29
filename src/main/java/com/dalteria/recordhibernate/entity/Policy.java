/*
 * Maps one row of the policy table to a bean. It holds a type, a loop flag and loop type, date,
 * week and time values, a one-off date, the creating user's id and name, a creation time and a
 * device type. Mapping annotations sit on the getters, so JPA uses property access. The hostSet
 * collection is marked @Transient and never reaches the database; it is only an in-memory holder
 * that callers fill with Host objects.
 */
package com.dalteria.recordhibernate.entity;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "policy")
public class Policy {

    /**
     * Primitive int key, 0 on a new instance until the database assigns the identity value on
     * insert.
     */
    private int pId;
    private Integer pType;
    private Integer pLoop;
    private String pLooptype;
    private Integer pDate;
    private Integer pWeek;
    private String pDevicetype;
    /**
     *单次（单次时间）date
     */
    private Date pSingletime;
    private String pTime;
    private Integer pUid;
    private String pUsername;
    public Policy(){
    }
    @Basic
    @Column(name = "p_username")
    public String getpUsername() {
        return pUsername;
    }

    public void setpUsername(String pUsername) {
        this.pUsername = pUsername;
    }

    /**
     * Starts as an empty HashSet with capacity 0, so getHostSet returns a usable set on a fresh
     * instance; setHostSet can replace it with any set, including null.
     */
    private Set<Host> hostSet = new HashSet<Host>(0);

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "p_id", unique = true, nullable = false)
    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    @Basic
    @Column(name = "p_type")
    public Integer getpType() {
        return pType;
    }

    public void setpType(Integer pType) {
        this.pType = pType;
    }

    @Basic
    @Column(name = "p_loop")
    public Integer getpLoop() {
        return pLoop;
    }

    public void setpLoop(Integer pLoop) {
        this.pLoop = pLoop;
    }

    @Basic
    @Column(name = "p_looptype")
    public String getpLooptype() {
        return pLooptype;
    }

    public void setpLooptype(String pLooptype) {
        this.pLooptype = pLooptype;
    }

    @Basic
    @Column(name = "p_date")
    public Integer getpDate() {
        return pDate;
    }

    public void setpDate(Integer pDate) {
        this.pDate = pDate;
    }

    @Basic
    @Column(name = "p_week")
    public Integer getpWeek() {
        return pWeek;
    }

    public void setpWeek(Integer pWeek) {
        this.pWeek = pWeek;
    }

    @Basic
    @Column(name = "p_devicetype")
    public String getpDevicetype() {
        return pDevicetype;
    }

    public void setpDevicetype(String pDevicetype) {
        this.pDevicetype = pDevicetype;
    }

    @Basic
    @Column(name = "p_time")
    public String getpTime() {
        return pTime;
    }

    public void setpTime(String pTime) {
        this.pTime = pTime;
    }

    @Basic
    @Column(name = "p_singletime")
    public Date getpSingletime() {
        return pSingletime;
    }

    public void setpSingletime(Date pSingletime) {
        this.pSingletime = pSingletime;
    }

    @Basic
    @Column(name = "p_uid")
    public Integer getpUid() {
        return pUid;
    }

    public void setpUid(Integer pUid) {
        this.pUid = pUid;
    }

    /**
     * Declared after the other fields and their accessors, but mapped like the rest through its
     * getter to p_createtime.
     */
    private Date pCreateTime;

    @Basic
    @Column(name = "p_createtime")
    public Date getpCreateTime() {
        return pCreateTime;
    }

    public void setpCreateTime(Date pCreateTime) {
        this.pCreateTime = pCreateTime;
    }

    @Transient
    public Set<Host> getHostSet() {
        return hostSet;
    }

    public void setHostSet(Set<Host> hostSet) {
        this.hostSet = hostSet;
    }

}
