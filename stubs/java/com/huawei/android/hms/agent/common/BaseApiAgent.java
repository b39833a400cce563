// Stand-in for Huawei's HMS push agent (com.huawei.android.hms.agent.common). HMS is not
// available here: connecting answers at once with an error code and no client.
package com.huawei.android.hms.agent.common;

import com.huawei.hms.api.HuaweiApiClient;

public abstract class BaseApiAgent {

    /**
     * The agent's result code when HMS is not available.
     */
    protected static final int RESULT_HMS_UNAVAILABLE = -1005;

    protected void connect() {
        onConnect(RESULT_HMS_UNAVAILABLE, null);
    }

    public abstract void onConnect(int rst, HuaweiApiClient client);
}
