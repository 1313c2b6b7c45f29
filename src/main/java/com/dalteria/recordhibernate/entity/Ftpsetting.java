/*
 * Maps one ftpsetting row to a JPA entity holding an address, port, user, password and remark. Its
 * equals and hashCode are value-based and cover every field, including the generated id.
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
@Table(name = "ftpsetting")
public class Ftpsetting {
    private int id;
    private String ftpAddr;
    private Integer ftpPort;
    private String ftpUser;
    private String ftpPass;
    private String ftpRemark;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Basic
    @Column(name = "ftp_addr")
    public String getFtpAddr() {
        return ftpAddr;
    }

    public void setFtpAddr(String ftpAddr) {
        this.ftpAddr = ftpAddr;
    }

    @Basic
    @Column(name = "ftp_port")
    public Integer getFtpPort() {
        return ftpPort;
    }

    public void setFtpPort(Integer ftpPort) {
        this.ftpPort = ftpPort;
    }

    @Basic
    @Column(name = "ftp_user")
    public String getFtpUser() {
        return ftpUser;
    }

    public void setFtpUser(String ftpUser) {
        this.ftpUser = ftpUser;
    }

    @Basic
    @Column(name = "ftp_pass")
    public String getFtpPass() {
        return ftpPass;
    }

    public void setFtpPass(String ftpPass) {
        this.ftpPass = ftpPass;
    }

    @Basic
    @Column(name = "ftp_remark")
    public String getFtpRemark() {
        return ftpRemark;
    }

    public void setFtpRemark(String ftpRemark) {
        this.ftpRemark = ftpRemark;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison, rather than instanceof, means an instance of a subclass, such
        // as a provider proxy, never equals a plain Ftpsetting.
        if (o == null || getClass() != o.getClass()) return false;

        Ftpsetting that = (Ftpsetting) o;

        if (id != that.id) return false;
        // Each field uses the same null-safe test: two nulls match, one null against a value
        // fails, and otherwise String or Integer equals decides.
        if (ftpAddr != null ? !ftpAddr.equals(that.ftpAddr) : that.ftpAddr != null) return false;
        if (ftpPass != null ? !ftpPass.equals(that.ftpPass) : that.ftpPass != null) return false;
        if (ftpPort != null ? !ftpPort.equals(that.ftpPort) : that.ftpPort != null) return false;
        if (ftpRemark != null ? !ftpRemark.equals(that.ftpRemark) : that.ftpRemark != null) return false;
        if (ftpUser != null ? !ftpUser.equals(that.ftpUser) : that.ftpUser != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from id, then for each field multiplies by 31 and adds its hash, or 0 for null,
        // over the same fields that equals checks. For example, with id 1 and all else null the
        // steps give 1, 31, 961, 29791, 923521, 28629151.
        int result = id;
        result = 31 * result + (ftpAddr != null ? ftpAddr.hashCode() : 0);
        result = 31 * result + (ftpPort != null ? ftpPort.hashCode() : 0);
        result = 31 * result + (ftpUser != null ? ftpUser.hashCode() : 0);
        result = 31 * result + (ftpPass != null ? ftpPass.hashCode() : 0);
        result = 31 * result + (ftpRemark != null ? ftpRemark.hashCode() : 0);
        return result;
    }
}
