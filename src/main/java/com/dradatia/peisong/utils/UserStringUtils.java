/*
 * Reads the saved login object from preferences on every call and derives the authorization value,
 * the user id or the status from it, falling back to "", -1 or 0 when no login is stored.
 */
package com.dradatia.peisong.utils;

import android.content.Context;

import com.dradatia.peisong.base.Constant;
import com.dradatia.peisong.bean.UserLoginBean;

public class UserStringUtils {
    public static String getUserToken(Context mContext) {
        UserLoginBean ub = RogerSPUtils.getObject(mContext, Constant.SP_USER_LOGIN_RESULT, UserLoginBean.class);
        if (ub != null) {
            // Prefixes the stored token with the Bearer scheme so it can be used as an HTTP
            // Authorization header value.
            return "Bearer " + ub.getRememberToken();
        }
        return "";
    }

    public static int getUserId(Context mContext) {
        UserLoginBean ub = RogerSPUtils.getObject(mContext, Constant.SP_USER_LOGIN_RESULT, UserLoginBean.class);
        if (ub != null) {
            return ub.getId();
        }
        return -1;
    }

    public static int getUserShopState(Context mContext) {
        UserLoginBean ub = RogerSPUtils.getObject(mContext, Constant.SP_USER_LOGIN_RESULT, UserLoginBean.class);
        if (ub != null) {
            return ub.getStatus();
        }
        return 0;
    }
}
