/*
 * Maps one liveplan row to a JPA entity tied to a host number, a date, a week value and a section.
 * It also holds channel, session id, room id, an auto-close value, an extension string and a flag.
 * The accessors carry the mappings, so the provider works through them. equals and hashCode
 * compare field values rather than object identity.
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

@Entity
@Table(name = "liveplan")
public class Liveplan implements Serializable {
    /**
     * This is a primitive identity key, so it is 0 on a new object and set by the provider after
     * insert. Because equals and hashCode include it, an object's hash changes once it is first
     * saved.
     */
    private int liveplanId;
    private Integer liveplanHost;
    private Date liveplanDate;
    /**
     * Byte maps to a small numeric column. This field can only hold values from -128 to 127, or
     * null.
     */
    private Byte liveplanWeek;
    private Integer liveplanSection;
    private String liveplanChannel;
    private String liveplanSessionid;
    private String liveplanRoomid;
    /**
     * This is also a Byte wrapper, so an unset column loads as null rather than 0.
     */
    private Byte liveplanAutoclose;

    private Integer liveplanFlag;


    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY )
    @Column(name = "liveplan_id")
    public int getLiveplanId() {
        return liveplanId;
    }

    public void setLiveplanId(int liveplanId) {
        this.liveplanId = liveplanId;
    }

    @Basic
    @Column(name = "liveplan_host")
    public Integer getLiveplanHost() {
        return liveplanHost;
    }

    public void setLiveplanHost(Integer liveplanHost) {
        this.liveplanHost = liveplanHost;
    }

    @Basic
    @Column(name = "liveplan_date")
    public Date getLiveplanDate() {
        return liveplanDate;
    }

    public void setLiveplanDate(Date liveplanDate) {
        this.liveplanDate = liveplanDate;
    }

    @Basic
    @Column(name = "liveplan_week")
    public Byte getLiveplanWeek() {
        return liveplanWeek;
    }

    public void setLiveplanWeek(Byte liveplanWeek) {
        this.liveplanWeek = liveplanWeek;
    }

    @Basic
    @Column(name = "liveplan_section")
    public Integer getLiveplanSection() {
        return liveplanSection;
    }

    public void setLiveplanSection(Integer liveplanSection) {
        this.liveplanSection = liveplanSection;
    }

    @Basic
    @Column(name = "liveplan_channel")
    public String getLiveplanChannel() {
        return liveplanChannel;
    }

    public void setLiveplanChannel(String liveplanChannel) {
        this.liveplanChannel = liveplanChannel;
    }

    @Basic
    @Column(name = "liveplan_sessionid")
    public String getLiveplanSessionid() {
        return liveplanSessionid;
    }

    public void setLiveplanSessionid(String liveplanSessionid) {
        this.liveplanSessionid = liveplanSessionid;
    }

    @Basic
    @Column(name = "liveplan_roomid")
    public String getLiveplanRoomid() {
        return liveplanRoomid;
    }

    public void setLiveplanRoomid(String liveplanRoomid) {
        this.liveplanRoomid = liveplanRoomid;
    }




    @Basic
    @Column(name = "liveplan_autoclose")
    public Byte getLiveplanAutoclose() {
        return liveplanAutoclose;
    }

    public void setLiveplanAutoclose(Byte liveplanAutoclose) {
        this.liveplanAutoclose = liveplanAutoclose;
    }
    /**
     * The field is declared among the accessors. Its position has no effect on the mapping,
     * because the getter carries the annotation.
     */
    private String liveplanExt;
    @Basic
    @Column(name = "liveplan_ext")
    public String getLiveplanExt() {
        return liveplanExt;
    }

    public void setLiveplanExt(String liveplanExt) {
        this.liveplanExt = liveplanExt;
    }
    @Basic
    @Column(name = "liveplan_flag")
    public Integer getLiveplanFlag() {
        return liveplanFlag;
    }

    public void setLiveplanFlag(Integer liveplanFlag) {
        this.liveplanFlag = liveplanFlag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means objects of different runtime classes, including subclasses, are
        // never equal even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        Liveplan liveplan = (Liveplan) o;

        // The id is a primitive, so it is compared with != and needs no null guard.
        if (liveplanId != liveplan.liveplanId) return false;
        // Each nullable field uses the same test: both null matches, one null fails, and otherwise
        // the value's own equals decides.
        if (liveplanHost != null ? !liveplanHost.equals(liveplan.liveplanHost) : liveplan.liveplanHost != null)
            return false;
        // Date.equals compares the millisecond values returned by getTime, so two dates match only
        // at the same instant.
        if (liveplanDate != null ? !liveplanDate.equals(liveplan.liveplanDate) : liveplan.liveplanDate != null)
            return false;
        if (liveplanWeek != null ? !liveplanWeek.equals(liveplan.liveplanWeek) : liveplan.liveplanWeek != null)
            return false;
        if (liveplanChannel != null ? !liveplanChannel.equals(liveplan.liveplanChannel) : liveplan.liveplanChannel != null)
            return false;
        if (liveplanSessionid != null ? !liveplanSessionid.equals(liveplan.liveplanSessionid) : liveplan.liveplanSessionid != null)
            return false;
        if (liveplanRoomid != null ? !liveplanRoomid.equals(liveplan.liveplanRoomid) : liveplan.liveplanRoomid != null)
            return false;
        if (liveplanAutoclose != null ? !liveplanAutoclose.equals(liveplan.liveplanAutoclose) : liveplan.liveplanAutoclose != null)
            return false;
        if (liveplanExt != null ? !liveplanExt.equals(liveplan.liveplanExt) : liveplan.liveplanExt != null)
            return false;

        if (liveplanFlag != null ? !liveplanFlag.equals(liveplan.liveplanFlag) : liveplan.liveplanFlag != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the id, then for each field multiplies by 31 and adds its hash, or 0 for
        // null. These are the same fields equals checks, so equal objects always hash alike. For
        // example, id 2 and host 5 give 2, then 31*2+5 = 67. Each later null field only multiplies
        // by 31, and int overflow wraps around.
        int result = liveplanId;
        result = 31 * result + (liveplanHost != null ? liveplanHost.hashCode() : 0);
        result = 31 * result + (liveplanDate != null ? liveplanDate.hashCode() : 0);
        result = 31 * result + (liveplanWeek != null ? liveplanWeek.hashCode() : 0);
        result = 31 * result + (liveplanChannel != null ? liveplanChannel.hashCode() : 0);
        result = 31 * result + (liveplanSessionid != null ? liveplanSessionid.hashCode() : 0);
        result = 31 * result + (liveplanRoomid != null ? liveplanRoomid.hashCode() : 0);
        result = 31 * result + (liveplanAutoclose != null ? liveplanAutoclose.hashCode() : 0);
        result = 31 * result + (liveplanExt != null ? liveplanExt.hashCode() : 0);
        result = 31 * result + (liveplanFlag != null ? liveplanFlag.hashCode() : 0);
        return result;
    }
}
