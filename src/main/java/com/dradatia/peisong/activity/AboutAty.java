/*
 * Shows the About screen: BaseActivity inflates activity_about, then initView sets the title bar
 * and writes the app version, read through VersionUtils, into about_version_tv.
 */
package com.dradatia.peisong.activity;

import android.widget.TextView;

import com.dradatia.peisong.R;
import com.dradatia.peisong.base.BaseActivity;
import com.dradatia.peisong.utils.VersionUtils;

/**
 * 关于我们：应用名称与版本号
 */
public class AboutAty extends BaseActivity {

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleBar("关于我们");
        ((TextView) findViewById(R.id.about_version_tv)).setText("版本 " + VersionUtils.getVersion(mContext));
    }
}
