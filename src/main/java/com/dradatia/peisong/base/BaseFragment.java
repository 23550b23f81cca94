/*
 * Base for fragments: onAttach stores the host activity, onCreateView delegates to the subclass's
 * initView, and onActivityCreated then runs init, initEvent and initData in that order.
 * setUserVisibleHint records visibility in isVisible and calls lazyload whenever the fragment
 * becomes visible.
 */
package com.dradatia.peisong.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：子类在 onCreateView 中绑定控件后，依次调用 init、initEvent、initData；
 * isVisible 跟随 ViewPager 的可见提示，变为可见时调用 lazyload
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    /**
     * Mirrors the last visibility hint; it is false until a hint arrives.
     */
    protected boolean isVisible;

    public abstract View initView(LayoutInflater inflater);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        initEvent();
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Runs on every switch to visible, not only the first. Under a pager the hint can
            // arrive before onCreateView, so lazyload must cope with views that are not created
            // yet.
            lazyload();
        }
    }

    protected void lazyload() {
    }

    protected void init() {
    }

    protected void initEvent() {
    }

    protected void initData() {
    }

    public void goActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public void goActivity(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Uses the fragment's own startActivityForResult, so the result returns to this fragment's
        // onActivityResult; the activity argument only builds the Intent.
        startActivityForResult(intent, requestCode);
    }
}
