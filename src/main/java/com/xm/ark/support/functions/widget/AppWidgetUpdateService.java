/*
 * Runs as a started service that receives widget tap intents and sorts them by the type extra into
 * 1x1 and 3x1 handlers, each of which records a statistics event and writes a log. It also holds a
 * main-thread Handler: once a message with what 1 is queued, it refreshes the widget through
 * NewAppWidget.refreshWidget and requeues itself every 3000 ms. onDestroy removes those messages,
 * which ends the loop. Binding is not supported.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

public class AppWidgetUpdateService extends Service {

    public static final String EXTRA_TYPE = StringDecoder.decode("");
    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = StringDecoder.decode("");
    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY = StringDecoder.decode("");
    public static final String TYPE_3X1_CLICK = StringDecoder.decode("");
    public static final String TYPE_1X1_CLICK = StringDecoder.decode("");

    /**
     * The no-argument Handler uses the looper of the thread that creates it; a service is
     * constructed on the main thread.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only what 1 is handled. Because each run requeues the same message, a single message
            // keeps the refresh going until removeMessages(1).
            if (msg.what == 1) {
                NewAppWidget.refreshWidget(AppWidgetUpdateService.this);
                sendEmptyMessageDelayed(1, 3000);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works only through startService.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logi(NewAppWidget.TAG, StringDecoder.decode(""));
        uiHandler.removeMessages(1);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        LogUtils.logi(NewAppWidget.TAG, StringDecoder.decode(""));

        // 服务被系统重启时 intent 可能为空
        Bundle extras = intent != null ? intent.getExtras() : null;
        // Without extras, nothing is dispatched.
        if (extras != null) {
            String type = extras.getString(EXTRA_TYPE);
            String targetActivityFullName = extras.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);
            boolean startDefaultLaunchActivity = extras.getBoolean(
                    EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);

            // Calling equals on the constant copes with a null type; unknown types are ignored.
            if (TYPE_1X1_CLICK.equals(type)) {
                handleOneByOneClick(targetActivityFullName, startDefaultLaunchActivity);
            } else if (TYPE_3X1_CLICK.equals(type)) {
                handleThreeByOneClick(targetActivityFullName, startDefaultLaunchActivity);
            }
        }
        // The default start mode may let the system restart the service with a null intent, which
        // is why the extras are guarded above.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Records the 1x1 tap event and logs it.
     */
    private void handleOneByOneClick(String targetActivityFullName, boolean startDefaultLaunchActivity) {
        StatisticsManager.getInstance(this)
                .trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));

        Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
    }

    /**
     * Records the 3x1 tap event and logs it.
     */
    private void handleThreeByOneClick(String targetActivityFullName,
                                       boolean startDefaultLaunchActivity) {
        StatisticsManager.getInstance(this)
                .trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));

        Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
    }


}
