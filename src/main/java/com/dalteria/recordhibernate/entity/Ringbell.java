/*
 * Maps one row of the ringbell table to a bean with the same loop, loop type, date, week, time and
 * single-time group as Policy and Programme. It adds a type string, the creating user's id and
 * name and a creation time. Annotations on the getters give JPA property access, so accessor names
 * such as getRingbellId define the properties while the columns keep the short r_ prefix. Setter
 * parameters use an r prefix but all store into the ringbell fields.
 */
package com.dalteria.recordhibernate.entity;

import java.sql.Timestamp;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ringbell")
public class Ringbell {

    /**
     * Primitive int key, 0 on a new instance until the identity value is assigned on insert.
     */
    private int ringbellId;
    private Integer ringbellLoop;
    private String ringbellLooptype;
    private Integer ringbellDate;
    private Integer ringbellWeek;
    private String ringbellTime;
    /**
     * This field and ringbellCreatetime use java.sql.Timestamp rather than java.util.Date, so they
     * carry nanoseconds and callers must pass a Timestamp, not a plain Date.
     */
    private Timestamp ringbellSingletime;
    private String ringbellType;
    private Integer ringbellUid;
    private String ringbellUname;
    private Timestamp ringbellCreatetime;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "r_id")
    public int getRingbellId() {
        return ringbellId;
    }

    public void setRingbellId(int rId) {
        this.ringbellId = rId;
    }

    @Basic
    @Column(name = "r_loop")
    public Integer getRingbellLoop() {
        return ringbellLoop;
    }

    public void setRingbellLoop(Integer rLoop) {
        this.ringbellLoop = rLoop;
    }

    @Basic
    @Column(name = "r_looptype")
    public String getRingbellLooptype() {
        return ringbellLooptype;
    }

    public void setRingbellLooptype(String rLooptype) {
        this.ringbellLooptype = rLooptype;
    }

    @Basic
    @Column(name = "r_date")
    public Integer getRingbellDate() {
        return ringbellDate;
    }

    public void setRingbellDate(Integer rDate) {
        this.ringbellDate = rDate;
    }

    @Basic
    @Column(name = "r_week")
    public Integer getRingbellWeek() {
        return ringbellWeek;
    }

    public void setRingbellWeek(Integer rWeek) {
        this.ringbellWeek = rWeek;
    }

    @Basic
    @Column(name = "r_time")
    public String getRingbellTime() {
        return ringbellTime;
    }

    public void setRingbellTime(String rTime) {
        this.ringbellTime = rTime;
    }

    @Basic
    @Column(name = "r_singletime")
    public Timestamp getRingbellSingletime() {
        return ringbellSingletime;
    }

    public void setRingbellSingletime(Timestamp rSingletime) {
        this.ringbellSingletime = rSingletime;
    }

    @Basic
    @Column(name = "r_type")
    public String getRingbellType() {
        return ringbellType;
    }

    public void setRingbellType(String ringbellType) {
        this.ringbellType = ringbellType;
    }

    /**
     * Plain integer user id, not a relation to a user entity; no check here ties it to
     * ringbellUname.
     */
    @Basic
    @Column(name = "r_uid")
    public Integer getRingbellUid() {
        return ringbellUid;
    }

    public void setRingbellUid(Integer rUid) {
        this.ringbellUid = rUid;
    }

    @Basic
    @Column(name = "r_createtime")
    public Timestamp getRingbellCreatetime() {
        return ringbellCreatetime;
    }

    public void setRingbellCreatetime(Timestamp rCreatetime) {
        this.ringbellCreatetime = rCreatetime;
    }

    /**
     * Property ringbellUname maps to column r_username; entity queries use the property name while
     * SQL uses the column name.
     */
    @Basic
    @Column(name = "r_username")
    public String getRingbellUname() {
        return ringbellUname;
    }

    public void setRingbellUname(String ringbellUname) {
        this.ringbellUname = ringbellUname;
    }
}
