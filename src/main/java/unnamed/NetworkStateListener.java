/*
 * Forwards each network-connected event to its owning AppThreads through onNetworkConnected.
 * Disconnect events have no effect.
 */
package unnamed;

import android.net.NetworkInfo;

class NetworkStateListener implements NetworkChangeListener {
    final AppThreads owner;

    NetworkStateListener(AppThreads owner) {
        this.owner = owner;
    }

    @Override
    public void onConnected(NetworkInfo networkInfo) {
        owner.onNetworkConnected();
    }

    @Override
    public void onDisconnected(NetworkInfo networkInfo) {
    }
}
