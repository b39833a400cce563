// Stand-in for the anti-fraud SDK's gyroscope listener type.
package risk.device.sensor.monitor;

public interface AngleChangeListener {
    void onAngleXChanged(int angleX, int angleY, int angleZ);
}
