/*
 * Countdown timer that drives a code-request button: each tick disables the button and shows the
 * seconds left, and onFinish restores the label and enables it again.
 */
package com.dradatia.peisong.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时，倒计时期间按钮不可点击
 */
public class TimeCountUtil extends CountDownTimer {
    private Activity mActivity;
    private TextView mButton;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        mActivity = activity;
        mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setClickable(false);
        // Rounds up to whole seconds: 59001 ms left gives 60000/1000 = 60, and 58000 ms gives
        // 58999/1000 = 58.
        mButton.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mButton.setText("重新获取");
        mButton.setClickable(true);
    }
}
