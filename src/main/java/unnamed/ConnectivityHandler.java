/*
 * Delivers network state changes to the listeners registered on a NetworkMonitor, on the thread of
 * the Looper passed to the constructor. A message with what 200 calls onConnected, and one with
 * 201 calls onDisconnected, on each listener, passing the message's obj cast to NetworkInfo. Any
 * other code is only logged.
 */
package unnamed;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

class ConnectivityHandler extends Handler
{
    public ConnectivityHandler(NetworkMonitor provider, Looper looper) {
        super(looper);
        monitor = provider;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 200:
                // The loop runs while holding the lock on the monitor's listeners collection, so
                // code that also synchronizes on it waits until every listener has been called.
                // Senders must put a NetworkInfo or null in obj, or the cast throws
                // ClassCastException.
                synchronized (monitor.listeners)
                {
                    for (NetworkChangeListener listener : monitor.listeners)
                    {
                        listener.onConnected((NetworkInfo) msg.obj);
                    }
                }
                break;
            case 201:
                synchronized (monitor.listeners)
                {
                    for (NetworkChangeListener listener : monitor.listeners)
                    {
                        listener.onDisconnected((NetworkInfo) msg.obj);
                    }
                }
                break;
            default:
                Log.e("ConnectivityMonitor", "unknown message type: " + msg.what);
                break;
        }
    }

    final NetworkMonitor monitor;
}
