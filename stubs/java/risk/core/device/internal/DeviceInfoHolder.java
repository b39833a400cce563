// Stand-in for the anti-fraud SDK's device-id holder: the stand-in has no risk device id.
package risk.core.device.internal;

public class DeviceInfoHolder {

    private static final DeviceInfoHolder INSTANCE = new DeviceInfoHolder();

    public static DeviceInfoHolder getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        return "";
    }
}
