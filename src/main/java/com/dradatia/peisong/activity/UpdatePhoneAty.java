/*
 * Screen where the user replaces the account's phone number with a new one confirmed by an SMS
 * code. Tapping the get-code view checks the typed number, asks the server to text a code and then
 * starts a 60-second countdown on that view. Tapping next has the server verify the code against
 * the number and, only on success, sends the update along with the stored user id. A successful
 * update wipes stored preferences, closes every tracked activity and opens LoginAty. inputPhoneNum
 * and inputCode carry the typed values from the click handler into the request methods.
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
import com.dradatia.peisong.base.AtyContainer;
import com.dradatia.peisong.base.BaseActivity;
import com.dradatia.peisong.bean.ApiNoResultBean;
import com.dradatia.peisong.net.ApiManager;
import com.dradatia.peisong.net.BaseSubscriber;
import com.dradatia.peisong.utils.AccountValidatorUtil;
import com.dradatia.peisong.utils.RogerSPUtils;
import com.dradatia.peisong.utils.TimeCountUtil;
import com.dradatia.peisong.utils.UserStringUtils;

import org.json.JSONObject;

public class UpdatePhoneAty extends BaseActivity {

    /**
     * Each request callback is kept in a field and replaced by a new instance on every request.
     */
    BaseSubscriber<String> getCodeSubscriber;
    BaseSubscriber<String> verifyCodeSubscriber;
    BaseSubscriber<ApiNoResultBean> updatePhoneSubscriber;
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
    @Bind(R.id.forget_next_tv)
    TextView nextTv;
    private String inputPhoneNum;
    private String inputCode;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_forget_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @Bind fields from the layout; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtil.setTranslucentForImageViewInFragment((Activity) mContext, 30, null);
        mTitleRl.setBackgroundColor(getResources().getColor(R.color.transparent));
        baseTitleTv.setText("更换手机号");
        nextTv.setText("更换绑定");
    }

    @OnClick({R.id.forget_get_cd, R.id.forget_next_tv, R.id.base_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_get_cd:
                // A request is sent only when getVerificationCode accepts the typed number;
                // otherwise it has already shown a toast.
                if (getVerificationCode()) {
                    getCode();
                }
                break;
            case R.id.forget_next_tv:
                // Both fields are read again at this tap, so verification uses the number
                // currently typed.
                inputPhoneNum = forgetPhoneEt.getText().toString();
                inputCode = forgetCdEt.getText().toString();
                // Empty text in either field stops here with a toast; text made only of spaces
                // counts as filled.
                if (inputCode.equals("") || inputPhoneNum.equals("")) {
                    showToast("请输入完整信息...");
                    return;
                }
                verifyCode();
                break;
            case R.id.base_back_iv:
                finish();
                break;
        }
    }

    /**
     * Reads the phone field into inputPhoneNum and returns true only for a non-empty value that
     * AccountValidatorUtil.isMobile accepts; each rejection shows its own toast and returns false.
     */
    private boolean getVerificationCode() {
        boolean valid = false;
        inputPhoneNum = forgetPhoneEt.getText().toString();
        if (inputPhoneNum.equals("")) {
            showToast("请输入电话号码...");
        } else if (!AccountValidatorUtil.isMobile(inputPhoneNum)) {
            showToast("手机号格式有误，请再检查下吧...");
        } else {//说明是手机号码
            valid = true;
        }
        return valid;
    }

    private void getCode() {
        getCodeSubscriber = new BaseSubscriber<String>(mContext, true, "获取中...") {
            @Override
            public void onSuccess(String codeBean) {
                showToast("短信验证码获取成功，请注意查收...");
                // The countdown runs 60000 ms in 1000 ms steps, that is sixty ticks, and is handed
                // forgetTv as the view it works on.
                TimeCountUtil timeCountUtil = new TimeCountUtil((Activity) mContext, 60000, 1000, forgetTv);
                timeCountUtil.start();
            }
        };
        // inputPhoneNum was set by getVerificationCode just before this call.
        ApiManager.getInstance().sendSMSforRegister(getCodeSubscriber, inputPhoneNum);
    }

    private void verifyCode() {
        // Calling updatePhone from onSuccess makes the update wait for a confirmed code; a failed
        // check shows a toast and sends nothing further.
        verifyCodeSubscriber = new BaseSubscriber<String>(mContext, false, "") {
            @Override
            public void onSuccess(String codeBean) {
                updatePhone();
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first so the base subscriber's own error handling still
                // happens before the message.
                super.onError(e);
                showToast("验证码错误");
            }
        };
        ApiManager.getInstance().verifyCode(verifyCodeSubscriber, inputCode, inputPhoneNum);
    }


    private void updatePhone() {
        updatePhoneSubscriber = new BaseSubscriber<ApiNoResultBean>(mContext, true, "请稍后...") {
            @Override
            public void onSuccess(ApiNoResultBean apiNoResultBean) {
                // On success the stored login data is cleared and every activity tracked by
                // AtyContainer is finished before LoginAty is opened, so the user has to log in
                // again.
                showToast("更换手机号成功，请重新登录");
                //清除缓存
                RogerSPUtils.clear(mContext);
                //退出
                AtyContainer.getInstance().finishAllActivity();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            goActivity(mContext, LoginAty.class);

                        } catch (Exception e) {

                        }
                    }
                }).start();
            }
        };
        try {
            // The update body carries the stored user id, the new number and the same code that
            // was just verified.
            JSONObject jb = new JSONObject();
            jb.put("id", UserStringUtils.getUserId(mContext));
            jb.put("phoneNum", inputPhoneNum);
            jb.put("verifyCode", inputCode);
            ApiManager.getInstance().updatePhone(updatePhoneSubscriber, jb.toString());
        } catch (Exception e) {

        }
    }


}
