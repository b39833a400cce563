// Stand-in for the anti-fraud SDK's device-state store: the stand-in keeps no device state.
package risk.device.sensor.monitor;

import android.content.Context;

public class DeviceStateStore {

    public DeviceStateStore(Context context) {
    }

    public void updateState(boolean state) {
    }
}
