// Stand-in for the anti-fraud SDK's shake detector: adds up gyroscope turns and tells the listener
// the angles (degrees) once one axis has turned past the threshold.
package risk.device.sensor.monitor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;

public class ShakeDetector implements SensorEventListener {

    private static final float ANGLE_THRESHOLD = 30f;
    private static final float NS_TO_S = 1.0f / 1000000000.0f;

    public WeakReference<Context> contextRef;
    public SensorManager sensorManager;

    private final AngleChangeListener listener;
    private final float[] angles = new float[3];
    private long lastTimestamp;

    private ShakeDetector(Context context, AngleChangeListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    public static ShakeDetector create(Context context, AngleChangeListener listener) {
        return new ShakeDetector(context, listener);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_GYROSCOPE) {
            return;
        }
        if (lastTimestamp != 0) {
            float dt = (event.timestamp - lastTimestamp) * NS_TO_S;
            boolean turned = false;
            for (int i = 0; i < 3; i++) {
                angles[i] += (float) Math.toDegrees(event.values[i] * dt);
                if (Math.abs(angles[i]) >= ANGLE_THRESHOLD) {
                    turned = true;
                }
            }
            if (turned) {
                if (listener != null) {
                    listener.onAngleXChanged((int) angles[0], (int) angles[1], (int) angles[2]);
                }
                angles[0] = angles[1] = angles[2] = 0;
            }
        }
        lastTimestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
