/*
 * Maps the device_use table, one row per recorded use with its host and the time of use. The
 * mapping sits on the getters, so the provider works through the accessors.
 */
package com.dalteria.recordhibernate.entity;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One use of a host's device, counted by DeviceUseDao.getRanking.
 */
@Entity
@Table(name = "device_use")
public class DeviceUse {

    private Integer useId;
    /**
     * This is a plain id, not an association to Host, so loading a use never loads a Host and the
     * mapping does not check that the host exists.
     */
    private Integer hostId;
    private Date useTime;


    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "use_id")
    public Integer getUseId() {
        return useId;
    }

    public void setUseId(Integer useId) {
        this.useId = useId;
    }

    @Basic
    @Column(name = "host_id")
    public Integer getHostId() {
        return hostId;
    }

    public void setHostId(Integer hostId) {
        this.hostId = hostId;
    }

    @Basic
    @Column(name = "use_time")
    public Date getUseTime() {
        return useTime;
    }

    public void setUseTime(Date useTime) {
        this.useTime = useTime;
    }
}
