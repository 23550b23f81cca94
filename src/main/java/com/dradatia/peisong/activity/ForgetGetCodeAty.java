/*
 * First step of password recovery: the user enters a phone number, asks for a verification code,
 * then types the code and moves on to ForgetSetPwAty. getVerificationCode checks the phone field
 * and sends the code request through ApiManager; on success a countdown runs on forgetTv.
 * onViewClicked sends each of the three clickable views to its action. The next step uses the
 * phone number captured when the code was last requested, not what the field holds at that moment.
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
import com.dradatia.peisong.net.ApiManager;
import com.dradatia.peisong.net.BaseSubscriber;
import com.dradatia.peisong.utils.AccountValidatorUtil;
import com.dradatia.peisong.utils.TimeCountUtil;

/**
 * 忘记密码，获取验证码
 */
public class ForgetGetCodeAty extends BaseActivity {


    @Bind(R.id.forget_phone_et)
    EditText forgetPhoneEt;
    @Bind(R.id.forget_cd_et)
    EditText forgetCdEt;
    @Bind(R.id.base_title_tv)
    TextView baseTitleTv;
    @Bind(R.id.title_rl)
    RelativeLayout mTitleRl;
    @Bind(R.id.forget_get_cd)
    TextView forgetTv;
    /**
     * Set only by getVerificationCode, from the phone field at the moment "get code" is pressed,
     * even when that text then fails validation; it stays null until the first press.
     */
    private String inputPhoneNum;
    private String inputCode;

    BaseSubscriber<String> modifyCodeSubscriber;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_forget_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        baseTitleTv.setText("修改密码");
        StatusBarUtil.setTranslucentForImageViewInFragment((Activity) mContext, 30, null);
        mTitleRl.setBackgroundColor(getResources().getColor(R.color.transparent));
    }


    @OnClick({R.id.base_back_iv, R.id.forget_next_tv, R.id.forget_get_cd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_get_cd:  //获取验证码
                getVerificationCode();
                break;
            case R.id.forget_next_tv:
                inputCode = forgetCdEt.getText().toString();
                // Moving on needs a non-empty code and a phone captured by an earlier code
                // request; for example, typing a code without ever pressing "get code" leaves
                // inputPhoneNum null and shows the incomplete-info toast.
                if (!inputCode.equals("") && inputPhoneNum != null && !inputPhoneNum.equals("")) {
                    Bundle bundle = new Bundle();
                    // The type constant tells ForgetSetPwAty to take its reset branch, and the
                    // keys "userPhone" and "userCode" must match the extras it reads.
                    bundle.putString(Constant.INTENT_SET_PW_TYPE, Constant.TYPE_FORGET);
                    bundle.putString("userPhone", inputPhoneNum);
                    bundle.putString("userCode", inputCode);
                    goActivity(mContext, ForgetSetPwAty.class, bundle);
                } else {
                    showToast("请输入完整信息...");
                }
                break;
            case R.id.base_back_iv:
                finish();
                break;
        }
    }

    //获取验证码
    private void getVerificationCode() {
        inputPhoneNum = forgetPhoneEt.getText().toString();
        // An empty field is checked before the format check, so it gets its own message.
        if (inputPhoneNum.equals("")) {
            showToast("请输入电话号码...");
        } else if (!AccountValidatorUtil.isMobile(inputPhoneNum)) {
            showToast("手机号格式有误，请再检查下吧...");
        } else {
            modifyCodeSubscriber = new BaseSubscriber<String>(mContext, false, "") {
                @Override
                public void onSuccess(String s) {
                    // Passes 60 * 1000 = 60,000 ms in total with 1,000 ms steps and forgetTv as
                    // the view to update; the countdown starts only after the server reports
                    // success.
                    TimeCountUtil timeCountUtil = new TimeCountUtil((Activity) mContext, 60 * 1000L
                            , 1000L, forgetTv);
                    timeCountUtil.start();
                }
            };
            // A failed or rejected request never reaches onSuccess, so no countdown starts.
            ApiManager.getInstance().getModifyCode(modifyCodeSubscriber, inputPhoneNum);
        }
    }
}
