/*
 * Maps the touchscreen table through JPA annotations on the getters. Several accessors use a
 * lowercase t after get or set, such as gettCreatetime, which makes the property name tCreatetime;
 * the explicit @Column names still fix the columns. The two time values use java.util.Date and the
 * numeric fields are nullable Integer wrappers.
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

@Entity
@Table(name = "touchscreen")
public class Touchscreen {
    private int tid;
    private Integer touchtype;
    private Integer touchLoop;
    private String tLooptype;
    private Integer touchDate;
    private Integer touchWeek;
    private String touchTime;
    private Date tSingletime;
    private String tDevicetype;
    private Integer touchUid;
    private String touchUname;
    private Date tCreatetime;

    /**
     * Declared unique and not null; the database assigns t_id on insert through an identity
     * column, and tid reads 0 until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "t_id", unique = true, nullable = false)
    public int getTid() {
        return tid;
    }

    public void setTid(int tId) {
        this.tid = tId;
    }

    @Basic
    @Column(name = "t_createtime")
    public Date gettCreatetime() {
        return tCreatetime;
    }

    public void settCreatetime(Date tCreatetime) {
        this.tCreatetime = tCreatetime;
    }

    /**
     * Property touchtype maps to column t_type, and touchLoop, touchDate, touchWeek, touchTime,
     * touchUid and touchUname likewise drop "touch" for "t_" in their column names.
     */
    @Basic
    @Column(name = "t_type")
    public Integer getTouchtype() {
        return touchtype;
    }

    public void setTouchtype(Integer tType) {
        this.touchtype = tType;
    }

    @Basic
    @Column(name = "t_loop")
    public Integer getTouchLoop() {
        return touchLoop;
    }

    public void setTouchLoop(Integer tLoop) {
        this.touchLoop = tLoop;
    }

    @Basic
    @Column(name = "t_looptype")
    public String gettLooptype() {
        return tLooptype;
    }

    public void settLooptype(String tLooptype) {
        this.tLooptype = tLooptype;
    }

    @Basic
    @Column(name = "t_date")
    public Integer getTouchDate() {
        return touchDate;
    }

    public void setTouchDate(Integer tDate) {
        this.touchDate = tDate;
    }

    @Basic
    @Column(name = "t_week")
    public Integer getTouchWeek() {
        return touchWeek;
    }

    public void setTouchWeek(Integer tWeek) {
        this.touchWeek = tWeek;
    }

    @Basic
    @Column(name = "t_time")
    public String getTouchTime() {
        return touchTime;
    }

    public void setTouchTime(String tTime) {
        this.touchTime = tTime;
    }

    /**
     * The single time and the creation time are Date objects while t_time is a String, so only
     * these two are handled as dates by the mapping.
     */
    @Basic
    @Column(name = "t_singletime")
    public Date gettSingletime() {
        return tSingletime;
    }

    public void settSingletime(Date tSingletime) {
        this.tSingletime = tSingletime;
    }

    @Basic
    @Column(name = "t_devicetype")
    public String gettDevicetype() {
        return tDevicetype;
    }

    public void settDevicetype(String tDevicetype) {
        this.tDevicetype = tDevicetype;
    }

    @Basic
    @Column(name = "t_uid")
    public Integer getTouchUid() {
        return touchUid;
    }

    public void setTouchUid(Integer tUid) {
        this.touchUid = tUid;
    }

    @Basic
    @Column(name = "t_uname")
    public String getTouchUname() {
        return touchUname;
    }

    /**
     * Like the other setters here, stores the value as given with no conversion, so a null passes
     * through to t_uname.
     */
    public void setTouchUname(String touchUname) {
        this.touchUname = touchUname;
    }
}
