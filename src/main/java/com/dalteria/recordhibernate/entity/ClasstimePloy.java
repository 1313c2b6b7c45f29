/*
 * Maps one classtime_ploy row, a name with a key the database assigns, together with the Classtime
 * rows that point back to it through their classtimePloy property.
 */
package com.dalteria.recordhibernate.entity;

import java.io.Serializable;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * 作息时间策略: a named set of Classtime rows, bound to work groups through classtimeploy2group.
 */
@Entity
@Table(name = "classtime_ploy")
public class ClasstimePloy implements Serializable {

    private Integer ployId;
    private String ployName;
    /**
     * Null until set or loaded, so a new plan needs a set assigned before children can be added,
     * or getClasstimes().add throws a NullPointerException.
     */
    private Set<Classtime> classtimes;

    public ClasstimePloy() {

    }

    /**
     * ployId stays null until the database assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ploy_id")
    public Integer getPloyId() {
        return ployId;
    }

    public void setPloyId(Integer ployId) {
        this.ployId = ployId;
    }

    @Basic
    @Column(name = "ploy_name")
    public String getPloyName() {
        return ployName;
    }

    public void setPloyName(String ployName) {
        this.ployName = ployName;
    }

    /**
     * The plan's class times; saving or deleting the plan saves or deletes them too. Each one
     * needs its classtimePloy set to this plan, which owns the classtime_ploy column.
     */
    @OneToMany(mappedBy = "classtimePloy", cascade = CascadeType.ALL)
    public Set<Classtime> getClasstimes() {
        return classtimes;
    }

    public void setClasstimes(Set<Classtime> classtimes) {
        this.classtimes = classtimes;
    }
}
