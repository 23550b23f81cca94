/*
 * Stand-in for the Umeng push SDK's PushAgent (the served SDK needs the maker's app key and
 * servers, so it cannot run here): a local registration id and delivery switch kept in the
 * SharedPreferences "umeng_stub", and the handler that incoming messages go to. No network.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS_NAME = "umeng_stub";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ENABLED = "enabled";

    private static PushAgent sInstance;

    private final Context mContext;
    private UmengMessageHandler mMessageHandler;
    private int mNoDisturbStartHour;
    private int mNoDisturbStartMinute;
    private int mNoDisturbEndHour;
    private int mNoDisturbEndMinute;

    private PushAgent(Context context) {
        mContext = context;
    }

    /** One agent per application; a new application gets a new agent. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new PushAgent(app);
        }
        return sInstance;
    }

    /** The device's id, made on first use and kept across restarts. */
    public synchronized String getRegistrationId() {
        String id = prefs().getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        return id;
    }

    /** Makes sure the registration id exists and reports it. */
    public void register(IUmengRegisterCallback callback) {
        String id = getRegistrationId();
        if (callback != null) {
            // This stub reports at once on the calling thread, unlike the Umeng SDK, which reports
            // only after contacting its servers.
            callback.onSuccess(id);
        }
    }

    /** Switches message delivery on. */
    public void enable(IUmengCallback callback) {
        setEnabled(true, callback);
    }

    /** Switches message delivery off. */
    public void disable(IUmengCallback callback) {
        setEnabled(false, callback);
    }

    /** Whether messages are delivered; on until disabled. */
    public boolean isEnabled() {
        return prefs().getBoolean(KEY_ENABLED, true);
    }

    /** Kept only; this stand-in delivers at any hour while enabled. */
    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        mNoDisturbStartHour = startHour;
        mNoDisturbStartMinute = startMinute;
        mNoDisturbEndHour = endHour;
        mNoDisturbEndMinute = endMinute;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return mMessageHandler;
    }

    private void setEnabled(boolean enabled, IUmengCallback callback) {
        prefs().edit().putBoolean(KEY_ENABLED, enabled).commit();
        if (callback != null) {
            // This stub always reports success, unlike the Umeng SDK, which can call onFailure.
            callback.onSuccess();
        }
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
