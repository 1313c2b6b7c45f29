/*
 * Maps one row of the news table to a bean. It holds content text, a begin and end date, the
 * owning user's id and name, and display settings such as show type, font, size and colour. It
 * also holds a group of schedule fields: loop, start, finish, week, month, type, status and device
 * type. All mapping annotations are on the getters, so JPA uses property access, and the
 * lowercase-n accessor names such as getnCont and setnCont define the property names used in
 * queries. No relations to other entities are declared here.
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
@Table(name = "news")
public class News {

    /**
     * Primitive int, so an unsaved instance reports 0 until the database assigns the identity
     * value when the row is inserted.
     */
    private int nId;
    private String nCont;


    /**
     * 开始日期
     */
    private Date nBegintime;
    /**
     * Holds n_endtime as a Date, whereas the related nStart and nFinish values are kept as
     * strings.
     */
    private Date nEndtime;
    /**
     * Plain integer copy of the user id, not a relation; uid and username are stored side by side
     * and nothing here keeps them consistent.
     */
    private Integer uid;
    private String username;
    private String nShowtype;
    private String nFont;
    /**
     * 字体大小
     */
    private String nFontsize;
    private String nFontcolor;

    private Date nTimeline;
    /**
     * The n_loop, n_start and n_finish values are free-form strings; no parsing or validation
     * happens in this class.
     */
    private String nLoop;
    private String nStart;
    private String nFinish;

    /**
     * Integer wrappers, so these four columns come back as null when the database holds NULL.
     */
    private Integer nWeek;
    private Integer nMonth;
    private Integer nType;
    private Integer nStatus;
    private String nDevicetype;

    /**
     * IDENTITY generation leaves key creation to the database, so Hibernate issues the insert as
     * soon as the entity is persisted in order to learn the id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "n_id")
    public int getnId() {
        return nId;
    }

    public void setnId(int nId) {
        this.nId = nId;
    }

    @Basic
    @Column(name = "n_cont")
    public String getnCont() {
        return nCont;
    }

    public void setnCont(String nCont) {
        this.nCont = nCont;
    }

    @Basic
    @Column(name = "n_begintime")
    public Date getnBegintime() {
        return nBegintime;
    }

    public void setnBegintime(Date nBegintime) {
        this.nBegintime = nBegintime;
    }

    @Basic
    @Column(name = "n_endtime")
    public Date getnEndtime() {
        return nEndtime;
    }

    public void setnEndtime(Date nEndtime) {
        this.nEndtime = nEndtime;
    }

    @Basic
    @Column(name = "uid")
    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    @Basic
    @Column(name = "username")
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Basic
    @Column(name = "n_showtype")
    public String getnShowtype() {
        return nShowtype;
    }

    public void setnShowtype(String nShowtype) {
        this.nShowtype = nShowtype;
    }


    @Basic
    @Column(name = "n_fontsize")
    public String getnFontsize() {
        return nFontsize;
    }

    public void setnFontsize(String nFontsize) {
        this.nFontsize = nFontsize;
    }

    @Basic
    @Column(name = "n_fontcolor")
    public String getnFontcolor() {
        return nFontcolor;
    }

    public void setnFontcolor(String nFontcolor) {
        this.nFontcolor = nFontcolor;
    }

    @Basic
    @Column(name = "n_timeline")
    public Date getnTimeline() {
        return nTimeline;
    }

    public void setnTimeline(Date nTimeline) {
        this.nTimeline = nTimeline;
    }

    @Basic
    @Column(name = "n_font")
    public String getnFont() {
        return nFont;
    }

    public void setnFont(String nFont) {
        this.nFont = nFont;
    }

    @Basic
    @Column(name = "n_loop")
    public String getnLoop() {
        return nLoop;
    }

    public void setnLoop(String nLoop) {
        this.nLoop = nLoop;
    }

    @Basic
    @Column(name = "n_start")
    public String getnStart() {
        return nStart;
    }

    public void setnStart(String nStart) {
        this.nStart = nStart;
    }

    @Basic
    @Column(name = "n_finish")
    public String getnFinish() {
        return nFinish;
    }

    /**
     * The parameter name differs from the field, but the value still lands in nFinish and is
     * written to n_finish.
     */
    public void setnFinish(String finishTime) {
        this.nFinish = finishTime;
    }

    @Basic
    @Column(name = "n_week")
    public Integer getnWeek() {
        return nWeek;
    }

    public void setnWeek(Integer nWeek) {
        this.nWeek = nWeek;
    }

    @Basic
    @Column(name = "n_month")
    public Integer getnMonth() {
        return nMonth;
    }

    public void setnMonth(Integer nMonth) {
        this.nMonth = nMonth;
    }

    @Basic
    @Column(name = "n_type")
    public Integer getnType() {
        return nType;
    }

    public void setnType(Integer nType) {
        this.nType = nType;
    }

    @Basic
    @Column(name = "n_status")
    public Integer getnStatus() {
        return nStatus;
    }

    public void setnStatus(Integer nStatus) {
        this.nStatus = nStatus;
    }

    @Basic
    @Column(name = "n_devicetype")
    public String getnDevicetype() {
        return nDevicetype;
    }

    public void setnDevicetype(String nDevicetype) {
        this.nDevicetype = nDevicetype;
    }
}
