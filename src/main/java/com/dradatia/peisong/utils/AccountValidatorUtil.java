/*
 * Checks phone numbers: null is rejected and the pattern must match the whole string, so an
 * 11-digit number starting 13 passes and one starting 12 fails.
 */
package com.dradatia.peisong.utils;

import java.util.regex.Pattern;

/**
 * 账号校验
 */
public class AccountValidatorUtil {
    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile);
    }
}
