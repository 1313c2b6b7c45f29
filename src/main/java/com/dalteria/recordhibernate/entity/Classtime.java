/*
 * Maps one classtime row to a JPA entity with a generated key, week and section numbers, start and
 * end values kept as text, and a lazy link to a ClasstimePloy row. The @Id sits on a getter, so
 * the provider uses property access and works through these accessor pairs rather than the fields.
 */
package com.dalteria.recordhibernate.entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "classtime")
public class Classtime implements Serializable {
    /**
     * This is a primitive, so an unsaved instance holds 0 until the identity insert returns the
     * real key.
     */
    private int classtimeId;

    private Integer weekId;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "classtime_id")
    public int getClasstimeId() {
        return classtimeId;
    }

    public void setClasstimeId(int classtimeId) {
        this.classtimeId = classtimeId;
    }

    @Basic
    @Column(name = "week_id")
    public Integer getWeekId() {
        return weekId;
    }

    public void setWeekId(Integer weekId) {
        this.weekId = weekId;
    }

    /**
     * The Java property is sectionId, but the column is classtime_section, so queries on the table
     * need that column name.
     */
    private Integer sectionId;

    @Basic
    @Column(name = "classtime_section")
    public Integer getSectionId() {
        return sectionId;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * Start and end are plain strings. Nothing here parses them or checks their order.
     */
    private String classtimeStart;

    @Basic
    @Column(name = "classtime_start")
    public String getClasstimeStart() {
        return classtimeStart;
    }

    public void setClasstimeStart(String classtimeStart) {
        this.classtimeStart = classtimeStart;
    }

    private String classtimeEnd;

    @Basic
    @Column(name = "classtime_end")
    public String getClasstimeEnd() {
        return classtimeEnd;
    }

    public void setClasstimeEnd(String classtimeEnd) {
        this.classtimeEnd = classtimeEnd;
    }

    private ClasstimePloy classtimePloy;

    /**
     * With lazy fetch the ClasstimePloy may be a proxy that loads on first access. The
     * classtime_ploy column holds its key.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = ClasstimePloy.class)
    @JoinColumn(name = "classtime_ploy")
    public ClasstimePloy getClasstimePloy() {
        return classtimePloy;
    }

    public void setClasstimePloy(ClasstimePloy classtimePloy) {
        this.classtimePloy = classtimePloy;
    }

}
