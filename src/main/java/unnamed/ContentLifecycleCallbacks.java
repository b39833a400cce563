/*
 * Activity lifecycle callbacks that write a debug line, with the activity's class name, on create,
 * resume, pause and destroy. The started, stopped and save-state callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xm.ark.content.base.ContentLog;

/**
 * 内容模块的页面生命周期日志
 */
public class ContentLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Taken from getClass, so a subclass logs under its own simple name rather than this class's.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ContentLog.developD(TAG, "created " + activity.getClass().getName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ContentLog.developD(TAG, "resumed " + activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ContentLog.developD(TAG, "paused " + activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ContentLog.developD(TAG, "destroyed " + activity.getClass().getName());
    }
}
