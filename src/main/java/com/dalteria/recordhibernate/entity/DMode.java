/*
 * Maps one dmode row, an identity key and two text columns for name and description, exposed
 * through getters that carry the mapping.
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
 * 设备模式. Wrapper types only: DModeDaoImpl lists all rows by example of a new DMode, which
 * filters on every non-null property.
 */
@Entity
@Table(name = "dmode")
public class DMode implements Serializable {

    /**
     * All three start as null, so a fresh DMode used as an example carries no condition on name or
     * description.
     */
    private Integer dmodeId;
    private String dmodeName;
    private String dmodeDesc;

    /** default constructor */
    public DMode() {
    }

    /**
     * dmodeId is null until the database assigns it on insert; unique and nullable=false describe
     * the key column.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "dmode_id", unique = true, nullable = false)
    public Integer getDmodeId() {
        return dmodeId;
    }

    public void setDmodeId(Integer dmodeId) {
        this.dmodeId = dmodeId;
    }

    @Column(name = "dmode_name")
    public String getDmodeName() {
        return dmodeName;
    }

    public void setDmodeName(String dmodeName) {
        this.dmodeName = dmodeName;
    }

    @Column(name = "dmode_desc")
    public String getDmodeDesc() {
        return dmodeDesc;
    }

    public void setDmodeDesc(String dmodeDesc) {
        this.dmodeDesc = dmodeDesc;
    }
}
