/*
 * Process-wide monitor of connectivity changes. init builds the single instance, which registers a
 * receiver for the connectivity-change broadcast and creates a handler on the app's background
 * thread looper. Listeners are added while holding a lock on the list. getInstance returns null
 * until init has run.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitor {

    private static NetworkMonitor instance;
    private Context context;
    private BroadcastReceiver connectivityReceiver;
    Handler handler;
    List<NetworkChangeListener> listeners;

    private NetworkMonitor(Context context) {
        this.context = context;
        this.listeners = new ArrayList<>();
        this.handler = new ConnectivityHandler(this, AppThreads.getInstance().getBackgroundThread().getLooper());
        this.connectivityReceiver = new ConnectivityReceiver(this);

        this.context.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    public static void init(Context context) {

        // Later init calls are ignored, so the context from the first call is the one kept.
        if (instance == null) {
            instance = new NetworkMonitor(context);
        }
    }

    public static NetworkMonitor getInstance() {
        return instance;
    }

    public void addListener(NetworkChangeListener listener) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }
}
