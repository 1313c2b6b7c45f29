/*
 * Maps the hostevent table as a serializable property-access entity that holds a host event's name
 * and description under a database-generated key.
 */
package com.dalteria.recordhibernate.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 主机事件.
 */
@Entity
@Table(name = "hostevent")
public class Hostevent implements Serializable {

    /**
     * Unique and not null as the key. It is null on a new object until the insert returns the
     * generated value.
     */
    private Integer heId;
    private String heName;
    private String heDesc;

    /** default constructor */
    public Hostevent() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "he_id", unique = true, nullable = false)
    public Integer getHeId() {
        return heId;
    }

    public void setHeId(Integer heId) {
        this.heId = heId;
    }

    @Column(name = "he_name")
    public String getHeName() {
        return heName;
    }

    public void setHeName(String heName) {
        this.heName = heName;
    }

    @Column(name = "he_desc")
    public String getHeDesc() {
        return heDesc;
    }

    public void setHeDesc(String heDesc) {
        this.heDesc = heDesc;
    }
}
