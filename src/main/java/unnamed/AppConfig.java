/*
 * Process-wide singleton for collection settings. init stores the application context and then
 * runs every registered listener, so a listener added after an init runs only on later init calls.
 * Flags start false and durations start at Long.MAX_VALUE.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 采集配置；未配置的时长为 Long.MAX_VALUE（调用方用默认值）。每次 init 后通知监听者
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    /**
     * Copy-on-write, so init can iterate over the listeners while others are added from other
     * threads.
     */
    private final List<Action2> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private boolean debug;
    private boolean dataCheckEnabled;
    private boolean wifiEnabled;
    private long dataStaleLimitMs = Long.MAX_VALUE;
    private long reportExpireMs = Long.MAX_VALUE;
    private long sessionIntervalMs = Long.MAX_VALUE;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        // Keeps the application context rather than the given one; a null context stores null, but
        // the listeners still run.
        INSTANCE.context = context == null ? null : context.getApplicationContext();
        for (Action2 listener : INSTANCE.listeners) {
            listener.execute();
        }
    }

    public void addListener(Action2 listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isDataCheckEnabled() {
        return dataCheckEnabled;
    }

    public boolean isWifiEnabled() {
        return wifiEnabled;
    }

    public long getDataStaleLimitMs() {
        return dataStaleLimitMs;
    }

    public long getReportExpireMs() {
        return reportExpireMs;
    }

    public long getSessionIntervalMs() {
        return sessionIntervalMs;
    }
}
