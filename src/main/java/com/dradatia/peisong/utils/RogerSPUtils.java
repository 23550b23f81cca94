/*
 * Keeps key-value data in the private preferences file named by FILE_NAME. The put and get methods
 * pick the typed setter or getter from the runtime class of the value or of the default. The
 * putObject and getObject methods round-trip any object through Gson JSON, and clear wipes the
 * whole file. Every method opens the same file through sp, and each write uses commit, so the data
 * is on disk when the call returns.
 */
package com.dradatia.peisong.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 本地存储（SharedPreferences）：基本类型按类型存取，对象以 JSON 保存
 */
public class RogerSPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, String included, is stored as its String.valueOf text.
            editor.putString(key, String.valueOf(object));
        }
        editor.commit();
    }

    /**
     * 按默认值的类型读取；没有该值时返回默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A String or null default reaches this getString; a null default gives null when the key
        // is missing.
        return sp.getString(key, (String) defaultObject);
    }

    public static void putObject(Context context, String key, Object object) {
        sp(context).edit().putString(key, new Gson().toJson(object)).commit();
    }

    /**
     * 没有保存或读取失败时返回 null
     */
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        String json = sp(context).getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            // Any exception from Gson, such as one for malformed JSON, is turned into null by the
            // catch below.
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static void clear(Context context) {
        sp(context).edit().clear().commit();
    }
}
