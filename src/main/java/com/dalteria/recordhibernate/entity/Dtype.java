/*
 * Maps one dtype row to a JPA entity with a generated id, a name of up to 50 characters, a
 * description, and the Dspecification rows that refer to it. The collection is the inverse side of
 * the dtype_id link that Dspecification owns.
 */
package com.dalteria.recordhibernate.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Dtype entity. <b>注意</b>:使用注解 "EJB3 javax.persistence"包
 */
@Entity
@Table(name = "dtype")
public class Dtype implements Serializable {

    // Fields

    private Integer dtypeId;

    private String dtypeName;

    private String dtypeDesc;

    /**
     * The set is empty by default so code can add to it at once. Because the mapping is inverse,
     * Dspecification.setDtype must also be called for the database link to exist.
     */
    private Set<Dspecification> dspecifications = new HashSet<Dspecification>(0);

    // Constructors

    /** default constructor */
    public Dtype() {
    }

    /** minimal constructor */
    public Dtype(String dtypeName, String dtypeDesc) {
        // The id stays null so the identity column assigns it on insert.
        this.dtypeName = dtypeName;
        this.dtypeDesc = dtypeDesc;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "dtype_id", unique = true, nullable = false)
    public Integer getDtypeId() {
        return this.dtypeId;
    }

    public void setDtypeId(Integer dtypeId) {
        this.dtypeId = dtypeId;
    }

    @Column(name = "dtype_name", length = 50)
    public String getDtypeName() {
        return this.dtypeName;
    }

    public void setDtypeName(String dtypeName) {
        this.dtypeName = dtypeName;
    }

    @Column(name = "dtype_desc")
    public String getDtypeDesc() {
        return this.dtypeDesc;
    }

    public void setDtypeDesc(String dtypeDesc) {
        this.dtypeDesc = dtypeDesc;
    }

    /**
     * The set loads lazily, on first access, from the dspecification rows whose dtype_id matches
     * this id.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "dtype")
    public Set<Dspecification> getDspecifications() {
        return dspecifications;
    }

    public void setDspecifications(Set<Dspecification> dspecifications) {
        this.dspecifications = dspecifications;
    }


}
