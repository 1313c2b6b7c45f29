/*
 * Maps one curriculum row to a JPA entity with a date, week, section and host number, plus class,
 * teacher, subject and unit text. The mapping annotations are on the getters, so the provider
 * reads and writes state through the accessors.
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
@Table(name = "curriculum")
public class Curriculum implements Serializable {
    /**
     * This is a primitive key, so a new object reports 0 until the database assigns a value.
     */
    private int curId;
    private Date curDate;
    /**
     * Week, section and host are primitive ints, so any of them left unset on an object built in
     * code reads as 0, never null.
     */
    private int  curWeek;
    private int  curSection;
    private int  curHost;
    private String  curClass;
    private String  curTeacher;
    private String  curSubject;
    private String  curUnit;

    /**
     * Static fields are not persisted as columns. These two hold the fixed codes 2 and 1.
     */
    public  static final int   CUR_WEEK_TYPE   =   2;    //   周课表
    public  static final int   CUT_DATE_TYPE   =   1;    //   日课表

    /**
     * IDENTITY lets the database column produce the key on insert. The provider then writes it
     * back through setCurId.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "cur_id")
    public int getCurId() {
        return curId;
    }

    public void setCurId(int curId) {
        this.curId = curId;
    }


    @Basic
    @Column(name = "cur_unit")
    public String getCurUnit() {
        return curUnit;
    }

    public void setCurUnit(String curUnit) {
        this.curUnit = curUnit;
    }

    @Basic
    @Column(name = "cur_date")
    public Date getCurDate() {
        return curDate;
    }

    public void setCurDate(Date curDate) {
        this.curDate = curDate;
    }

    @Basic
    @Column(name = "cur_week")
    public int  getCurWeek() {
        return curWeek;
    }

    public void setCurWeek(int  curWeek) {
        this.curWeek = curWeek;
    }
    @Basic
    @Column(name = "cur_section")
    public int  getCurSection() {
        return curSection;
    }

    public void setCurSection(int  curSection) {
        this.curSection = curSection;
    }

    @Basic
    @Column(name = "cur_host")
    public int  getCurHost() {
        return curHost;
    }

    public void setCurHost(int  curHost) {
        this.curHost = curHost;
    }

    @Basic
    @Column(name = "cur_class")
    public String getCurClass() {
        return curClass;
    }

    public void setCurClass(String curClass) {
        this.curClass = curClass;
    }

    @Basic
    @Column(name = "cur_teacher")
    public String getCurTeacher() {
        return curTeacher;
    }

    public void setCurTeacher(String curTeacher) {
        this.curTeacher = curTeacher;
    }

    @Basic
    @Column(name = "cur_subject")
    public String getCurSubject() {
        return curSubject;
    }

    public void setCurSubject(String curSubject) {
        this.curSubject = curSubject;
    }
}
