/*
 * Maps rows of the timeplan table through JPA annotations on the getters, each row tying a week
 * value or a date to turn-on, turn-off and auto-off values for a host id and section id. The week
 * and the three switch values are nullable Byte wrappers, while the host and section ids are
 * primitive ints.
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
@Table(name = "timeplan")
public class Timeplan {
    private int timeplanId;
    private Byte timeplanWeek;
    private Date timeplanDate;
    private Byte timeplanTurnoff;
    private Byte timeplanAutooff;
    private Byte timeplanTurnon;
    private int hostId;
    private int sectionId;

    /**
     * The database assigns timeplan_id on insert through an identity column, and the int reads 0
     * before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "timeplan_id")
    public int getTimeplanId() {
        return timeplanId;
    }

    public void setTimeplanId(int timeplanId) {
        this.timeplanId = timeplanId;
    }

    @Basic
    @Column(name = "timeplan_week")
    public Byte getTimeplanWeek() {
        return timeplanWeek;
    }

    public void setTimeplanWeek(Byte timeplanWeek) {
        this.timeplanWeek = timeplanWeek;
    }

    @Basic
    @Column(name = "timeplan_date")
    public Date getTimeplanDate() {
        return timeplanDate;
    }

    public void setTimeplanDate(Date timeplanDate) {
        this.timeplanDate = timeplanDate;
    }

    /**
     * The three switch values are Byte wrappers, so a NULL column reads back as null rather than
     * 0, and callers must check for null before unboxing.
     */
    @Basic
    @Column(name = "timeplan_turnoff")
    public Byte getTimeplanTurnoff() {
        return timeplanTurnoff;
    }

    public void setTimeplanTurnoff(Byte timeplanTurnoff) {
        this.timeplanTurnoff = timeplanTurnoff;
    }

    @Basic
    @Column(name = "timeplan_autooff")
    public Byte getTimeplanAutooff() {
        return timeplanAutooff;
    }

    public void setTimeplanAutooff(Byte timeplanAutooff) {
        this.timeplanAutooff = timeplanAutooff;
    }

    @Basic
    @Column(name = "timeplan_turnon")
    public Byte getTimeplanTurnon() {
        return timeplanTurnon;
    }

    public void setTimeplanTurnon(Byte timeplanTurnon) {
        this.timeplanTurnon = timeplanTurnon;
    }

    /**
     * hostId is a primitive int, so it cannot hold null: an unset value is 0, and a NULL host_id
     * cannot be represented; sectionId works the same way.
     */
    @Basic
    @Column(name = "host_id")
    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    @Basic
    @Column(name = "section_id")
    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }
}
