/*
 * Base for the app's screens. onCreate records the activity in AtyContainer, inflates the layout
 * from setLayoutResourceId and binds ButterKnife views. It then calls the init, initView and
 * initData hooks in that order, and onDestroy removes the activity from AtyContainer again.
 * Subclasses override the hooks and share the setTitleBar and goActivity helpers.
 */
package com.dradatia.peisong.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatia.peisong.R;

import butterknife.ButterKnife;

/**
 * 页面基类：设置布局、绑定控件，然后依次调用 init、initView、initData
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Context mContext;

    public abstract int setLayoutResourceId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any hook runs, so subclasses can use it in init, initView and initData.
        mContext = this;
        AtyContainer.getInstance().addActivity(this);
        setContentView(setLayoutResourceId());
        // Binding has to follow setContentView, since the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        init();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AtyContainer.getInstance().removeActivity(this);
    }

    protected void init() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * 标题栏（title_bar）：设置标题，返回键关闭页面
     */
    protected void setTitleBar(String title) {
        ((TextView) findViewById(R.id.base_title_tv)).setText(title);
        findViewById(R.id.base_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void goActivity(Context context, Class<?> cls) {
        goActivity(context, cls, null);
    }

    public void goActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
