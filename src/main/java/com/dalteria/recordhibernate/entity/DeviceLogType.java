/*
 * Maps one device_log_type row to a JPA entity with a generated id, a key string and a name
 * string. It does not implement Serializable.
 */
package com.dalteria.recordhibernate.entity;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "device_log_type")
public class DeviceLogType {



    private int logtypeId;

    /**
     * Identity generation leaves logtypeId at 0 on a new instance until the insert returns the
     * database value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "logtype_id")
    public int getLogtypeId() {
        return logtypeId;
    }

    public void setLogtypeId(int logtypeId) {
        this.logtypeId = logtypeId;
    }

    private String logtypeKey;

    @Basic
    @Column(name = "logtype_key")
    public String getLogtypeKey() {
        return logtypeKey;
    }

    public void setLogtypeKey(String logtypeKey) {
        this.logtypeKey = logtypeKey;
    }
    private String logtypeName;
    @Basic
    @Column(name = "logtype_name")
    public String getLogtypeName() {
        return logtypeName;
    }

    public void setLogtypeName(String logtypeName) {
        this.logtypeName = logtypeName;
    }

}
