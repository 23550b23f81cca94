/*
 * Shows a short toast with a custom layout, centred on screen, as soon as an instance is
 * constructed; no further call is needed.
 */
package com.dradatia.peisong.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatia.peisong.R;

public class CustomSuccessToast {
    private Context mContext;
    private String str;

    public CustomSuccessToast(Context context, String str) {
        mContext = context;
        this.str = str;
        initToast();
    }

    public CustomSuccessToast(Context context) {
        mContext = context;
        initToast();
    }

    private void initToast() {
        View toastLayout = LayoutInflater.from(mContext).inflate(R.layout.custom_success_toast, null);
        TextView tv = (TextView) toastLayout.findViewById(R.id.tv);
        // str is null when the context-only constructor is used, so the layout's own text stays.
        if (str != null) {
            tv.setText(str);
        }
        Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
