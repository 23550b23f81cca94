package com.dradatia.peisong.activity;

import android.view.View;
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
        ((TextView) findViewById(R.id.base_title_tv)).setText("关于我们");
        findViewById(R.id.base_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView versionTv = (TextView) findViewById(R.id.about_version_tv);
        try {
            versionTv.setText("版本 " + VersionUtils.getVersion(mContext));
        } catch (Exception e) {
            versionTv.setText("");
        }
    }
}
