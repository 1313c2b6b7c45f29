/*
 * Maps the t_resource table: one stored file with its creator, play time and picture size under a
 * database-generated key, mapped through the getters.
 */
package com.dalteria.recordhibernate.entity;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A stored resource file. Boxed Integers map nullable columns; TResourceDaoImpl reads width and
 * length into ints, so a null there throws NullPointerException.
 */
@Entity
@Table(name = "t_resource")
public class TResource {

    private Integer id;
    private String creator;
    /**
     * TResourceCatalog keeps play time as a primitive int, so copying a null duration into it by
     * unboxing throws NullPointerException; give it a value or check first.
     */
    private Integer duration;
    /**
     * Width and length together give the picture size that JsonForm.uploader shows as
     * width*height; for example, 1920 and 1080 give 1920*1080.
     */
    private Integer width;
    private Integer length;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Basic
    @Column(name = "creator")
    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    @Basic
    @Column(name = "duration")
    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    @Basic
    @Column(name = "width")
    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    @Basic
    @Column(name = "length")
    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }
}
