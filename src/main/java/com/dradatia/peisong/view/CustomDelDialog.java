/*
 * Confirmation dialog whose main text, optional sub text and two button labels are stored through
 * setters and applied once, when onCreate builds the view. The OK button calls onDelete and the
 * cancel button calls onCancel on the registered listener. Neither click dismisses the dialog, so
 * the listener must do that, and touches outside do not cancel it.
 */
package com.dradatia.peisong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradatia.peisong.R;

public class CustomDelDialog extends Dialog {
    private TextView mSubContentTv;
    private TextView showContentTv;
    private String showMsg = "";
    private String showSubMsg;
    private TextView mOkTv;
    private TextView mCancelTv;
    private String onOkMsg;
    private String onCancelMsg;
    private DelDialogEvent mCallBack;

    //删除对话框的按钮回调
    public interface DelDialogEvent {
        void onDelete();  //删除

        void onCancel();    //取消
    }

    public CustomDelDialog(Context context) {
        super(context);
    }

    /**
     * 设置两个按钮的显示文字
     *
     * @param leftStr  左边按钮的显示值
     * @param rightStr 右边按钮的显示值
     */
    public void onOkMsg(String leftStr, String rightStr) {
        // The first argument labels the OK (delete) button and the second the cancel button; a
        // null or empty label keeps the layout's text.
        onCancelMsg = rightStr;
        onOkMsg = leftStr;
    }

    /**
     * 设置对话框的主要显示内容，默认为“”；
     *
     * @param msg
     */
    public void setDialogMsg(String msg) {
        // The setters only store values, and initView reads them only in onCreate, so they must be
        // called before the dialog is first shown.
        this.showMsg = msg;
    }

    /**
     * 设置对话框的辅助显示内容
     *
     * @param msg
     */
    public void setDialogSubMsg(String msg) {
        this.showSubMsg = msg;
    }

    /**
     * 监听器，提供的回调方法为 onDelete; onCancel
     *
     * @param event
     */
    public void setDelDialogEvent(DelDialogEvent event) {
        this.mCallBack = event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_del_dialog);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initEvent() {
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click does nothing and the dialog stays open.
                if (mCallBack != null) {
                    mCallBack.onDelete();
                }
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onCancel();
                }
            }
        });
    }

    private void initView() {
        mSubContentTv = (TextView) findViewById(R.id.del_dialog_sub_content);
        showContentTv = (TextView) findViewById(R.id.del_dialog_content);
        showContentTv.setText(showMsg);
        mOkTv = (TextView) findViewById(R.id.del_dialog_ok);
        mCancelTv = (TextView) findViewById(R.id.del_dialog_cancel);

        // The sub text view is made visible only when a non-empty sub message was set; otherwise
        // it keeps the visibility from the layout.
        if (showSubMsg != null && !showSubMsg.equals("")) {
            mSubContentTv.setText(showSubMsg);
            mSubContentTv.setVisibility(View.VISIBLE);
        }

        if (onCancelMsg != null && !onCancelMsg.equals("")) {
            mCancelTv.setText(onCancelMsg);
        }
        if (onOkMsg != null && !onOkMsg.equals("")) {
            mOkTv.setText(onOkMsg);
        }
    }
}
