/*
 * Maps one row of the signalplan table to an object through JPA. The mapping annotations sit on
 * the getters, so the provider reads and writes state through these getter and setter pairs rather
 * than the fields; renaming a getter changes the mapped property. Loop, date, week and user id are
 * nullable Integer wrappers, so a NULL column reads back as null, while the two time columns are
 * held as Timestamp.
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
@Table(name = "signalplan")
public class Signalplan {
    private int signalId;
    private String signal;
    private String signalCode;
    private Integer signalLoop;
    private String signalLooptype;
    private Integer signalDate;
    private Integer signalWeek;
    private String signalTime;
    private Timestamp signalSingletime;
    private Integer signalUid;
    private String signalUname;
    private Timestamp signalCreatetime;
    private String signalType;

    /**
     * The database assigns s_id on insert through an identity column; as a primitive int it reads
     * 0 until the entity is persisted or loaded.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "s_id")
    public int getSignalId() {
        return signalId;
    }

    public void setSignalId(int sId) {
        this.signalId = sId;
    }

    @Basic
    @Column(name = "s_signal")
    public String getSignal() {
        return signal;
    }

    public void setSignal(String sSignal) {
        this.signal = sSignal;
    }

    @Basic
    @Column(name = "s_signal_code")
    public String getSignalCode() {
        return signalCode;
    }

    public void setSignalCode(String sSignalCode) {
        this.signalCode = sSignalCode;
    }

    @Basic
    @Column(name = "s_loop")
    public Integer getSignalLoop() {
        return signalLoop;
    }

    public void setSignalLoop(Integer sLoop) {
        this.signalLoop = sLoop;
    }

    @Basic
    @Column(name = "s_looptype")
    public String getSignalLooptype() {
        return signalLooptype;
    }

    public void setSignalLooptype(String sLooptype) {
        this.signalLooptype = sLooptype;
    }

    @Basic
    @Column(name = "s_date")
    public Integer getSignalDate() {
        return signalDate;
    }

    public void setSignalDate(Integer sDate) {
        this.signalDate = sDate;
    }

    @Basic
    @Column(name = "s_week")
    public Integer getSignalWeek() {
        return signalWeek;
    }

    public void setSignalWeek(Integer sWeek) {
        this.signalWeek = sWeek;
    }

    @Basic
    @Column(name = "s_time")
    public String getSignalTime() {
        return signalTime;
    }

    public void setSignalTime(String sTime) {
        this.signalTime = sTime;
    }

    /**
     * s_singletime and s_createtime carry date and time together as java.sql.Timestamp, while
     * s_time is kept as a String, so this class does no time parsing or formatting of its own.
     */
    @Basic
    @Column(name = "s_singletime")
    public Timestamp getSignalSingletime() {
        return signalSingletime;
    }

    public void setSignalSingletime(Timestamp sSingletime) {
        this.signalSingletime = sSingletime;
    }

    @Basic
    @Column(name = "s_uid")
    public Integer getSignalUid() {
        return signalUid;
    }

    public void setSignalUid(Integer sUid) {
        this.signalUid = sUid;
    }

    /**
     * The Java name ends in Uname but the column is s_username, so searches for the column name
     * will not find this property by its name.
     */
    @Basic
    @Column(name = "s_username")
    public String getSignalUname() {
        return signalUname;
    }

    public void setSignalUname(String signalUname) {
        this.signalUname = signalUname;
    }

    @Basic
    @Column(name = "s_createtime")
    public Timestamp getSignalCreatetime() {
        return signalCreatetime;
    }

    public void setSignalCreatetime(Timestamp sCreatetime) {
        this.signalCreatetime = sCreatetime;
    }

    @Basic
    @Column(name = "s_type")
    public String getSignalType() {
        return signalType;
    }

    public void setSignalType(String signalType) {
        this.signalType = signalType;
    }
}
