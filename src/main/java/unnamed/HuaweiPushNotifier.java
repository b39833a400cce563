/*
 * Turns receipt of HMS push notification messages on or off. setNotifyEnabled stores the flag and
 * calls the base agent's connect(). onConnect applies the stored flag on a new background thread
 * when the client is non-null and reported connected, and otherwise logs an error.
 */
package unnamed;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;

public class HuaweiPushNotifier extends com.huawei.android.hms.agent.common.BaseApiAgent {

    boolean notifyEnabled;

    public void setNotifyEnabled(boolean _notifyEnabled) {
        notifyEnabled = _notifyEnabled;
        connect();
    }

    @Override
    public void onConnect(int opreateCode, final HuaweiApiClient client) {
        new Thread() {
            @Override
            public void run() {
                if (client != null && com.huawei.android.hms.agent.common.ApiClientMgr.INST.isConnect(client)) {
                    HuaweiPush.HuaweiPushApi.enableReceiveNotifyMsg(client, notifyEnabled);
                } else {
                    com.huawei.android.hms.agent.common.HMSAgentLog.e("client not connted");
                }

            }
        }.start();

    }


}
