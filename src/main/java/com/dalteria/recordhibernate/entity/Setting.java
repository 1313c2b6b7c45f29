/*
 * Maps the setting table as a serializable name-value entity with a database-generated key and
 * property access through the getters.
 */
package com.dalteria.recordhibernate.entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 系统设置. The system keeps one row, id 1, which SettingDaoImpl reads.
 */
@Entity
@Table(name = "setting")
public class Setting implements Serializable {

    /**
     * The value is generated on insert, yet the system reads a fixed id. If that row is deleted
     * and inserted again, IDENTITY gives it a new id and the fixed lookup finds nothing.
     */
    private Integer id;
    private String settingName;
    private String settingValue;

    public Setting() {

    }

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
    @Column(name = "setting_name")
    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    @Basic
    @Column(name = "setting_value")
    public String getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }
}
