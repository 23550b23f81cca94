/*
 * Base RxJava subscriber that wraps one request: it can show a progress dialog while the request
 * runs, turns network and API errors into toasts, and hands each emitted item to the subclass
 * through onSuccess. onStart checks connectivity and creates the dialog, and onCompleted and
 * onError dismiss it. An ApiException carrying the other-device login message also clears stored
 * preferences, finishes the tracked activities and starts the login screen.
 */
package com.dradatia.peisong.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dradatia.peisong.activity.LoginAty;
import com.dradatia.peisong.base.AtyContainer;
import com.dradatia.peisong.utils.RogerSPUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * 封装了一次rxjava的请求
 *
 * @param <T>
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    private ProgressDialog dialog;
    private Context mContext;
    private boolean isShowProgressDialog;
    private String showMsg;

    public BaseSubscriber(Context context, boolean isShowProgressDialog, String msg) {
        this.mContext = context;
        this.isShowProgressDialog = isShowProgressDialog;
        this.showMsg = msg;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a network this only shows a toast and calls onCompleted; it does not
        // unsubscribe, and the dialog step below still runs.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {  //判断当前是否有网络，无网络提示
            Toast.makeText(mContext, "当前无网路，请检查你的网络连接是否正常", Toast.LENGTH_SHORT).show();
            onCompleted();      //无网路时关闭进度框
        }
        if (isShowProgressDialog) {
            dialog = new ProgressDialog(mContext);
            dialog.setMessage(showMsg);
            dialog.show();
        }
    }

    @Override
    public void onCompleted() {
        if (isShowProgressDialog && dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(mContext, "网络超时，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(mContext, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ApiException) {
            if (e.getMessage() != null) {
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                // Only this exact server text triggers the forced logout; any other ApiException
                // message is just shown as a toast.
                if (e.getMessage().equals("你的账号已在其他设备登陆，请重新登陆")) {
                  //账户已在其他手机登陆，需要退出登陆，跳到登陆页面
                    RogerSPUtils.clear(mContext);
                    AtyContainer.getInstance().finishAllActivity();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Intent loginIntent = new Intent(mContext, LoginAty.class);
                                mContext.startActivity(loginIntent);
                            } catch (Exception e) {

                            }
                        }
                    }).start();

                }
            }
        }
        if (isShowProgressDialog) {
            dialog.dismiss();
        }
    }

    @Override
    public void onNext(T t) {
        // Each item is passed unchanged to onSuccess, so subclasses need to implement only that
        // callback.
        onSuccess(t);
    }

    public abstract void onSuccess(T result);       // 请求成功并返回结果回调方法
}
