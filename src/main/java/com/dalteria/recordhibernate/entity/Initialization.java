/*
 * Maps the initialization table. Each row pairs a type string with a value string under a
 * generated key, mapped through the getters.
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
 * An initial setting, looked up by its type.
 */
@Entity
@Table(name = "initialization")
public class Initialization {

    private Integer iniId;
    /**
     * The mapping puts no unique constraint on this column, so several rows may share one type and
     * a lookup by type can return more than one.
     */
    private String iniType;
    private String iniValue;


    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ini_id")
    public Integer getIniId() {
        return iniId;
    }

    public void setIniId(Integer iniId) {
        this.iniId = iniId;
    }

    @Basic
    @Column(name = "ini_type")
    public String getIniType() {
        return iniType;
    }

    public void setIniType(String iniType) {
        this.iniType = iniType;
    }

    @Basic
    @Column(name = "ini_value")
    public String getIniValue() {
        return iniValue;
    }

    public void setIniValue(String iniValue) {
        this.iniValue = iniValue;
    }
}
