/*
 * Keeps a process-wide list of live activities so all of them can be finished at once;
 * BaseActivity adds itself in onCreate and removes itself in onDestroy.
 */
package com.dradatia.peisong.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存打开的页面，用于一次关闭全部页面
 */
public class AtyContainer {
    private static final AtyContainer instance = new AtyContainer();
    private final List<Activity> activityStack = new ArrayList<>();

    public static AtyContainer getInstance() {
        return instance;
    }

    public void addActivity(Activity aty) {
        activityStack.add(aty);
    }

    public void removeActivity(Activity aty) {
        activityStack.remove(aty);
    }

    public void finishAllActivity() {
        // Iterates over a copy, because finishing an activity can lead to removeActivity changing
        // the list while it is walked.
        for (Activity aty : new ArrayList<>(activityStack)) {
            aty.finish();
        }
        activityStack.clear();
    }
}
