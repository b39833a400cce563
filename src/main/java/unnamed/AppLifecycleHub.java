/*
 * Tracks the application's activity lifecycle and fans each event out to registered
 * LifecycleListener objects and to AppEventBus with a numeric event code. init must be called with
 * the Application to install the callbacks; in the process named like the package it first resets
 * a persisted count and flag under the keys in its two fields. onActivityStarted and
 * onActivityStopped keep a started-activity count and a pending flag in PreferenceStore. A drop to
 * zero reports leaveApp and sets the flag, and the next start that finds the flag reports
 * backToApp.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.core.bus.AppEventBus;
import com.obraren.tool.utils.ForegroundState;
import com.obraren.tool.utils.LogUtils2;
import com.obraren.tool.utils.PreferenceStore;
import com.obraren.tool.utils.ProcessUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class AppLifecycleHub {

    private static final String foregroundCountKey = StringDecoder.decode("");
    private static final String pendingBackToAppKey = StringDecoder.decode("");

    /**
     * Copy-on-write lists iterate over a snapshot, so a listener that adds or removes listeners
     * during dispatch does not disturb the running loop.
     */
    private static CopyOnWriteArrayList<LifecycleListener> callbacks = new CopyOnWriteArrayList<>();

    private static void dispatchBackToApp(Activity activity) {
        for (LifecycleListener callback : callbacks) {
            if (callback != null) {
                callback.backToApp(activity);
            }
        }
    }

    private static void dispatchDestroyed(Activity activity) {
        for (LifecycleListener callback : callbacks) {
            if (callback != null) {
                callback.onActivityDestroyed(activity);
            }
        }
    }

    private static void dispatchCreated(Activity activity) {
        for (LifecycleListener callback : callbacks) {
            if (callback != null) {
                callback.onActivityCreated(activity);
            }
        }
    }

    /**
     * contains compares with equals, so a listener already present is not added twice and is
     * called once per event.
     */
    public static void addCallback(LifecycleListener callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    static void notifyActivityCreated(Activity activity) {
        dispatchCreated(activity);
    }

    /**
     * Matching here is by reference identity, unlike the equals check in addCallback; a listener
     * that is not registered is ignored.
     */
    public static void removeCallback(LifecycleListener Listener) {
        LifecycleListener tmp = null;
        for (LifecycleListener l: callbacks) {
            if (Listener == l) {
                tmp = l;
                break;
            }
        }
        if (tmp != null)
            callbacks.remove(tmp);
    }

    public static void init(Application application) {
        // Only the default process, whose name equals the package name, resets the persisted
        // values; other processes still register callbacks but keep what is stored.
        if (application.getPackageName().equals(ProcessUtils.getCurrentProcessName())) {
            PreferenceStore.putInt(foregroundCountKey, 0);
            PreferenceStore.putBoolean(pendingBackToAppKey, false);
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppLifecycleHub.notifyActivityCreated(activity);
                AppEventBus.post(StringDecoder.decode(""), 1);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                AppFlags.setPrivacyAgreed(true);
                LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode("") + activity.getClass().getCanonicalName());
                AppEventBus.post(StringDecoder.decode(""), 2);

                // The count rises per started activity, and only the step to exactly 1 marks the
                // app as foreground: going 0 to 1 sets it, while opening a second activity (1 to
                // 2) does not.
                PreferenceStore.putInt(StringDecoder.decode(""), PreferenceStore.getInt(StringDecoder.decode(""), 0) + 1);
                if (PreferenceStore.getInt(StringDecoder.decode(""), 0) == 1) {
                    ForegroundState.setForeground(true);
                }
                // The flag is cleared before listeners are notified, so one return to the app is
                // reported once.
                if (PreferenceStore.getBoolean(StringDecoder.decode(""), false)) {
                    LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    PreferenceStore.putBoolean(StringDecoder.decode(""), false);
                    AppLifecycleHub.dispatchBackToApp(activity);
                    AppEventBus.post(StringDecoder.decode(""), 11);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode("") + activity.getClass().getCanonicalName());
                AppEventBus.post(StringDecoder.decode(""), 3);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode("") + activity.getClass().getCanonicalName());
                AppEventBus.post(StringDecoder.decode(""), 4);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode("") + activity.getClass().getCanonicalName());
                AppEventBus.post(StringDecoder.decode(""), 5);

                // The flag is stored as count == 0, so a stop that leaves activities started
                // clears it. Reaching zero, as in 1 to 0, notifies leaveApp and clears the
                // foreground state, and the next start then goes 0 to 1 and finds the flag set.
                int count = PreferenceStore.getInt(StringDecoder.decode(""), 0) - 1;
                PreferenceStore.putInt(StringDecoder.decode(""), count);
                PreferenceStore.putBoolean(StringDecoder.decode(""), count == 0);
                if (count == 0) {
                    LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    AppLifecycleHub.dispatchLeaveApp(activity);
                    ForegroundState.setForeground(false);
                    AppEventBus.post(StringDecoder.decode(""), 12);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppLifecycleHub.dispatchDestroyed(activity);
                AppEventBus.post(StringDecoder.decode(""), 6);
            }
        });
    }

    /**
     * Same loop as the other dispatchers: null entries are skipped and each listener receives the
     * activity that stopped last.
     */
    private static void dispatchLeaveApp(Activity activity) {
        for (LifecycleListener callback : callbacks) {
            if (callback != null) {
                callback.leaveApp(activity);
            }
        }
    }

    /**
     *  Listener
     */
    public interface LifecycleListener {
        void onActivityCreated(Activity activity);
        /**
         * Called from onActivityStarted when the pending flag left by the last stop is set.
         */
        void backToApp(Activity activity);
        /**
         * Called from onActivityStopped when the started-activity count reaches zero.
         */
        void leaveApp(Activity activity);
        void onActivityDestroyed(Activity activity);
    }

}
