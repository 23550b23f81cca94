/*
 * Holds the id, username and nickname returned by registration; it has no accessors.
 */
package com.dradatia.peisong.bean;

/**
 * 注册结果
 */
public class UserRegisterBean {
    private int id;
    private String username;
    private String nickname;
}
