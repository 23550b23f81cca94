/*
 * Shows the logged-in user's avatar and name, and opens the profile, message, chart and settings
 * screens from them. initEvent fills the header from the stored login result, and onViewClicked
 * routes each tapped view by its id. onActivityResult refreshes the header when the profile
 * screen, opened with code 9, returns RESULT_OK. The lazy-load pair fetches nothing; it only flips
 * isPrepared.
 */
package com.dradatia.peisong.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dradatia.peisong.R;
import com.dradatia.peisong.activity.MessageAty;
import com.dradatia.peisong.activity.SysSettingAty;
import com.dradatia.peisong.activity.UserInfoAty;
import com.dradatia.peisong.base.BaseFragment;
import com.dradatia.peisong.base.Constant;
import com.dradatia.peisong.bean.UserLoginBean;
import com.dradatia.peisong.chart.BarChartActivity;
import com.dradatia.peisong.utils.RogerSPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment {
    public boolean isPrepared;

    @Bind(R.id.center_user_head)
    CircleImageView centerUserHead;
    @Bind(R.id.center_user_name)
    TextView centerUserName;

    @Override
    protected void initEvent() {
        super.initEvent();

        // ub is null when no login result is stored; Glide is then given a null model with
        // head_default as its error image, and the name keeps its layout text.
        UserLoginBean ub = RogerSPUtils.getObject(mActivity, Constant.SP_USER_LOGIN_RESULT, UserLoginBean.class);
        Glide.with(mActivity).load(ub != null ? ub.getAvatar() : null).error(R.drawable.head_default).into(centerUserHead);


        if (ub != null) {
            centerUserName.setText(ub.getRealname());
        }
    }

    @Override
    public View initView(LayoutInflater layout) {
        return layout.inflate(R.layout.fragment_mine, null);
    }



    @Override
    protected void lazyload() {
        if (isPrepared && isVisible) {
            // getMsgData only clears isPrepared, so this runs once after initData while the
            // fragment is visible.
            getMsgData();

        }
    }

    @Override
    protected void initData() {
        isPrepared = true;
        lazyload();
        super.initData();

    }

    public void getMsgData() {
        isPrepared = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.center_user_head, R.id.center_user_msg, R.id.center_user_order, R.id.center_user_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.center_user_head:
                // 9 is the request code that onActivityResult waits for to refresh the header
                // after the profile screen returns.
                goActivity(mActivity, UserInfoAty.class, null, 9);
                break;
            case R.id.center_user_msg:
                goActivity(mActivity, MessageAty.class);
                break;
            case R.id.center_user_order:
                goActivity(mActivity, BarChartActivity.class);
                break;
            case R.id.center_user_setting:
                goActivity(mActivity, SysSettingAty.class);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 9) {
            UserLoginBean ub = RogerSPUtils.getObject(mActivity, Constant.SP_USER_LOGIN_RESULT, UserLoginBean.class);

            // The stored login result is read again and its nickname is shown, whereas initEvent
            // shows the real name.
            centerUserName.setText(ub.getNickname());
            Glide.with(mActivity).load(ub.getAvatar()).into(centerUserHead);
        }
    }
}
