// Stand-in for the anti-fraud SDK's AppLog observer: hands the device and install ids, once known,
// to the SDK's risk side.
package risk.core.device.internal;

import com.bytedance.applog.IDataObserver;
import com.xm.ark.ext.RiskParams;
import com.xm.ark.ext.SceneAdSdkExt;

public class RiskCallback implements IDataObserver {

    private final RiskParams riskParams;

    public RiskCallback(RiskParams riskParams) {
        this.riskParams = riskParams;
    }

    @Override
    public void onIdLoaded(String did, String iid, String ssid) {
        SceneAdSdkExt.updateHuoShanDeviceIds(riskParams.getHuoShanAppId(), did, iid);
    }
}
