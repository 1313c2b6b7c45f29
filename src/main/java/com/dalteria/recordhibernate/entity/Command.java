/*
 * Maps one command row to a JPA entity that holds a name, group, default value, flag, hex text and
 * image reference, plus the Spec2command rows that point at it. The annotations on the getters
 * select property access. The collection is the inverse side, so Spec2command owns the link rows.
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

@Entity
@Table(name = "command")
public class Command implements Serializable {

    private Integer cmdId;
    private String cmdName;
    private String cmdGroup;
    private Integer cmdDefault;
    private String cmdFlag;
    private String cmdHex;
    private String cmdImage;
    /**
     * The set starts empty so callers can iterate or add without a null check. A null passed to
     * the setter replaces it.
     */
    private Set<Spec2command> spec2command = new HashSet<Spec2command>(0);

    public Command() {
    }

    /**
     * The id stays null so the identity column assigns it on insert. Flag, hex and image stay
     * null.
     */
    public Command(String cmdName, String cmdGroup, Integer cmdDefault) {
        this.cmdName = cmdName;
        this.cmdGroup = cmdGroup;
        this.cmdDefault = cmdDefault;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "cmd_id", unique = true, nullable = false)
    public Integer getCmdId() {
        return this.cmdId;
    }

    public void setCmdId(Integer cmdId) {
        this.cmdId = cmdId;
    }

    @Column(name = "cmd_name", length = 50)
    public String getCmdName() {
        return this.cmdName;
    }

    public void setCmdName(String cmdName) {
        this.cmdName = cmdName;
    }

    @Column(name = "cmd_group", length = 50)
    public String getCmdGroup() {
        return this.cmdGroup;
    }

    public void setCmdGroup(String cmdGroup) {
        this.cmdGroup = cmdGroup;
    }

    @Column(name = "cmd_default")
    public Integer getCmdDefault() {
        return this.cmdDefault;
    }

    public void setCmdDefault(Integer cmdDefault) {
        this.cmdDefault = cmdDefault;
    }

    @Column(name = "cmd_flag")
    public String getCmdFlag() {
        return cmdFlag;
    }

    public void setCmdFlag(String cmdFlag) {
        this.cmdFlag = cmdFlag;
    }
    @Column(name = "cmd_hex")
    public String getCmdHex() {
        return cmdHex;
    }

    public void setCmdHex(String cmdHex) {
        this.cmdHex = cmdHex;
    }

    @Column(name = "cmd_image")
    public String getCmdImage() {
        return cmdImage;
    }

    public void setCmdImage(String cmdImage) {
        this.cmdImage = cmdImage;
    }

    /**
     * mappedBy makes the command property of Spec2command own the foreign key. Adding to this set
     * alone changes no row, so also set the command on each Spec2command.
     */
    @OneToMany(mappedBy = "command", fetch = FetchType.LAZY)
    public Set<Spec2command> getSpec2command() {
        return spec2command;
    }

    public void setSpec2command(Set<Spec2command> spec2command) {
        this.spec2command = spec2command;
    }
}
