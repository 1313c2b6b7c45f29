/*
 * Maps the eventfield table as a property-access entity that holds a generated key, a field name
 * and a string naming the event kind the field belongs to.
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
 * A field of a host event; belong names the kind of event it belongs to.
 */
@Entity
@Table(name = "eventfield")
public class Eventfield {

    private Integer fieldId;
    private String fieldName;
    /**
     * This is stored as free text rather than a relation to Hostevent, so nothing in the mapping
     * ties its values to existing events.
     */
    private String fieldBelong;


    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "field_id")
    public Integer getFieldId() {
        return fieldId;
    }

    public void setFieldId(Integer fieldId) {
        this.fieldId = fieldId;
    }

    @Basic
    @Column(name = "field_name")
    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @Basic
    @Column(name = "field_belong")
    public String getFieldBelong() {
        return fieldBelong;
    }

    public void setFieldBelong(String fieldBelong) {
        this.fieldBelong = fieldBelong;
    }
}
