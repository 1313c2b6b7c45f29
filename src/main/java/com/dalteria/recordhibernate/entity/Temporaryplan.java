/*
 * Maps the temporaryplan table with property access: a plan's name and run time under a
 * database-generated tempId, the value other rows use to refer to the plan.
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

/**
 * 临时计划. temp2host links the plan to its hosts by temp_id; tempTime is when it runs.
 */
@Entity
@Table(name = "temporaryplan")
public class Temporaryplan {

    private Integer tempId;
    private String tempName;
    private Date tempTime;


    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "temp_id")
    public Integer getTempId() {
        return tempId;
    }

    public void setTempId(Integer tempId) {
        this.tempId = tempId;
    }

    @Basic
    @Column(name = "temp_name")
    public String getTempName() {
        return tempName;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    @Basic
    @Column(name = "temp_time")
    public Date getTempTime() {
        return tempTime;
    }

    public void setTempTime(Date tempTime) {
        this.tempTime = tempTime;
    }
}
