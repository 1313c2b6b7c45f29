/*
 * Maps one row of the programme table to a bean. It holds a signal string, a type string, loop,
 * loop type, date, week and time values, a one-off date, the creating user's id and name and a
 * creation time. Annotations sit on the getters, so JPA uses property access and maps the
 * properties that have getter and setter pairs. The column names reuse the p_ prefix of the policy
 * table, while the Java properties use the pro prefix.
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

@Entity
@Table(name = "programme")
public class Programme{

    /**
     * Primitive int key, 0 on a new instance until the identity value comes back from the insert.
     */
    private int proId;
    private String proSingnal;
    private String proType;

    private Integer proLoop;
    private String proLooptype;
    private Integer proDate;
    private Integer proWeek;
    private String proTime;
    private Date proSingletime;
    private Integer proUid;
    private String proUname;
    private Date proCreatetime;

    private Set<Host> hostSet = new HashSet<Host>(0);

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "p_id", unique = true, nullable = false)
    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    @Basic
    @Column(name = "p_singnal")
    public String getProSingnal() {
        return proSingnal;
    }

    public void setProSingnal(String proSingnal) {
        this.proSingnal = proSingnal;
    }

    /**
     * Here p_type is a String, whereas Policy maps its own p_type column as an Integer; the two
     * columns live in different tables.
     */
    @Basic
    @Column(name = "p_type")
    public String getProType() {
        return proType;
    }

    public void setProType(String proType) {
        this.proType = proType;
    }

    @Basic
    @Column(name = "p_loop")
    public Integer getProLoop() {
        return proLoop;
    }

    public void setProLoop(Integer proLoop) {
        this.proLoop = proLoop;
    }

    @Basic
    @Column(name = "p_looptype")
    public String getProLooptype() {
        return proLooptype;
    }

    public void setProLooptype(String proLooptype) {
        this.proLooptype = proLooptype;
    }

    @Basic
    @Column(name = "p_date")
    public Integer getProDate() {
        return proDate;
    }

    public void setProDate(Integer proDate) {
        this.proDate = proDate;
    }

    @Basic
    @Column(name = "p_week")
    public Integer getProWeek() {
        return proWeek;
    }

    public void setProWeek(Integer proWeek) {
        this.proWeek = proWeek;
    }

    @Basic
    @Column(name = "p_time")
    public String getProTime() {
        return proTime;
    }

    public void setProTime(String proTime) {
        this.proTime = proTime;
    }

    @Basic
    @Column(name = "p_singletime")
    public Date getProSingletime() {
        return proSingletime;
    }

    public void setProSingletime(Date proSingletime) {
        this.proSingletime = proSingletime;
    }

    @Basic
    @Column(name = "p_uid")
    public Integer getProUid() {
        return proUid;
    }

    public void setProUid(Integer proUid) {
        this.proUid = proUid;
    }

    /**
     * The property is named proUname but the column is p_username, so entity queries must use
     * proUname while SQL uses p_username.
     */
    @Basic
    @Column(name = "p_username")
    public String getProUname() {
        return proUname;
    }

    public void setProUname(String proUname) {
        this.proUname = proUname;
    }

    /**
     * Stored as a Date in p_createtime; nothing in this class fills it, so callers set it before
     * saving if the column needs a value.
     */
    @Basic
    @Column(name = "p_createtime")
    public Date getProCreatetime() {
        return proCreatetime;
    }

    public void setProCreatetime(Date proCreatetime) {
        this.proCreatetime = proCreatetime;
    }
}
