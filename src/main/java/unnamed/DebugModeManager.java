/*
 * Keeps one process-wide instance that listens for four broadcast actions and copies two of them
 * into the static debugEnabled flag. Nothing is heard until register() adds the receiver with a
 * filter for all four actions. The receiver then sets the flag true or false for the debug on and
 * off actions. For the staging actions or any other action it returns early and leaves the flag
 * unchanged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public final class DebugModeManager {
    private static final String TAG = "Debugger";
    private static final String ACTION_DEBUG_ON  = "com.xiaomi.analytics.intent.DEBUG_ON";
    private static final String ACTION_DEBUG_OFF = "com.xiaomi.analytics.intent.DEBUG_OFF";
    private static final String ACTION_STAGING_ON  = "com.xiaomi.analytics.intent.STAGING_ON";
    private static final String ACTION_STAGING_OFF = "com.xiaomi.analytics.intent.STAGING_OFF";

    /**
     * Starts false and changes only when a debug on or off broadcast arrives after register().
     */
    public static boolean debugEnabled = false;

    private volatile boolean              registered;
    private Context                       context;
    private static volatile DebugModeManager instance;
    private BroadcastReceiver receiver =
            new BroadcastReceiver() {
                @Override
                public final void onReceive(Context context, Intent intent) {
                    // Runs before the null check, so the tracking helper sees every delivery,
                    // including one with a null intent.
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                    if (intent == null) return;
                    String action = intent.getAction();
                    boolean enabled;
                    Log.d(TAG, "action = "+action);
                    if (ACTION_DEBUG_ON.equals(action)) {
                        enabled = true;
                    } else if (ACTION_DEBUG_OFF.equals(action)) {
                        enabled = false;
                    } else if (ACTION_STAGING_ON.equals(action)) {
                        // staging switches are received but not acted on
                        return;
                    } else if (ACTION_STAGING_OFF.equals(action)) {
                        return;
                    } else {
                        return;
                    }
                    debugEnabled = enabled;
                }
            };

    private DebugModeManager(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to whatever
        // caller context was passed.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static synchronized DebugModeManager getInstance(Context context) {
        if (instance == null) {
            instance = new DebugModeManager(context);
        }
        return instance;
    }

    public final void register() {
        if (this.registered) {
            return;
        } else {
            this.registered = true;
        }
        IntentFilter intent = new IntentFilter();
        intent.addAction(ACTION_DEBUG_ON);
        intent.addAction(ACTION_DEBUG_OFF);
        intent.addAction(ACTION_STAGING_ON);
        intent.addAction(ACTION_STAGING_OFF);
        context.registerReceiver(receiver, intent);
    }

    private void unregister() {
        context.unregisterReceiver(receiver);
        // Clearing the flag lets a later register() add the receiver again.
        registered = false;
    }
}
