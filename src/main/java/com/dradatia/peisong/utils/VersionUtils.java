/*
 * Reads this app's versionName from the package manager, giving an empty string if the package
 * lookup throws NameNotFoundException.
 */
package com.dradatia.peisong.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本号：清单中的 versionName
 */
public class VersionUtils {
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
