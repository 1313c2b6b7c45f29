/*
 * Maps one row of the setting_nas table to a bean holding a root path, a user name and a password,
 * keyed by a database-generated integer. Because @Id sits on a getter, JPA reads and writes every
 * column through the getter and setter pairs rather than the fields, so renaming an accessor
 * renames the mapped property.
 */
package com.dalteria.recordhibernate.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="setting_nas")
public class Nas implements Serializable{

    /**
     * Stays null on a new instance until the database assigns the identity value on insert.
     */
    private Integer nasId;
    public Nas(){

    }

    private String nasRootpath;
    private String nasUsername;
    private String nasPassword;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "nas_id",unique = true, nullable = false)
    public Integer getNasId() {
        return nasId;
    }

    public void setNasId(Integer nasId) {
        this.nasId = nasId;
    }
    @Column(name = "nas_rootpath")
    public String getNasRootpath() {
        return nasRootpath;
    }

    public void setNasRootpath(String nasRootpath) {
        this.nasRootpath = nasRootpath;
    }

    @Column(name = "nas_username")
    public String getNasUsername() {
        return nasUsername;
    }

    public void setNasUsername(String nasUsername) {
        this.nasUsername = nasUsername;
    }
    @Column(name = "nas_password")
    public String getNasPassword() {
        return nasPassword;
    }


    public void setNasPassword(String nasPassword) {
        this.nasPassword = nasPassword;
    }
}
