// Stand-in for the Getui push SDK's message service (vendor SDK, not on Maven Central). The SDK calls onReceiveClientId
// with the device's push client id; this stand-in never receives one.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    public void onReceiveClientId(Context context, String clientId) {
    }
}
