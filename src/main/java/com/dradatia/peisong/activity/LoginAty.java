/*
 * Login screen that takes a phone number and password, checks them, and sends a JSON login
 * request. Clicks on the three bound views reach onViewClicked, which opens the forgot-password or
 * register screens or starts checkUserInput. Only input that passes checkUserInput reaches
 * goLogin. On success the response is stored in shared preferences, MainActivity is opened and
 * this screen finishes.
 */
package com.dradatia.peisong.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.umeng.message.PushAgent;
import com.dradatia.peisong.R;
import com.dradatia.peisong.base.Constant;
import com.dradatia.peisong.bean.UserLoginBean;
import com.dradatia.peisong.net.ApiManager;
import com.dradatia.peisong.net.BaseSubscriber;
import com.dradatia.peisong.utils.AccountValidatorUtil;
import com.dradatia.peisong.utils.EditUtils;
import com.dradatia.peisong.utils.RogerSPUtils;

import org.json.JSONObject;

public class LoginAty extends com.dradatia.peisong.base.BaseActivity {
    @Bind(R.id.login_phone_et)
    EditText loginPhoneEt;
    @Bind(R.id.login_pw_et)
    EditText loginPwEt;
    /**
     * Filled from the inputs on each login attempt in checkUserInput; goLogin reads these fields
     * rather than the views, so the check has to run first.
     */
    private String inputPhoneNum;
    private String inputPwNum;

    /**
     * Replaced by a new subscriber on every call to goLogin.
     */
    BaseSubscriber<UserLoginBean> loginSubscriber;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        super.initView();
        EditUtils.setEditTextInhibitInputSpace(loginPwEt);

        StatusBarUtil.setTranslucentForImageViewInFragment((Activity) mContext, 30,null);
    }

    @OnClick({R.id.login_forget_tv, R.id.login_register_tv,R.id.login_go_tv})
    public void onViewClicked(View view) {
        // The binder routes all three views to this one method, so the id decides the action.
        switch (view.getId()) {
            case R.id.login_forget_tv:
                goActivity(mContext,ForgetGetCodeAty.class);
                break;
            case R.id.login_register_tv:
                goActivity(mContext,RegisterGetCodeAty.class);
                break;
            case R.id.login_go_tv:
                checkUserInput();
                break;
        }
    }

    /**
     * 校验用户的数据格式
     */
    private void checkUserInput() {
        inputPhoneNum = loginPhoneEt.getText().toString();
        inputPwNum = loginPwEt.getText().toString();

        // The empty checks come before the format check, so a blank phone number gets the
        // incomplete-input toast, not the format toast. The password is only required to be
        // non-empty.
        if (inputPwNum.equals("") || inputPhoneNum.equals("")) {
            showToast("请输入完整信息...");
        } else if (!AccountValidatorUtil.isMobile(inputPhoneNum)) {
            showToast("手机号格式有误，请再检查下吧...");
        }else {
            goLogin();
        }
    }

    //登录操作
    private void goLogin() {
        // Only onSuccess is overridden; failures go to BaseSubscriber's own handling. On success
        // the whole UserLoginBean is saved under Constant.SP_USER_LOGIN_RESULT before MainActivity
        // opens, and finish removes the login screen from the back stack.
        loginSubscriber = new BaseSubscriber<UserLoginBean>(mContext, false, "") {
            @Override
            public void onSuccess(UserLoginBean userLoginBean) {
                showToast("登录成功");
                RogerSPUtils.putObject(mContext, Constant.SP_USER_LOGIN_RESULT,userLoginBean);
                goActivity(mContext, MainActivity.class);
                finish();
            }
        };
        // The push registration id is sent with the credentials as registrationId, alongside a
        // fixed platform value of "android".
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // 应用在Android手机上的唯一标识
        String token = mPushAgent.getRegistrationId();
        // An exception thrown while building the JSON or calling userLogin is caught and ignored,
        // so no request goes out and the screen stays as it is.
        try {
            // The body sent is a JSON string such as
            // {"username":"<phone>","password":"<pw>","registrationId":"<id>","platform":"android"}.
            JSONObject jb = new JSONObject();
            jb.put("username", inputPhoneNum);
            jb.put("password", inputPwNum);
            jb.put("registrationId", token);
            jb.put("platform", "android");
            ApiManager.getInstance().userLogin(loginSubscriber, jb.toString());
        } catch (Exception e) {

        }
    }
}
