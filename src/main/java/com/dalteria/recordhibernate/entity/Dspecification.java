/*
 * Maps one dspecification row to a JPA entity that names a specification and stores connection
 * parameters and a record type. It sits between a Dtype parent and two child collections,
 * Spec2command and CommandCode. The dtype_id column on this table owns the link to Dtype. Both
 * collections are inverse and are filled from the child side.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Dspecification entity. <b>注意</b>:使用注解 "EJB3 javax.persistence"包
 */
@Entity
@Table(name = "dspecification")
public class Dspecification implements Serializable {

    private Integer dspecId;

    /**
     * This getter comes before its field. With property access the position in the class does not
     * matter; only the getter's annotation counts.
     */
    @Column(name = "record_type")
    public Integer getRecordType() {
        return recordType;
    }

    public void setRecordType(Integer recordType) {
        this.recordType = recordType;
    }

    /**
     * Stays null until a Dtype is assigned, and dtype_id is saved as NULL while it is.
     */
    private Dtype dtype = null;

    // Fields

    private String dspecName;

    private String connectParam;

    private Integer recordType;

    private Set<Host> hosts = new HashSet<Host>(0);

    private Set<Spec2command> spec2commands = new HashSet<Spec2command>(0);

    private Set<CommandCode> commandCodes = new HashSet<CommandCode>(0);

    // Constructors

    /** default constructor */
    public Dspecification() {
    }

    /**
     * Sets only the parent type. Name, parameters and record type stay null.
     */
    public Dspecification(Dtype dtype) {
        this.dtype = dtype;
    }

    /** minimal constructor */
    public Dspecification(String dspecName, String connectParam) {
        this.dspecName = dspecName;
        this.connectParam = connectParam;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "dspec_id", unique = true, nullable = false)
    public Integer getDspecId() {
        return this.dspecId;
    }

    public void setDspecId(Integer dspecId) {
        this.dspecId = dspecId;
    }

    @Column(name = "dspec_name")
    public String getDspecName() {
        return this.dspecName;
    }

    public void setDspecName(String dspecName) {
        this.dspecName = dspecName;
    }

    @Column(name = "connect_param")
    public String getConnectParam() {
        return this.connectParam;
    }

    public void setConnectParam(String connectParam) {
        this.connectParam = connectParam;
    }

    /**
     * This side owns the relation. Setting a Dtype here is what updates dtype_id. Adding this
     * object to Dtype.getDspecifications only changes the in-memory set.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = Dtype.class)
    @JoinColumn(name = "dtype_id")
    public Dtype getDtype() {
        return dtype;
    }

    public void setDtype(Dtype dtype) {
        this.dtype = dtype;
    }

    @OneToMany(mappedBy = "dspecification", fetch = FetchType.LAZY)
    public Set<Spec2command> getSpec2commands() {
        return spec2commands;
    }

    public void setSpec2commands(Set<Spec2command> spec2commands) {
        this.spec2commands = spec2commands;
    }

    /**
     * This is the inverse side, keyed by the dspecification property of CommandCode. targetEntity
     * repeats the element type already given by the generic.
     */
    @OneToMany(targetEntity = CommandCode.class,mappedBy = "dspecification", fetch = FetchType.LAZY)
    public Set<CommandCode> getCommandCodes() {
        return commandCodes;
    }

    public void setCommandCodes(Set<CommandCode> commandCodes) {
        this.commandCodes = commandCodes;
    }


}
