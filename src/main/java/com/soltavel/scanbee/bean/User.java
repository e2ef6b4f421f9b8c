/*
 * Plain holder of a user's profile, with one getter and setter per field and no checks, so any
 * value, null included, is stored as given. It is Serializable with no declared serialVersionUID,
 * so its serialized form depends on the field set, and adding or removing fields stops older
 * serialized copies from loading.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;

/**
 * 用户资料
 */
public class User implements Serializable {
    private String nickName;
    private String imgUrl;
    private String birthday;
    /**
     * Stays 0 until setGender is called.
     */
    private int gender;
    private String email;
    private String phoneNum;
    private boolean emailBound;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setEmailBound(boolean emailBound) {
        this.emailBound = emailBound;
    }
}
