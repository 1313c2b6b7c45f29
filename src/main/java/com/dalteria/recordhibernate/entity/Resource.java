/*
 * Maps one row of the resource table to a bean describing a media item. It holds a name, title,
 * file path, resolution, size and thumbnail, and descriptive fields such as class, grade, subject,
 * course, speaker and school. It also holds the source host name and IP, an update time, a status,
 * and download and visit counters. Annotations on the getters give JPA property access. A lazily
 * loaded one-to-many set of Video entities is owned by the Video side through its resource
 * property. equals and hashCode compare the id and every scalar column but leave the video set
 * out.
 */
package com.dalteria.recordhibernate.entity;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name= "resource")
public class Resource {

    /**
     * Primitive int key, 0 until the database assigns an identity value on insert; equals and
     * hashCode read it, so a Resource's hash changes once it is saved.
     */
    private int resId;
    private String resName;
    private String hostName;
    private String hostIp;
    private String resTitle;
    private String resPath;
    private String resResolution;
    private String resClass;
    private String resGrade;
    private String resSubject;
    private String resCourse;
    private String resSpeaker;
    private String resSchool;
    /**
     * Size is a String, not a number, so no arithmetic or range check applies to it here.
     */
    private String resSize;
    private Date resUpdatetime;
    private Integer resStatus;
    /**
     * Counters held as Integer wrappers; nothing here increments them, and a NULL column comes
     * back as null rather than 0.
     */
    private Integer resDownloads;
    private Integer resVisits;
    private String resThumb;

