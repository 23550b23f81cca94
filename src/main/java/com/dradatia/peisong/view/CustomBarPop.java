/*
 * Popup menu that offers day, week and month below an anchor view and reports the choice to a
 * callback as 1, 2 or 3. The constructor inflates the layout, wires up the three items, dims the
 * activity window to 0.4 alpha and shows the popup at once. Dismissing it restores full alpha. The
 * class extends PopupWindow, but the window that is shown and dismissed is the inner popupWindow
 * field.
 */
package com.dradatia.peisong.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradatia.peisong.R;

public class CustomBarPop extends PopupWindow implements View.OnClickListener {
    private CallBack mCallBack;
    private Activity mActivity;
    private TextView dayTv, weekTv, monthTv;

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the callback runs, so the dismiss listener restores the
        // window alpha first; mCallBack must not be null.
        switch (v.getId()) {
            case R.id.select_day:
                popupWindow.dismiss();
                mCallBack.onItemClick(1);
                break;
            case R.id.select_week:
                popupWindow.dismiss();
                mCallBack.onItemClick(2);
                break;
            case R.id.select_month:
                popupWindow.dismiss();
                mCallBack.onItemClick(3);
                break;

        }
    }

    public interface CallBack {
        //回调返回1，是日；返回2，是周；返回3，是月
        public void onItemClick(int id);
    }

    /**
     * The window that is actually displayed; the constructor creates it, and show and onClick
     * reuse it.
     */
    PopupWindow popupWindow;

    public CustomBarPop(Activity context, View view, CallBack callBack) {
        mCallBack = callBack;
        mActivity = context;
        View contentView = LayoutInflater.from(mActivity).inflate(
                R.layout.custom_bar_pop, null);

        dayTv = (TextView) contentView.findViewById(R.id.select_day);
        weekTv = (TextView) contentView.findViewById(R.id.select_week);
        monthTv = (TextView) contentView.findViewById(R.id.select_month);
        dayTv.setOnClickListener(this);
        weekTv.setOnClickListener(this);
        monthTv.setOnClickListener(this);
        // The final true makes the popup focusable; together with the background set below, this
        // lets outside touches and the back key dismiss it.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置可触摸
        popupWindow.setTouchable(true);

        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Dimming is applied only here and not in show, so a later show call does not dim the
        // window again.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.4f;
        context.getWindow().setAttributes(lp);

        popupWindow.showAsDropDown(view);

        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
    }

    // 显示在指定控件下方
    public void show(View view) {
        popupWindow.showAsDropDown(view);
    }

    // 背景透明度
    private void darkenBackground(Float bgcolor) {
        // Sets the alpha of the whole activity window to the given value; the dismiss listener
        // passes 1f to undo the 0.4f set in the constructor.
        WindowManager.LayoutParams lp = mActivity.getWindow()
                .getAttributes();
        lp.alpha = bgcolor;
        mActivity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }
}
