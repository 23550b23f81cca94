/*
 * Shows the splash layout for three seconds, then routes to the guide, main or login screen and
 * closes itself. init schedules a one-item RxJava observable delayed by three seconds. Its
 * callback reads the is_first flag from the configuration preferences and, when that flag is set,
 * checks for a saved login result before starting the chosen screen. The Subscription is kept so
 * onDestroy can cancel the pending callback.
 */
package com.dradatia.peisong.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaeger.library.StatusBarUtil;
import com.dradatia.peisong.R;
import com.dradatia.peisong.base.BaseActivity;
import com.dradatia.peisong.base.Constant;
import com.dradatia.peisong.bean.UserLoginBean;
import com.dradatia.peisong.utils.RogerSPUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * <p>
 *      闪屏页面
 */
public class SplashAty extends BaseActivity {

    /**
     * Assigned in init and read in onDestroy, so init must have run before the activity is
     * destroyed.
     */
    private Subscription delay;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtil.setTranslucent(this,30);
    }

    @Override
    protected void init() {
        super.init();
        //1.第一次启动时，跳到引导页；2.单纯判断UserLoginBean看是否登录，登陆了就跳首页，没登录就跳登陆页面
        //这里直接延迟3s,进行页面跳转
        delay = Observable.just("").delay(3, TimeUnit.SECONDS).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                SharedPreferences sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
                String isFirst = sharedPreferences.getString("is_first", "");
                // A missing is_first falls back to the empty default and counts as a first launch;
                // any non-empty value skips the guide.
                if (isFirst == null || isFirst.equals("")) {
                    //第一次进入到引导界面
                    goActivity(mContext, GuideActivity.class);
                } else {
                    //第二次（即无论第几次）进入到主界面,先判断是否登录
                    UserLoginBean ub = RogerSPUtils.getObject(mContext, Constant.SP_USER_LOGIN_RESULT, UserLoginBean.class);
                    // A stored UserLoginBean is the only login test here: present goes to
                    // MainActivity, absent to LoginAty.
                    if (ub != null) {
                        goActivity(mContext, MainActivity.class);
                    } else {
                        goActivity(mContext, LoginAty.class);
                    }
                }
                // Finishing after every branch keeps the splash off the back stack.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back during the delay leaves the app without opening the next screen.
        delay.unsubscribe();
    }
}
