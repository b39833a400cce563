// Stand-in for the anti-fraud SDK's app-status receiver: registered by the caller, it reports nothing.
package risk.core.device.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppStatusReceiver extends BroadcastReceiver {

    private final Context context;

    public AppStatusReceiver(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
