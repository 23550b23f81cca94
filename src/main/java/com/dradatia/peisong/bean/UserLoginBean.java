/*
 * Holds the logged-in courier's profile and token as saved after login; it is Serializable so the
 * whole object can be stored as one value.
 */
package com.dradatia.peisong.bean;

import java.io.Serializable;

/**
 * 登录结果，保存在本地，代表当前登录的配送员
 */
public class UserLoginBean implements Serializable {
    private int id;
    private String username;
    private String nickname;
    private String realname;
    private String avatar;
    private int sex;
    private int marketId;
    private int status;
    private String rememberToken;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Only nickname, avatar and sex have setters, so a saved copy can be updated in place after an
     * edit; the other fields come only from the parsed response.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getMarketId() {
        return marketId;
    }

    public int getStatus() {
        return status;
    }

    public String getRememberToken() {
        return rememberToken;
    }
}
