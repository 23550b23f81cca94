/*
 * Stand-in for the Umeng push SDK's UmengMessageHandler (the served SDK needs the maker's app key
 * and servers, so it cannot run here): receives push messages; the app overrides
 * dealWithCustomMessage. No network: whoever plays the push service calls handleMessage.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /**
     * Called when a message arrives: hands a custom message on to dealWithCustomMessage while
     * delivery is switched on, and drops it otherwise.
     */
    public void handleMessage(Context context, UMessage msg) {
        if (msg != null && msg.custom != null && PushAgent.getInstance(context).isEnabled()) {
            dealWithCustomMessage(context, msg);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
