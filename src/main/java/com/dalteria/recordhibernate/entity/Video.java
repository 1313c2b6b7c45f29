/*
 * Maps the video table: one video with its name, time, size, counters, status flags, web address,
 * file path and thumbnail, plus a many-to-one link to the Resource it belongs to. The annotations
 * sit on the getters, so the provider reads and writes through the accessors. @ManyToOne defaults
 * to eager loading, so the Resource is fetched with each Video. No cascade is declared, so the
 * Resource must already be persisted before a Video that points at it is saved.
 */
package com.dalteria.recordhibernate.entity;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "video")
public class Video {

    private Integer videoId;
    private String videoName;
    private Date videoTime;
    /**
     * The counters are boxed Integers, so a new Video holds null, not 0. Incrementing one by
     * unboxing throws NullPointerException until it has been set.
     */
    private Integer videoDownloads;
    private Integer videoVisits;
    /**
     * The size is stored as text with no unit fixed by the mapping, so sorting or summing it needs
     * parsing first.
     */
    private String videoSize;
    /**
     * These are boxed like the counters, so a row with an empty column matches neither 0 nor 1 in
     * a query.
     */
    private Integer videoStatus;
    private Integer videoUpload;
    private String videoUrl;
    private String videoPath;
    private String videoThumb;
    /**
     * Loaded eagerly with the Video. If res_id is null or points at no row, this stays null after
     * loading.
     */
    private Resource resource;

    public Video() {

    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "video_id")
    public Integer getVideoId() {
        return videoId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    @Basic
    @Column(name = "video_name")
    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    @Basic
    @Column(name = "video_time")
    public Date getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(Date videoTime) {
        this.videoTime = videoTime;
    }

    @Basic
    @Column(name = "video_downloads")
    public Integer getVideoDownloads() {
        return videoDownloads;
    }

    public void setVideoDownloads(Integer videoDownloads) {
        this.videoDownloads = videoDownloads;
    }

    @Basic
    @Column(name = "video_visits")
    public Integer getVideoVisits() {
        return videoVisits;
    }

    public void setVideoVisits(Integer videoVisits) {
        this.videoVisits = videoVisits;
    }

    @Basic
    @Column(name = "video_size")
    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    /**
     * 0 for a video that is listed; the page query shows only those.
     */
    @Basic
    @Column(name = "video_status")
    public Integer getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(Integer videoStatus) {
        this.videoStatus = videoStatus;
    }

    /**
     * 1 while uploading, 0 otherwise.
     */
    @Basic
    @Column(name = "video_upload")
    public Integer getVideoUpload() {
        return videoUpload;
    }

    public void setVideoUpload(Integer videoUpload) {
        this.videoUpload = videoUpload;
    }

    @Basic
    @Column(name = "video_url")
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Basic
    @Column(name = "video_path")
    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    @Basic
    @Column(name = "video_thumb")
    public String getVideoThumb() {
        return videoThumb;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    /**
     * Owning side of Resource.videos: res_id is written from this property.
     */
    @ManyToOne
    @JoinColumn(name = "res_id")
    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }
}
