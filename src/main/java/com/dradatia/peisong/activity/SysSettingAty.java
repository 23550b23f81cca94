/*
 * Settings screen for push notifications, app version, cache size, the about page and logout.
 * initView restores the push switch from the is_open flag in the configuration preferences. A
 * toggle then disables or enables Umeng push and writes the flag back only when that call
 * succeeds. initData fills the version and cache labels. Clicks reach onViewClicked through the
 * binder, which opens about, requests the server version, or shows one of three confirmation
 * dialogs, each built on first use and reused afterwards.
 */
package com.dradatia.peisong.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.dradatia.peisong.R;
import com.dradatia.peisong.base.AtyContainer;
import com.dradatia.peisong.base.BaseActivity;
import com.dradatia.peisong.bean.VersionBean;
import com.dradatia.peisong.net.ApiManager;
import com.dradatia.peisong.net.BaseSubscriber;
import com.dradatia.peisong.utils.DataCleanManager;
import com.dradatia.peisong.utils.RogerSPUtils;
import com.dradatia.peisong.utils.VersionUtils;
import com.dradatia.peisong.view.CustomDelDialog;

/**
 * <p>
 *     软件设置界面
 */
public class SysSettingAty extends BaseActivity {

    @Bind(R.id.base_title_tv)
    TextView baseTitleTv;
    @Bind(R.id.sys_cache_tv)
    TextView cacheTv;
    @Bind(R.id.sys_version_tv)
    TextView versionTv;
    @Bind(R.id.switch_)
    Switch aSwitch;

    /**
     * Created on the first click and kept, so its message and listener are set once and later
     * clicks only show it again.
     */
    private CustomDelDialog mClearCacheDialog;
    private CustomDelDialog mExitLoginDialog;
    private CustomDelDialog mVersionDialog;//版本对话框

    //版本
    BaseSubscriber<VersionBean> versionSubscriber;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_sys_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        baseTitleTv.setText("软件设置");
        //消息推送开关
        SharedPreferences sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        final String isOpen = sharedPreferences.getString("is_open", "");
        // A missing or empty is_open counts as on. Otherwise only the exact value t checks the
        // switch, and any other stored value, such as f, leaves it off.
        if (isOpen == null || isOpen.equals("")) {
            aSwitch.setChecked(true);
        } else {
            if (isOpen.equals("t")) {
                aSwitch.setChecked(true);
            } else {
                aSwitch.setChecked(false);
            }
        }
        // The listener is attached after setChecked, so restoring the saved state does not itself
        // start an enable or disable call.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {//关闭推送
                    // A do-not-disturb window is set before disabling. The flag f is saved only in
                    // onSuccess, so a failed disable leaves the stored flag unchanged while the
                    // switch already shows off.
                    PushAgent.getInstance(mContext).setNoDisturbMode(23, 0, 22, 59);
                    PushAgent.getInstance(mContext).disable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            Logger.d("关闭成功");
                            SharedPreferences sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("is_open", "f");
                            // commit writes the flag synchronously, so the next read of the
                            // configuration preferences sees it.
                            editor.commit();
                        }
                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            Logger.d("关闭失败：" + errorCode + "," + errorMessage);
                        }
                    });
                } else {//开启推送
                    // Enabling sets the do-not-disturb window to all zeros and stores t only on
                    // success; a failure just logs.
                    PushAgent.getInstance(mContext).setNoDisturbMode(0,0,0,0);
                    PushAgent.getInstance(mContext).enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            Logger.d("成功");
                            SharedPreferences sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("is_open", "t");
                            editor.commit();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            Logger.d("关闭");
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Both labels share one try block, so if reading the version throws, the cache label is
        // left unset too.
        try {
            versionTv.setText("当前版本 " + VersionUtils.getVersion(mContext));
            cacheTv.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.base_back_iv, R.id.about_app_rl, R.id.version_update_rl, R.id.clear_cache_rl, R.id.exit_login_tv})
    public void onViewClicked(View view) {
        // The ids handled here match those the binder attached listeners to.
        switch (view.getId()) {
            case R.id.base_back_iv:
                finish();
                break;
            case R.id.about_app_rl:
                goActivity(mContext, AboutAty.class);
                break;
            case R.id.version_update_rl:
                getVersion();
                break;
            case R.id.clear_cache_rl://弹出对话框
                if (mClearCacheDialog == null) {
                    mClearCacheDialog = new CustomDelDialog(mContext);
                    mClearCacheDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mClearCacheDialog.setDialogMsg("清除全部缓存？");

                    mClearCacheDialog.setDelDialogEvent(new CustomDelDialog.DelDialogEvent() {
                        @Override
                        public void onDelete() {
                            // After clearing, the size is read again so the label shows what
                            // remains.
                            DataCleanManager.clearAllCache(mContext);
                            try {
                                cacheTv.setText(DataCleanManager.getTotalCacheSize(mContext));
                            } catch (Exception e) {
                            }
                            mClearCacheDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            mClearCacheDialog.dismiss();
                        }
                    });
                }
                mClearCacheDialog.show();
                break;
            case R.id.exit_login_tv:
                if (mExitLoginDialog == null) {
                    mExitLoginDialog = new CustomDelDialog(mContext);
                    mExitLoginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mExitLoginDialog.setDialogMsg("残忍退出？");

                    mExitLoginDialog.setDelDialogEvent(new CustomDelDialog.DelDialogEvent() {

                        @Override
                        public void onDelete() {
                            mExitLoginDialog.dismiss();
                            // Logout order: the dialog closes, RogerSPUtils's store is cleared
                            // (SplashAty reads the saved login from that same store), every
                            // activity tracked by AtyContainer is finished, and then the login
                            // screen is started.
                            RogerSPUtils.clear(mContext);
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

                        @Override
                        public void onCancel() {
                            mExitLoginDialog.dismiss();
                        }
                    });
                }
                mExitLoginDialog.show();
                break;
        }
    }

    /**
     * 获取版本
     */
    private void getVersion() {

        // Only onSuccess is overridden, so request failures are handled by BaseSubscriber alone.
        versionSubscriber = new BaseSubscriber<VersionBean>(mContext, false, "") {
            @Override
            public void onSuccess(final VersionBean versionBean) {
                try {
                    String currentVersion = VersionUtils.getVersion(mContext);
                    // Any difference from the installed version counts as new, not only a higher
                    // one, so a server version older than the installed one also shows the dialog.
                    if (!versionBean.getVersion().equals(currentVersion)) {

                        // Built only the first time a differing version arrives, so its
                        // sub-message and URL come from that first response.
                        if (mVersionDialog == null) {
                            mVersionDialog = new CustomDelDialog(mContext);
                            mVersionDialog.requestWindowFeature(Window
                                    .FEATURE_NO_TITLE);
                            mVersionDialog.setDialogMsg("发现新版本");
                            mVersionDialog.setDialogSubMsg(versionBean.getVersion());
                            mVersionDialog.setDelDialogEvent(new CustomDelDialog.DelDialogEvent() {
                                @Override
                                public void onDelete() {
                                    // Confirming opens the server-given URL with ACTION_VIEW, so
                                    // the download is left to whichever app handles that link.
                                    Uri uri = Uri.parse(versionBean.getUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                    mVersionDialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    mVersionDialog.dismiss();
                                }
                            });
                        }
                        mVersionDialog.show();

                    } else {
                        showToast("当前已是最新版");
                    }
                } catch (Exception e) {
                    showToast("当前已是最新版");
                }
            }
        };

        // This starts the request; the result arrives later in versionSubscriber.onSuccess.
        ApiManager.getInstance().getVersion(versionSubscriber);
    }
}
