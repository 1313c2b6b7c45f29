/*
 * Maps the user table as a property-access entity for an account: name, password, school name,
 * account type and token, under a database-generated key.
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
 * A user account. NewsDaoImpl joins it on user_id for the school name; group2user links users to
 * host groups. user_type 0 is a back-end user, 1 a front-end user; user_token is the token of
 * the last log-in.
 */
@Entity
@Table(name = "user")
public class User {

    private Integer userId;
    private String userName;
    private String userPassword;
    private String schoolName;
    /**
     * This is boxed, so a row with no type reads back null, which is neither account kind. Compare
     * with equals, or with intValue after a null check, rather than ==, which compares Integer
     * objects by identity outside the small cached range.
     */
    private Integer userType;
    /**
     * There is one column per account, so storing the token of a new log-in overwrites the earlier
     * one.
     */
    private String userToken;


    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "user_id")
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Basic
    @Column(name = "user_name")
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Basic
    @Column(name = "user_password")
    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    @Basic
    @Column(name = "school_name")
    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    @Basic
    @Column(name = "user_type")
    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    @Basic
    @Column(name = "user_token")
    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
