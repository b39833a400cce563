// Stand-in for the anti-fraud SDK's risk-event uploader: reaches no server, uploads nothing.
package risk.device.sensor.monitor;

import android.content.Context;

public class EventUploader {

    public EventUploader(Context context) {
    }

    public void upload(boolean ipCheck, String riskInfo, boolean ipChange, Boolean shaken,
                       boolean virtualApp, boolean videoClosed, String extra, String extra2) {
    }
}
