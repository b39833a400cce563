package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

/**
 * Notifies the module when the network becomes connected.
 *
 * @see BaseModule
 */
final class NetworkReconnectLoader extends BaseModule {

    /**
     * Constructs a new NetworkReconnectLoader.
     *
     * @param controller The GuideController passed to the base module
     */
    NetworkReconnectLoader(@NonNull GuideController controller) {
        super(controller);
    }

    /**
     * Registers a high-priority broadcast receiver for network changes.
     *
     * @param context The Android context for registering the receiver
     */
    @Override
    public void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000); // Set high priority
        filter.addAction(StringDecoder.decode(""));
        context.registerReceiver(new ConnectivityReceiver(this), filter);
    }

    /**
     * Checks whether network reconnection loading should proceed.
     *
     * @param config The AdRequestConfig containing network and reconnect flags
     * @return true if both flags are set, false otherwise
     */
    @Override
    protected boolean checkPreconditions(AdRequestConfig config) {
        if (!config.isNetworkEnabled()) {
            LogUtils.logd(TAG, StringDecoder.decode(""));
            return false;
        }
        if (!config.isReconnectAllowed()) {
            LogUtils.logd(TAG, StringDecoder.decode(""));
            return false;
        }

        return true;
    }

    /**
     * Returns the log tag for this loader.
     *
     * @return The log tag
     */
    @Override
    protected String getTag() {
        return StringDecoder.decode("");
    }

    /**
     * Broadcast receiver that notifies the module once the network is connected.
     */
    static class ConnectivityReceiver extends BroadcastReceiver {
        /**
         * Module to notify when the network becomes connected
         */
        private final BaseModule loader;

        /**
         * @param loader The module to notify when network connectivity changes
         */
        ConnectivityReceiver(@NonNull BaseModule loader) {
            this.loader = loader;
        }

        /**
         * Processes matching broadcasts and notifies the module when the
         * carried network info reports the CONNECTED state.
         *
         * @param context The Android context in which the receiver is running
         * @param intent  The Intent being received
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
            if (intent == null || intent.getAction() == null) {
                return;
            }

            String action = intent.getAction();

            if (!StringDecoder.decode("").equals(action)) {
                return;
            }

            // Check if network state has changed
            Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(""));
            if (parcelableExtra instanceof NetworkInfo) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;  // Check if connected

                // If connected, trigger request
                if (isConnected) {
                    this.loader.onNetworkConnected();
                }
            }
        }
    }
}
