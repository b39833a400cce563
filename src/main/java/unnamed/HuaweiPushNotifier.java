package unnamed;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;

public class HuaweiPushNotifier extends com.huawei.android.hms.agent.common.u3f7 {

    boolean notifyEnabled;

    public void setNotifyEnabled(boolean _notifyEnabled) {
        notifyEnabled = _notifyEnabled;
        ᄪ();
    }

    @Override
    public void ᘁ(int opreateCode, final HuaweiApiClient client) {
        new Thread() {
            @Override
            public void run() {
                if (client != null && com.huawei.android.hms.agent.common.u112a.ᘁ.ᣣ(client)) {
                    HuaweiPush.HuaweiPushApi.enableReceiveNotifyMsg(client, notifyEnabled);
                } else {
                    com.huawei.android.hms.agent.common.u2cad.Ϸ("client not connted");
                }

            }
        }.start();

    }


}
