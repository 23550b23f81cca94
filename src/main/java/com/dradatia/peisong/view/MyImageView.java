/*
 * Tab icon view that stacks a normal and a selected drawable in a LayerDrawable and cross-fades
 * them through transformPage. setImages must run first, because transformPage does nothing until
 * mNormal is set.
 */
package com.dradatia.peisong.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 底部标签图标：普通图与选中图叠放，随页面滑动的偏移量渐变。
 * 偏移 0 显示选中图，1 显示普通图，之间按比例混合
 */
public class MyImageView extends ImageView {
    private Drawable mNormal;
    private Drawable mSelected;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(int normalResId, int selectedResId) {
        // mutate gives these drawables their own state, so the alpha changes below do not reach
        // other users of the same resource.
        mNormal = getResources().getDrawable(normalResId).mutate();
        mSelected = getResources().getDrawable(selectedResId).mutate();
        setImageDrawable(new LayerDrawable(new Drawable[]{mNormal, mSelected}));
        transformPage(1);
    }

    public void transformPage(float offset) {
        if (mNormal == null) {
            return;
        }
        mNormal.setAlpha((int) (255 * offset));
        // The two alphas add up to about 255: offset 0.25 gives normal 63 and selected (int)
        // 191.25 = 191.
        mSelected.setAlpha((int) (255 * (1 - offset)));
        invalidate();
    }
}
