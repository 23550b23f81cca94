/*
 * Shared constants: the API base URL, the local-storage key for the login result, and the intent
 * key with its two values that tell the set-password screen whether to register or reset.
 */
package com.dradatia.peisong.base;

/**
 * 常量
 */
public class Constant {
    /**
     * 服务器地址，可由系统属性 peisong.base_url 指定（默认指向本机的接口）
     */
    public static final String BASE_URL = System.getProperty("peisong.base_url", "http://127.0.0.1:8089/api/");

    /**
     * 登录结果在本地存储中的键
     */
    public static final String SP_USER_LOGIN_RESULT = "sp_user_login_result";

    /**
     * 设置密码页面的类型：注册或忘记密码
     */
    public static final String INTENT_SET_PW_TYPE = "intent_set_pw_type";
    public static final String TYPE_REGISTER = "type_register";
    public static final String TYPE_FORGET = "type_forget";
}
