/*
 * Maps the hostgroup table with property access. The generated groupId is the value other tables
 * use to attach hosts and users to a group.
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
 * A group of hosts; group2host and group2user link hosts and users to it by group_id. group_show
 * is 1 for a shown group, 0 for a hidden one.
 */
@Entity
@Table(name = "hostgroup")
public class Hostgroup {

    private Integer groupId;
    private String groupName;
    /**
     * This is boxed, so besides 0 and 1 it can be null. Code that unboxes it to an int must allow
     * for a row whose column is empty.
     */
    private Integer groupShow;


    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "group_id")
    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    @Basic
    @Column(name = "group_name")
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Basic
    @Column(name = "group_show")
    public Integer getGroupShow() {
        return groupShow;
    }

    public void setGroupShow(Integer groupShow) {
        this.groupShow = groupShow;
    }
}
