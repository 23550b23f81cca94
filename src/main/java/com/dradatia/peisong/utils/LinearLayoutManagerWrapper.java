/*
 * A LinearLayoutManager for RecyclerView whose only change is the guarded onLayoutChildren below.
 */
package com.dradatia.peisong.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表数据在布局期间被替换时，RecyclerView 可能抛出 IndexOutOfBoundsException，这里忽略该次布局
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Catching here ends just this layout pass, with the stack trace printed, instead of
        // letting the exception escape the layout call.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
