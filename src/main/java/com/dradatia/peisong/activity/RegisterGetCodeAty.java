/*
 * Collects a merchant's name, phone number and SMS verification code, then passes them to the
 * password-setting screen. Clicks from the binder reach onViewClicked, which branches on the view
 * id. The get-code view validates the phone and requests an SMS, the next view checks that all
 * three inputs are filled, and back closes the screen. Inputs are copied into fields, so
 * checkInput must fill them before userRegister packs them into a Bundle.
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
 * <p>
 * 功  能: 获取验证码页面
 */
public class RegisterGetCodeAty extends BaseActivity {

    @Bind(R.id.base_title_tv)
    TextView baseTitleTv;
    @Bind(R.id.register_name_et)
    EditText registerNameEt;
    @Bind(R.id.register_phone_et)
    EditText registerPhoneEt;
    @Bind(R.id.register_code_et)
    EditText registerCodeEt;
    @Bind(R.id.register_get_cd)
    TextView registerGetCd;
    @Bind(R.id.title_rl)
    RelativeLayout mTitleRl;
    /**
     * Written by getVerificationCode and checkInput; userRegister only reads these, so it relies
     * on checkInput having just run.
     */
    private String inputPhoneNum;// 输入的手机号码
    private String inputUserName;// 输入的注册用户名
    private String inputCode;// 输入的验证码

    /**
     * Each tap on the get-code view replaces this with a new subscriber for that request.
     */
    private BaseSubscriber<String> codeSubscriber;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        baseTitleTv.setText("新商户注册");
        // The status bar is made translucent with a value of 30, and the title bar background is
        // set transparent so the layout shows behind both.
        StatusBarUtil.setTranslucent(this, 30);
        mTitleRl.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @OnClick({R.id.forget_next_tv, R.id.register_get_cd, R.id.base_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_next_tv:
                checkInput();
                break;
            case R.id.register_get_cd:
                getVerificationCode();
                break;
            case R.id.base_back_iv:
                finish();
                break;
        }
    }

    private void getVerificationCode() {
        inputPhoneNum = registerPhoneEt.getText().toString();
        // Empty input gets its own prompt before isMobile is consulted, so an empty field shows
        // the enter-number toast, while a filled but invalid number reaches the format toast.
        if (inputPhoneNum.equals("")) {
            showToast("请输入电话号码...");
        } else if (!AccountValidatorUtil.isMobile(inputPhoneNum)) {
            showToast("手机号格式有误，请再检查下吧...");
        } else {
            // Only onSuccess is overridden, so a failed send is left to BaseSubscriber and starts
            // no countdown.
            codeSubscriber = new BaseSubscriber<String>(mContext, false, "") {
                @Override
                public void onSuccess(String s) {
                    // 60000 ms with 1000 ms ticks gives a 60-step countdown shown on
                    // registerGetCd, started only after the server accepts the request.
                    TimeCountUtil timeCountUtil = new TimeCountUtil((Activity) mContext, 60000, 1000, registerGetCd);
                    timeCountUtil.start();
                }
            };
            ApiManager.getInstance().sendSMSforRegister(codeSubscriber, inputPhoneNum);
        }
    }

    private void userRegister() {
        Bundle bundle = new Bundle();
        // The type extra marks the password screen as opened for registration; the three inputs
        // travel under these literal keys, which the receiver must read by the same names.
        bundle.putString(Constant.INTENT_SET_PW_TYPE, Constant.TYPE_REGISTER);
        bundle.putString("userName", inputUserName);
        bundle.putString("userPhone", inputPhoneNum);
        bundle.putString("userCode", inputCode);
        goActivity(mContext, ForgetSetPwAty.class, bundle);
    }

    private void checkInput() {
        inputPhoneNum = registerPhoneEt.getText().toString();
        inputUserName = registerNameEt.getText().toString();
        inputCode = registerCodeEt.getText().toString();
        // Only emptiness is tested, so any one empty field blocks the step and a single space
        // counts as filled.
        if (inputPhoneNum.equals("") || inputUserName.equals("") || inputCode.equals("")) {
            showToast("请输入完整信息...");
        } else {
            userRegister();
        }
    }
}
