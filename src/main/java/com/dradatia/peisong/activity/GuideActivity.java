/*
 * Three-page introduction shown before entering the app. init records in the "configuration"
 * preferences that the guide has been shown. initView builds three image pages and attaches banner
 * callbacks. initData hands those pages to the banner, so it depends on views already being filled
 * by initView. Each way out leads to goActivity, which opens MainActivity when a saved login
 * result exists and LoginAty otherwise, then closes this screen. The skip label and enter button
 * trade places by visibility and alpha as the user scrolls toward the last page.
 */
package com.dradatia.peisong.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.dradatia.peisong.R;
import com.dradatia.peisong.base.BaseActivity;
import com.dradatia.peisong.base.Constant;
import com.dradatia.peisong.bean.UserLoginBean;
import com.dradatia.peisong.utils.RogerSPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class GuideActivity extends BaseActivity {


    @Bind(R.id.banner_guide_content)
    BGABanner bannerGuideContent;
    @Bind(R.id.tv_guide_skip)
    TextView tvGuideSkip;
    @Bind(R.id.btn_guide_enter)
    Button btnGuideEnter;
    /**
     * Holds the three page views; its size of 3 makes index 2 the last page in the exit checks
     * below.
     */
    private List<View> views;



    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void init() {
        super.init();
        //记录引导页已展示过
        SharedPreferences sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The flag is written when the guide starts, before the user reaches the end; commit
        // writes it synchronously.
        editor.putString("is_first", "n");
        editor.commit();
    }

    @Override
    protected void initView() {

        StatusBarUtil.setTranslucent(this, 30);

        views = new ArrayList<>();
        views.add(BGABannerUtil.getItemImageView(this, R.drawable.splash_1));
        views.add(BGABannerUtil.getItemImageView(this, R.drawable.splash_2));
        views.add(BGABannerUtil.getItemImageView(this, R.drawable.splash_3));
        bannerGuideContent.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                Logger.d("onBannerItemClick");
                // Tapping the third page (position 2 = 3 - 1) leaves the guide; taps on earlier
                // pages are only logged.
                if (position == views.size() - 1) {
                    goActivity();
                }
            }

        });
        bannerGuideContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger.d("onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                Logger.d("onPageSelected");
                // Selecting the last page leaves the guide as soon as it is reached.
                if (position == views.size() - 1) {
                    goActivity();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.d("onPageScrollStateChanged");
            }
        });
        bannerGuideContent.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With 3 items this branch runs while position is 1, as page 2 slides in and
                // positionOffset goes from 0 to 1. At offset 0.3 the enter button is at alpha 0.3
                // and hidden while skip is at 0.7 and visible; at 0.7 the enter button shows and
                // skip is gone.
                if (position == bannerGuideContent.getItemCount() - 2) {
                    ViewCompat.setAlpha(btnGuideEnter, positionOffset);
                    ViewCompat.setAlpha(tvGuideSkip, 1 - positionOffset);
                    if (positionOffset > 0.5f) {
                        btnGuideEnter.setVisibility(View.VISIBLE);
                        tvGuideSkip.setVisibility(View.GONE);
                    } else {
                        btnGuideEnter.setVisibility(View.GONE);
                        tvGuideSkip.setVisibility(View.VISIBLE);
                    }
                } else if (position == bannerGuideContent.getItemCount() - 1) {
                    tvGuideSkip.setVisibility(View.GONE);
                    btnGuideEnter.setVisibility(View.VISIBLE);
                    ViewCompat.setAlpha(btnGuideEnter, 1);
                    bannerGuideContent.setIsNeedShowIndicatorOnOnlyOnePage(false);
                } else {
                    tvGuideSkip.setVisibility(View.VISIBLE);
                    ViewCompat.setAlpha(tvGuideSkip, 1);
                    btnGuideEnter.setVisibility(View.GONE);
                    bannerGuideContent.setIsNeedShowIndicatorOnOnlyOnePage(true);

                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // Turns off the overscroll glow at the banner's ends before the pages are set.
        bannerGuideContent.setOverScrollMode(View.OVER_SCROLL_NEVER);
        bannerGuideContent.setData(views);
    }


    @OnClick({R.id.tv_guide_skip, R.id.btn_guide_enter})
    public void onClick(View view) {
        // Skip and enter lead to the same exit, so both reach goActivity.
        switch (view.getId()) {
            case R.id.tv_guide_skip:
                goActivity();
                break;
            case R.id.btn_guide_enter:
                goActivity();
                break;
        }
    }


    /**
     * 已登录进入MainActivity，否则进入登录页
     */
    private void goActivity() {
        // Routing depends only on whether a stored UserLoginBean comes back under
        // SP_USER_LOGIN_RESULT; a null result sends the user to log in.
        UserLoginBean ub = RogerSPUtils.getObject(mContext, Constant.SP_USER_LOGIN_RESULT, UserLoginBean.class);
        if (ub != null) {
            goActivity(mContext, MainActivity.class);
        } else {
            goActivity(mContext, LoginAty.class);
        }
        // Closing the guide after starting the next screen keeps it out of the back stack, so Back
        // does not return to it.
        finish();
    }

}
