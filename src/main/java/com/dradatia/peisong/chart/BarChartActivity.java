/*
 * Shows completed-order counts per day, week or month as a column of horizontal bars. initData
 * fetches for the current type, and choosing another one in CustomBarPop stores it in mType,
 * updates the label and fetches again. Each fetch cancels the previous subscriber, so only the
 * latest reply reaches showBars, which rebuilds every row and the total. onDestroy cancels any
 * request still open.
 */
package com.dradatia.peisong.chart;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatia.peisong.R;
import com.dradatia.peisong.base.BaseActivity;
import com.dradatia.peisong.bean.orderCountBean;
import com.dradatia.peisong.net.ApiManager;
import com.dradatia.peisong.net.BaseSubscriber;
import com.dradatia.peisong.view.CustomBarPop;

import java.util.ArrayList;

/**
 * 订单统计：按日/周/月取完成订单数，每个时间段画一条横向柱子（最大值占满整行）
 */
public class BarChartActivity extends BaseActivity {

    private TextView chartTypeTv;
    private TextView chartTotalTv;
    private LinearLayout chartBars;

    /**
     * 1 日，2 周，3 月（CustomBarPop 回调的 id）
     */
    private int mType = 1;
    /**
     * Subscriber of the request in flight, kept so that a new choice or onDestroy can unsubscribe
     * it.
     */
    private BaseSubscriber<ArrayList<orderCountBean>> countSubscriber;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_bar_chart;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleBar("订单统计");
        chartTypeTv = (TextView) findViewById(R.id.chart_type_tv);
        chartTotalTv = (TextView) findViewById(R.id.chart_total_tv);
        chartBars = (LinearLayout) findViewById(R.id.chart_bars);
        // The arrow marks the label as a drop-down; the text is rebuilt the same way after each
        // choice.
        chartTypeTv.setText(typeName(mType) + " ▼");
        chartTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomBarPop(BarChartActivity.this, chartTypeTv, new CustomBarPop.CallBack() {
                    @Override
                    public void onItemClick(int id) {
                        mType = id;
                        chartTypeTv.setText(typeName(mType) + " ▼");
                        getOrderCount();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getOrderCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countSubscriber != null) {
            countSubscriber.unsubscribe();
        }
    }

    /**
     * Any value other than 2 or 3 falls back to 日, which matches the default mType of 1.
     */
    private static String typeName(int type) {
        switch (type) {
            case 2:
                return "周";
            case 3:
                return "月";
            default:
                return "日";
        }
    }

    private void getOrderCount() {
        // Only the latest choice may draw; an older request still under way is dropped.
        if (countSubscriber != null) {
            countSubscriber.unsubscribe();
        }
        // Only success is handled here; a null result draws an empty chart with a total of 0.
        countSubscriber = new BaseSubscriber<ArrayList<orderCountBean>>(mContext, false, "") {
            @Override
            public void onSuccess(ArrayList<orderCountBean> result) {
                showBars(result != null ? result : new ArrayList<orderCountBean>());
            }
        };
        // mType is sent as a string, for example 2 becomes "2" for weeks.
        ApiManager.getInstance().getOrderCount(countSubscriber, String.valueOf(mType));
    }

    /**
     * One row per period: label, bar (weight = count in a track of weight max), count.
     */
    private void showBars(ArrayList<orderCountBean> list) {
        chartBars.removeAllViews();
        // Both start at 0, so an empty list gives a total of 0 and a max of 0.
        int max = 0;
        int total = 0;
        for (orderCountBean bean : list) {
            max = Math.max(max, bean.getCount());
            total += bean.getCount();
        }
        chartTotalTv.setText("合计：" + total + "单");

        // Sizes are written in dp and multiplied by density to get pixels, for example 16dp is
        // 32px at density 2.
        float density = getResources().getDisplayMetrics().density;
        int color = ContextCompat.getColor(mContext, R.color.main_bottom_tab_textcolor_selected);
        for (orderCountBean bean : list) {
            // Negative counts are drawn with zero width, while the count column still shows the
            // raw number.
            int count = Math.max(bean.getCount(), 0);

            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, (int) (4 * density), 0, (int) (4 * density));

            TextView labelTv = new TextView(mContext);
            labelTv.setText(bean.getTime());
            row.addView(labelTv, new LinearLayout.LayoutParams((int) (80 * density),
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            LinearLayout track = new LinearLayout(mContext);
            track.setOrientation(LinearLayout.HORIZONTAL);
            View bar = new View(mContext);
            bar.setBackgroundColor(color);
            // The bar and a blank filler split the track by weight: with max 8 and count 6 the
            // weights are 6 and 2, so the bar fills 75% and the largest count fills the whole
            // track. When max is 0 the weights become 0 and 1, leaving the track empty.
            track.addView(bar, new LinearLayout.LayoutParams(0, (int) (16 * density), max > 0 ? count : 0));
            track.addView(new View(mContext), new LinearLayout.LayoutParams(0, (int) (16 * density),
                    max > 0 ? max - count : 1));
            // The track takes the width left between the fixed 80dp label and 48dp count columns.
            row.addView(track, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            TextView countTv = new TextView(mContext);
            countTv.setText(String.valueOf(bean.getCount()));
            countTv.setGravity(Gravity.END);
            row.addView(countTv, new LinearLayout.LayoutParams((int) (48 * density),
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            chartBars.addView(row);
        }
    }
}
