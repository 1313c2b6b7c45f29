package com.dalteria.recordhibernate.entity;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A permission. brand tells front end from back end authorities; word is the key the code checks.
 */
@Entity
@Table(name = "authority")
public class Authority {

    private Integer authorityId;
    private String authorityName;
    private String authorityWord;
    private Integer authorityBrand;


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

    @Basic
    @Column(name = "authority_brand")
    public Integer getAuthorityBrand() {
        return authorityBrand;
    }

    public void setAuthorityBrand(Integer authorityBrand) {
        this.authorityBrand = authorityBrand;
    }
}
