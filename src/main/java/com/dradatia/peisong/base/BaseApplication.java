/*
 * Starts the app: it stores the application context in a static field and registers with the Umeng
 * push service. Each custom push message is forwarded as a Message, with what 100 and the custom
 * payload as obj, to the Handler last given to setMainhandler. When no handler is set, the message
 * is dropped.
 */
package com.dradatia.peisong.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.orhanobut.logger.Logger;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * 应用入口：注册推送，自定义消息交给首页的 Handler（what 为 100，obj 为消息内容）
 */
public class BaseApplication extends Application {

    public static Context mContext;
    private static Handler mainHandler;

    public static void setMainhandler(Handler handler) {
        mainHandler = handler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        initPush();
    }

    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                // Reads the static handler once into a local, so the null check and the send use
                // the same instance even if setMainhandler runs in between.
                Handler handler = mainHandler;
                if (handler != null) {
                    Message message = Message.obtain(handler, 100, msg.custom);
                    handler.sendMessage(message);
                }
            }
        });
        // The registration result is only logged; the device token is not stored here.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.d("deviceToken:" + deviceToken);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Logger.d("register failed:" + errorCode + "," + errorMessage);
            }
        });
    }
}
