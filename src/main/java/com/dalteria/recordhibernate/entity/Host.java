/*
 * Maps the host table as a serializable entity with property access. It holds a host's name,
 * address, serial number, description, log-in name and password, plus a many-to-one link to its
 * Dspecification through dspec_id. A @ManyToOne is fetched eagerly unless told otherwise, so
 * loading a Host also loads its Dspecification. The annotations on the getters decide what is
 * persisted, so any new getter-setter pair becomes a column unless it is marked @Transient.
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
 * Host entity. Every property is a wrapper type and starts as null, so a query by example built
 * from a new Host filters only on what the caller sets.
 */
@Entity
@Table(name = "host")
public class Host implements Serializable {

    /**
     * Declared unique and not null to match the primary key. It stays null on a new Host until the
     * database assigns it on insert.
     */
    private Integer hostId;
    private String hostName;
    private String hostIpaddr;
    private String hostSerialno;
    /**
     * Setting this to null writes null to dspec_id on the next flush. The mapping declares no
     * cascade, so a Dspecification passed here is not saved along with the Host and must already
     * be persistent.
     */
    private Dspecification dspecification;
    private String hostDesc;
    private String hostUsername;
    private String hostPassword;

    /** default constructor */
    public Host() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "host_id", unique = true, nullable = false)
    public Integer getHostId() {
        return hostId;
    }

    public void setHostId(Integer hostId) {
        this.hostId = hostId;
    }

    @Column(name = "host_name")
    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    @Column(name = "host_ipaddr")
    public String getHostIpaddr() {
        return hostIpaddr;
    }

    public void setHostIpaddr(String hostIpaddr) {
        this.hostIpaddr = hostIpaddr;
    }

    @Column(name = "host_serialno")
    public String getHostSerialno() {
        return hostSerialno;
    }

    public void setHostSerialno(String hostSerialno) {
        this.hostSerialno = hostSerialno;
    }

    /**
     * This side owns dspec_id; Dspecification keeps no mapped collection of hosts.
     */
    @ManyToOne
    @JoinColumn(name = "dspec_id")
    public Dspecification getDspecification() {
        return dspecification;
    }

    public void setDspecification(Dspecification dspecification) {
        this.dspecification = dspecification;
    }

    @Column(name = "host_desc")
    public String getHostDesc() {
        return hostDesc;
    }

    public void setHostDesc(String hostDesc) {
        this.hostDesc = hostDesc;
    }

    @Column(name = "host_username")
    public String getHostUsername() {
        return hostUsername;
    }

    public void setHostUsername(String hostUsername) {
        this.hostUsername = hostUsername;
    }

    @Column(name = "host_password")
    public String getHostPassword() {
        return hostPassword;
    }

    public void setHostPassword(String hostPassword) {
        this.hostPassword = hostPassword;
    }
}
