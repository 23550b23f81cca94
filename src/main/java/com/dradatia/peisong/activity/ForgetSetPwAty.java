/*
 * Final screen shared by password reset and registration: the user types a new password twice, and
 * the screen submits it together with data carried in the launching Intent. init reads the type
 * extra. reSetPassWord checks that both fields are non-empty and equal, then branches on the type
 * to registerSetCode or forgetSetCode. Each of those builds a JSON body from Intent extras plus
 * the new password and sends it through ApiManager. On success a toast is shown and LoginAty is
 * opened.
 */
package com.dradatia.peisong.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.dradatia.peisong.R;
import com.dradatia.peisong.base.BaseActivity;
import com.dradatia.peisong.base.Constant;
import com.dradatia.peisong.bean.UserRegisterBean;
import com.dradatia.peisong.net.ApiManager;
import com.dradatia.peisong.net.BaseSubscriber;
import com.dradatia.peisong.utils.EditUtils;

import org.json.JSONObject;

/**
 * 重置密码
 */
public class ForgetSetPwAty extends BaseActivity {

    /**
     * Read once in init and dereferenced in reSetPassWord, so the launching Intent must carry
     * INTENT_SET_PW_TYPE before the user can submit.
     */
    private String reSetPwType;
    @Bind(R.id.forget_new_pw_et)
    EditText forgetNewPwEt;
    @Bind(R.id.forget_re_pw_et)
    EditText forgetRePwEt;
    @Bind(R.id.base_title_tv)
    TextView baseTitleTv;
    @Bind(R.id.title_rl)
    RelativeLayout mTitleRl;
    /**
     * Filled on each submit attempt; the JSON builders read newPwStr, so they must run after
     * reSetPassWord has refreshed it.
     */
    private String newPwStr;
    private String reNewPwStr;

    BaseSubscriber<String> forgetSubscriber;
    BaseSubscriber<UserRegisterBean> registerSubscriber;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_forget_re_pw;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        super.init();
        reSetPwType = getIntent().getStringExtra(Constant.INTENT_SET_PW_TYPE);
    }

    @Override
    protected void initView() {
        super.initView();
        baseTitleTv.setText("设置密码");
        EditUtils.setEditTextInhibitInputSpace(forgetNewPwEt);
        EditUtils.setEditTextInhibitInputSpace(forgetRePwEt);
        StatusBarUtil.setTranslucentForImageViewInFragment((Activity) mContext, 30, null);
        mTitleRl.setBackgroundColor(getResources().getColor(R.color.transparent));
    }


    @OnClick({R.id.base_back_iv, R.id.forget_commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_commit_tv:
                reSetPassWord();
                break;
            case R.id.base_back_iv:
                finish();
                break;
        }
    }

    private void reSetPassWord() {
        newPwStr = forgetNewPwEt.getText().toString();
        reNewPwStr = forgetRePwEt.getText().toString();
        // Both fields must be non-empty before they are compared; for example "abc" and "" gives
        // the empty-password toast, not the mismatch toast.
        if (newPwStr.equals("") || reNewPwStr.equals("")) {
            showToast("请输入密码...");
        } else {
            if (!newPwStr.equals(reNewPwStr)) {
                showToast("密码不一致，请重新输入");
            } else {
                // A type matching neither constant passes both checks and then does nothing, with
                // no message to the user.
                if (reSetPwType.equals(Constant.TYPE_REGISTER)) {
                    registerSetCode();
                } else if (reSetPwType.equals(Constant.TYPE_FORGET)) {
                    forgetSetCode();
                }

            }
        }
    }

    private void forgetSetCode() {
        // The success callback shows a toast and opens the login screen; this method does not
        // itself close the screen.
        forgetSubscriber = new BaseSubscriber<String>(mContext, false, "") {
            @Override
            public void onSuccess(String s) {
                showToast("密码重置成功，请重新登录");
                goActivity(mContext, LoginAty.class);
            }
        };
        // JSONObject.put declares JSONException; any exception raised while building the body or
        // sending it is caught here and nothing is shown.
        try {
            JSONObject jb = new JSONObject();
            // The phone number captured in ForgetGetCodeAty is sent as the username, with the code
            // under "verifyCode".
            jb.put("username", getIntent().getStringExtra("userPhone"));    //修改密码，确认
            jb.put("password", newPwStr);
            jb.put("verifyCode", getIntent().getStringExtra("userCode"));
            ApiManager.getInstance().modifyPassWord(forgetSubscriber, jb.toString());
        } catch (Exception e) {

        }
    }

    private void registerSetCode() {
        registerSubscriber = new BaseSubscriber<UserRegisterBean>(mContext, false, "") {
            @Override
            public void onSuccess(UserRegisterBean userRegisterBean) {
                showToast("注册成功，登录立即体验");
                goActivity(mContext, LoginAty.class);
            }
        };
        try {
            JSONObject jb = new JSONObject();
            // userName is read only on this path; the Bundle built by ForgetGetCodeAty for the
            // reset flow does not include it.
            jb.put("nickname", getIntent().getStringExtra("userName"));
            jb.put("username", getIntent().getStringExtra("userPhone"));
            jb.put("password", newPwStr);
            jb.put("verifyCode", getIntent().getStringExtra("userCode"));
            ApiManager.getInstance().userRegister(registerSubscriber, jb.toString());
        } catch (Exception e) {

        }
    }


}
