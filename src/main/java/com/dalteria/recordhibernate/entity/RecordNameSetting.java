/*
 * Maps the record_name_setting table: three boolean switches under a generated key, each saying
 * whether one part goes into a recorded file's name.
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
 * The naming rule of recorded files: which parts go into a file name.
 */
@Entity
@Table(name = "record_name_setting")
public class RecordNameSetting {

    private Integer id;
    /**
     * These are boxed Booleans, so a column left empty reads back as null. Unboxing one straight
     * into a boolean throws NullPointerException, so callers need a null check or a default.
     */
    private Boolean adpterProductType;
    /**
     * Property names come from the getters under property access, so renaming an accessor pair
     * renames the property that HQL must use.
     */
    private Boolean adpterRoomType;
    private Boolean productTypeName;


    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Basic
    @Column(name = "adpter_product_type")
    public Boolean getAdpterProductType() {
        return adpterProductType;
    }

    public void setAdpterProductType(Boolean adpterProductType) {
        this.adpterProductType = adpterProductType;
    }

    @Basic
    @Column(name = "adpter_room_type")
    public Boolean getAdpterRoomType() {
        return adpterRoomType;
    }

    public void setAdpterRoomType(Boolean adpterRoomType) {
        this.adpterRoomType = adpterRoomType;
    }

    @Basic
    @Column(name = "product_type_name")
    public Boolean getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(Boolean productTypeName) {
        this.productTypeName = productTypeName;
    }
}
