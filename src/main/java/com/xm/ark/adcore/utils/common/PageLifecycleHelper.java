/*
 * Measures how long one activity stays resumed by listening to application-wide lifecycle
 * callbacks and summing each resume-to-pause span. The constructor registers at once; release
 * unregisters, logs the total milliseconds under the activity's class name and drops the
 * reference.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.xm.ark.base.utils.log.LogUtils;

/**
 * 记录页面在前台的时长，页面释放时输出
 */
public class PageLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    private Activity activity;
    private long resumedAt;
    private long visibleTime;

    public PageLifecycleHelper(Activity activity) {
        this.activity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public void release() {
        if (activity == null) {
            return;
        }
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        LogUtils.logi(activity.getClass().getSimpleName(), String.valueOf(visibleTime));
        // Clearing the reference makes a second release return early.
        activity = null;
    }

    @Override
    public void onActivityResumed(Activity a) {
        if (a == activity) {
            resumedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityPaused(Activity a) {
        // A resumedAt of zero means no span is open, so a pause without a prior resume adds
        // nothing; for example, a resume at 1000 and a pause at 4000 add 3000.
        if (a == activity && resumedAt > 0) {
            visibleTime += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = 0;
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
    }
}
