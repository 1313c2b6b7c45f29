/*
 * Maps one row of the authority table to a bean read and written through its getters and setters;
 * UserDaoImpl.getUserAuthoritys reads the word and id through role2authority links.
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
 * A permission. brand is the product brand it belongs to; type 0 is a back-end authority, 1 a
 * front-end one; word is the key the code checks.
 */
@Entity
@Table(name = "authority")
public class Authority {

    private Integer authorityId;
    private String authorityName;
    private String authorityWord;
    private Integer authorityBrand;
    private Integer authorityType;


    /**
     * The mapping annotations sit on the getters, so Hibernate uses property access for every
     * column; IDENTITY leaves authorityId null until the database assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "authority_id")
    public Integer getAuthorityId() {
        return authorityId;
    }

    public void setAuthorityId(Integer authorityId) {
        this.authorityId = authorityId;
    }

    @Basic
    @Column(name = "authority_name")
    public String getAuthorityName() {
        return authorityName;
    }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }

    @Basic
    @Column(name = "authority_word")
    public String getAuthorityWord() {
        return authorityWord;
    }

    public void setAuthorityWord(String authorityWord) {
        this.authorityWord = authorityWord;
    }

    /**
     * Brand and type are Integer, so a row with no value loads as null rather than 0.
     */
    @Basic
    @Column(name = "authority_brand")
    public Integer getAuthorityBrand() {
        return authorityBrand;
    }

    public void setAuthorityBrand(Integer authorityBrand) {
        this.authorityBrand = authorityBrand;
    }

    @Basic
    @Column(name = "authority_type")
    public Integer getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(Integer authorityType) {
        this.authorityType = authorityType;
    }
}
