/*
 * Maps one setting_logo row to a JPA entity with a generated id, a name, an integer logoUsing
 * value and a logoSite string, all reached through annotated getters.
 */
package com.dalteria.recordhibernate.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "setting_logo")
public class Logo implements Serializable {

    /**
     * These are Integer wrappers, so the id is null on a new object until the identity insert
     * fills it.
     */
    private Integer logoId;
    private String logoName;
    private Integer logoUsing;
    private String logoSite;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "logo_id", unique = true, nullable = false)
    public Integer getLogoId() {
        return logoId;
    }

    public void setLogoId(Integer logoId) {
        this.logoId = logoId;
    }

    @Column(name = "logo_name")
    public String getLogoName() {
        return logoName;
    }

    public void setLogoName(String logoName) {
        this.logoName = logoName;
    }

    /**
     * Stored as a plain integer. Nothing here checks its range, and it may load as null.
     */
    @Column(name = "logo_using")
    public Integer getLogoUsing() {
        return logoUsing;
    }

    public void setLogoUsing(Integer logoUsing) {
        this.logoUsing = logoUsing;
    }

    @Column(name = "logo_site")
    public String getLogoSite() {
        return logoSite;
    }

    public void setLogoSite(String logoSite) {
        this.logoSite = logoSite;
    }
}
