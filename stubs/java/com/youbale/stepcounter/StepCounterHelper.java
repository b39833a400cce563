// Stand-in for the youbale step counter library (vendor library, not on Maven Central).
// Counts with the system step counter sensor: today's steps are the sensor total minus the first total seen today.
// Without the sensor (e.g. on the JVM) onInit(false) is called and no step event follows.
package com.youbale.stepcounter;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.youbale.stepcounter.bean.StepEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StepCounterHelper {

    public interface OnStepCounterListener {
        void onStepChange(StepEvent step);

        void onInit(boolean isSupportStep);
    }

    private static final String PREFS = "step_counter";
    private static final String KEY_DAY = "day";
    private static final String KEY_BASE = "base";

    public static void startStepCount(Context context, final OnStepCounterListener listener) {
        final Context app = context.getApplicationContext();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            listener.onInit(false);
            return;
        }
        listener.onInit(true);
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                int total = (int) event.values[0];
                listener.onStepChange(new StepEvent(todaySteps(app, total)));
            }

            @Override
            public void onAccuracyChanged(Sensor s, int accuracy) {
            }
        }, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private static int todaySteps(Context context, int total) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        int base = prefs.getInt(KEY_BASE, total);
        if (!today.equals(prefs.getString(KEY_DAY, null)) || total < base) {
            // 新的一天或设备重启后计数归零：从当前读数重新计
            base = total;
            prefs.edit().putString(KEY_DAY, today).putInt(KEY_BASE, base).apply();
        }
        return total - base;
    }
}