    /**
     * Starts as an empty HashSet, so a new instance has a non-null collection to add videos to
     * before it is saved.
     */
    private Set<Video> videos = new HashSet<Video>(0);
    public Resource(){

    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "res_id")
    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    @Basic
    @Column(name = "res_name")
    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    @Basic
    @Column(name = "host_name")
    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    @Basic
    @Column(name = "host_ip")
    public String getHostIp() {
        return hostIp;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    @Basic
    @Column(name = "res_title")
    public String getResTitle() {
        return resTitle;
    }

    public void setResTitle(String resTitle) {
        this.resTitle = resTitle;
    }

    @Basic
    @Column(name = "res_path")
    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    @Basic
    @Column(name = "res_resolution")
    public String getResResolution() {
        return resResolution;
    }

    public void setResResolution(String resResolution) {
        this.resResolution = resResolution;
    }

    @Basic
    @Column(name = "res_class")
    public String getResClass() {
        return resClass;
    }

    public void setResClass(String resClass) {
        this.resClass = resClass;
    }

    @Basic
    @Column(name = "res_grade")
    public String getResGrade() {
        return resGrade;
    }

    public void setResGrade(String resGrade) {
        this.resGrade = resGrade;
    }

    @Basic
    @Column(name = "res_subject")
    public String getResSubject() {
        return resSubject;
    }

    public void setResSubject(String resSubject) {
        this.resSubject = resSubject;
    }

    @Basic
    @Column(name = "res_course")
    public String getResCourse() {
        return resCourse;
    }

    public void setResCourse(String resCourse) {
        this.resCourse = resCourse;
    }

    @Basic
    @Column(name = "res_speaker")
    public String getResSpeaker() {
        return resSpeaker;
    }

    public void setResSpeaker(String resSpeaker) {
        this.resSpeaker = resSpeaker;
    }

    @Basic
    @Column(name = "res_school")
    public String getResSchool() {
        return resSchool;
    }

    public void setResSchool(String resSchool) {
        this.resSchool = resSchool;
    }

    @Basic
    @Column(name = "res_size")
    public String getResSize() {
        return resSize;
    }

    public void setResSize(String resSize) {
        this.resSize = resSize;
    }

    @Basic
    @Column(name = "res_updatetime")
    public Date getResUpdatetime() {
        return resUpdatetime;
    }

    public void setResUpdatetime(Date resUpdatetime) {
        this.resUpdatetime = resUpdatetime;
    }

    @Basic
    @Column(name = "res_status")
    public Integer getResStatus() {
        return resStatus;
    }

    public void setResStatus(Integer resStatus) {
        this.resStatus = resStatus;
    }

    @Basic
    @Column(name = "res_downloads")
    public Integer getResDownloads() {
        return resDownloads;
    }

    public void setResDownloads(Integer resDownloads) {
        this.resDownloads = resDownloads;
    }

    @Basic
    @Column(name = "res_visits")
    public Integer getResVisits() {
        return resVisits;
    }

    public void setResVisits(Integer resVisits) {
        this.resVisits = resVisits;
    }

    @Basic
    @Column(name = "res_thumb")
    public String getResThumb() {
        return resThumb;
    }

    public void setResThumb(String resThumb) {
        this.resThumb = resThumb;
    }

    /**
     * Two instances are equal only when they have exactly the same runtime class and the same
     * resId, and every one of the 18 other scalar fields holds equal values or is null on both
     * sides. Because videos is not compared, a comparison never touches the lazy collection.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() rather than instanceof means an instance of any subclass of Resource is never
        // equal to a plain Resource, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        Resource resource = (Resource) o;

        // Compared first and with != because it is a primitive int; two unsaved instances both
        // carry 0 and so fall through to the field checks.
        if (resId != resource.resId) return false;
        // Each check treats two nulls as equal and a null against a non-null as unequal; the first
        // differing field returns false and skips the rest.
        if (hostIp != null ? !hostIp.equals(resource.hostIp) : resource.hostIp != null) return false;
        if (hostName != null ? !hostName.equals(resource.hostName) : resource.hostName != null) return false;
        if (resClass != null ? !resClass.equals(resource.resClass) : resource.resClass != null) return false;
        if (resCourse != null ? !resCourse.equals(resource.resCourse) : resource.resCourse != null) return false;
        if (resDownloads != null ? !resDownloads.equals(resource.resDownloads) : resource.resDownloads != null)
            return false;
        if (resGrade != null ? !resGrade.equals(resource.resGrade) : resource.resGrade != null) return false;
        if (resName != null ? !resName.equals(resource.resName) : resource.resName != null) return false;
        if (resPath != null ? !resPath.equals(resource.resPath) : resource.resPath != null) return false;
        if (resResolution != null ? !resResolution.equals(resource.resResolution) : resource.resResolution != null)
            return false;
        if (resSchool != null ? !resSchool.equals(resource.resSchool) : resource.resSchool != null) return false;
        if (resSize != null ? !resSize.equals(resource.resSize) : resource.resSize != null) return false;
        if (resSpeaker != null ? !resSpeaker.equals(resource.resSpeaker) : resource.resSpeaker != null) return false;
        if (resStatus != null ? !resStatus.equals(resource.resStatus) : resource.resStatus != null) return false;
        if (resSubject != null ? !resSubject.equals(resource.resSubject) : resource.resSubject != null) return false;
        if (resThumb != null ? !resThumb.equals(resource.resThumb) : resource.resThumb != null) return false;
        if (resTitle != null ? !resTitle.equals(resource.resTitle) : resource.resTitle != null) return false;
        // Date.equals compares millisecond instants, so two dates on the same day with different
        // times are unequal here.
        if (resUpdatetime != null ? !resUpdatetime.equals(resource.resUpdatetime) : resource.resUpdatetime != null)
            return false;
        if (resVisits != null ? !resVisits.equals(resource.resVisits) : resource.resVisits != null) return false;

        return true;
    }

    /**
     * Folds resId and the same 18 fields as equals, in declaration order, with the 31-multiplier
     * scheme and null contributing 0, so equal objects get equal hashes. For example, resId 0 with
     * every field null gives 0. With resId 1 and only resName "a" (hash 97), the first step gives
     * 31 times 1 plus 97, which is 128. That value is then multiplied by 31 seventeen more times,
     * wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        // Because the hash derives from mutable fields, changing any of them while the object sits
        // in a HashSet or serves as a HashMap key leaves it in the wrong bucket. That includes the
        // id assigned on insert.
        int result = resId;
        result = 31 * result + (resName != null ? resName.hashCode() : 0);
        result = 31 * result + (hostName != null ? hostName.hashCode() : 0);
        result = 31 * result + (hostIp != null ? hostIp.hashCode() : 0);
        result = 31 * result + (resTitle != null ? resTitle.hashCode() : 0);
        result = 31 * result + (resPath != null ? resPath.hashCode() : 0);
        result = 31 * result + (resResolution != null ? resResolution.hashCode() : 0);
        result = 31 * result + (resClass != null ? resClass.hashCode() : 0);
        result = 31 * result + (resGrade != null ? resGrade.hashCode() : 0);
        result = 31 * result + (resSubject != null ? resSubject.hashCode() : 0);
        result = 31 * result + (resCourse != null ? resCourse.hashCode() : 0);
        result = 31 * result + (resSpeaker != null ? resSpeaker.hashCode() : 0);
        result = 31 * result + (resSchool != null ? resSchool.hashCode() : 0);
        result = 31 * result + (resSize != null ? resSize.hashCode() : 0);
        result = 31 * result + (resUpdatetime != null ? resUpdatetime.hashCode() : 0);
        result = 31 * result + (resStatus != null ? resStatus.hashCode() : 0);
        result = 31 * result + (resDownloads != null ? resDownloads.hashCode() : 0);
        result = 31 * result + (resVisits != null ? resVisits.hashCode() : 0);
        result = 31 * result + (resThumb != null ? resThumb.hashCode() : 0);
        return result;
    }

    /**
     * mappedBy makes Video the owning side: the foreign key is written from Video's resource
     * property, so adding to this set alone changes nothing in the database. LAZY defers loading
     * the set until it is first accessed.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "resource")
    public Set<Video> getVideos() {
        return videos;
    }

    public void setVideos(Set<Video> videos) {
        this.videos = videos;
    }
}
