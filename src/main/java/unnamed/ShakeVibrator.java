/*
 * Detects shakes from accelerometer samples and answers each with a vibration and an optional
 * callback. Callers use static methods only: setActive counts activations, creates the single
 * instance on demand, registers the listener on the first activation and unregisters it when the
 * count returns to zero. The listener throttles samples, turns the change since the previous
 * sample into a scaled rate, and fires once the threshold is reached, at most once per cooldown.
 * Threshold, registration flag, count and last trigger time are static, while sensor and axis
 * state live on the instance.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.utils.LogUtils2;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;

public class ShakeVibrator {
    private static final String TAG = StringDecoder.decode("");
    public static final int DEFAULT_THRESHOLD = 1500;

    private static ShakeVibrator instance;
    private final Vibrator vibrator;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    private static    int            threshold = DEFAULT_THRESHOLD;
    private float lastX, lastY, lastZ;
    private long lastSampleTime;
    private static final long MIN_SAMPLE_INTERVAL_MS = 100;
    private static boolean             registered       = false;
    /**
     * Count of setActive(true) calls not yet matched by setActive(false); it never goes below
     * zero.
     */
    private static   int            refCount = 0;
    private ShakeListener shakeListener;
    private static long           lastTriggerTime;
    private static final long COOLDOWN_MS = 1500;

    private ShakeVibrator(Context context) {
        setupSensor(context);
        // May be null, in which case vibrate does nothing.
        vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(""));
    }

    /**
     * 震动效果：短-长-短三段波形
     */
    private void vibrate() {
        if (vibrator == null) {
            return;
        }
        // On API 26+ each amplitude applies to the matching timing, so the waveform lasts
        // 75+150+75 = 300 ms, the same length as the fallback, and -1 plays it once without
        // repeating.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0+ 使用波形模式
            long[] pattern = {75, 150, 75}; // 短闪，与长震和第二次短闪
            int[] amplitudes = {64, 255, 64}; // 较小 -> 更大 -> 较小
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, -1));
        } else {
            // 低版本回退到普通震动
            vibrator.vibrate(300);
        }
    }

    public static void init() {
        if (instance == null) {
            instance = new ShakeVibrator(Utils.getApp());
        }
    }

    public static void setShakeListener(ShakeListener shakeListener) {
        // Before init has run, the listener is silently dropped.
        if (instance != null) {
            instance.shakeListener = shakeListener;
        }
    }

    private void unregister(){
        if(!registered){
            return;
        }
        if(sensorListener == null || sensorManager == null){
            return;
        }
        registered = false;
        sensorManager.unregisterListener(sensorListener);

    }

    public static void setThreshold(int newThreshold) {
        // Zero or negative values are ignored and the previous threshold stays.
        if (newThreshold > 0) {
            threshold = newThreshold;
        }
    }

    public static void setActive(boolean active) {
        if (instance == null) {
            ShakeVibrator.init();;
        }
        // Example: two callers activate, so the count is 2; when one deactivates the count drops
        // to 1 and the listener stays registered until the other deactivates too.
        if (active) {
            if (refCount == 0) {
                instance.register();
            }
            refCount++;
            LogUtils2.d(TAG,StringDecoder.decode("") + refCount);
        } else {
            // An unmatched deactivation is ignored so the count cannot go negative.
            if (refCount <= 0) {
                return;
            }
            refCount--;
            if (refCount == 0) {
                instance.unregister();
            }
            LogUtils2.d(TAG, StringDecoder.decode("") + refCount);
        }
    }


    private void setupSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(StringDecoder.decode(""));
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                long currentTime = System.currentTimeMillis();
                long timeDelta = currentTime - lastSampleTime;
                // Samples under 100 ms apart are dropped without updating the stored axes, so each
                // delta spans at least 100 ms.
                if (timeDelta < MIN_SAMPLE_INTERVAL_MS) {
                    return;
                }
                lastSampleTime = currentTime;
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                float deltaX = x - lastX;
                float deltaY = y - lastY;
                float deltaZ = z - lastZ;
                lastX = x;
                lastY = y;
                lastZ = z;
                // Change magnitude per millisecond, scaled by 10000: a change of 15 over 100 ms
                // gives 15 / 100 * 10000 = 1500, just reaching the default threshold. The first
                // event divides by the full current time because lastSampleTime starts at 0, so it
                // stays far below.
                double acceleration = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeDelta * 10000;
                if (acceleration >= threshold) {
                    long currentTime冷却 = System.currentTimeMillis();
                    // Within the cooldown the shake is ignored without refreshing lastTriggerTime,
                    // so the 1500 ms window counts from the last accepted shake.
                    if (currentTime冷却 - lastTriggerTime < COOLDOWN_MS) {
                        return;
                    }
                    LogUtils2.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    AppContextHolder.record(StringDecoder.decode(""), StringDecoder.decode(""));
                    vibrate();
                    if (shakeListener != null) {
                        shakeListener.onShake();
                    }
                    lastTriggerTime = currentTime冷却;
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }

    private void register(){
        if(registered){
            return;
        }
        if(sensorListener == null || sensorManager == null){
            return;
        }
        // The flag is set before registering so repeated calls return early; events are requested
        // at the UI delay rate.
        registered = true;
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_UI);
    }

    public static void clearShakeListener(){
        if(instance != null){
            instance.shakeListener = null;
        }
    }


}
