/*
 * Maps one command_code row of plain text columns plus a many-to-one link to a Dspecification
 * through dspec_id. The annotations sit on the getters, so Hibernate reads and writes every column
 * through these accessors, and it creates instances through the no-argument constructor when
 * loading.
 */
package com.dalteria.recordhibernate.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 设备命令码. code_type holds the hex of the Command it codes (command.cmd_hex).
 */
@Entity
@Table(name = "command_code")
public class CommandCode implements Serializable {

    private Integer codeId;
    private String codeName;
    private String codeType;
    private String codeRemark;
    private String codeInstruction;
    private String codeCode;
    private String codeFlag;
    private String codeGroup;
    /**
     * Several command codes may point to one Dspecification, and null leaves dspec_id empty. JPA
     * loads a ManyToOne eagerly by default, so reading a code also fetches its specification.
     */
    private Dspecification dspecification;

    /** default constructor */
    public CommandCode() {
    }

    /**
     * unique and nullable=false describe the key column; IDENTITY leaves codeId null until the
     * insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "code_id", unique = true, nullable = false)
    public Integer getCodeId() {
        return codeId;
    }

    public void setCodeId(Integer codeId) {
        this.codeId = codeId;
    }

    /**
     * No length or nullability is declared on the text columns, so the mapping accepts null for
     * each of them.
     */
    @Column(name = "code_name")
    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    /**
     * The column holds text, so hex values are compared as strings, e.g. "0A" and "0a" are
     * different values in Java.
     */
    @Column(name = "code_type")
    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    @Column(name = "code_remark")
    public String getCodeRemark() {
        return codeRemark;
    }

    public void setCodeRemark(String codeRemark) {
        this.codeRemark = codeRemark;
    }

    @Column(name = "code_instruction")
    public String getCodeInstruction() {
        return codeInstruction;
    }

    public void setCodeInstruction(String codeInstruction) {
        this.codeInstruction = codeInstruction;
    }

    @Column(name = "code_code")
    public String getCodeCode() {
        return codeCode;
    }

    public void setCodeCode(String codeCode) {
        this.codeCode = codeCode;
    }

    @Column(name = "code_flag")
    public String getCodeFlag() {
        return codeFlag;
    }

    public void setCodeFlag(String codeFlag) {
        this.codeFlag = codeFlag;
    }

    @Column(name = "code_group")
    public String getCodeGroup() {
        return codeGroup;
    }

    public void setCodeGroup(String codeGroup) {
        this.codeGroup = codeGroup;
    }

    /**
     * Owning side of Dspecification.commandCodes: dspec_id is written from this property.
     */
    @ManyToOne
    @JoinColumn(name = "dspec_id")
    public Dspecification getDspecification() {
        return dspecification;
    }

    public void setDspecification(Dspecification dspecification) {
        this.dspecification = dspecification;
    }
}
