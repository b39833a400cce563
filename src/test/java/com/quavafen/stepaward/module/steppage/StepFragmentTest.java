/*
 * Checks that the walk tab turns step-counter sensor readings into today's step count. A shadow
 * step-counter sensor is registered before MainActivity is built, so StepFragment can find it when
 * it starts. Two cumulative readings are then sent to every registered listener, and the
 * fragment's text is read after the main looper runs.
 */
package com.quavafen.stepaward.module.steppage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obraren.charge_obraren.devtools.Host;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class StepFragmentTest {

    @Test
    public void walkTabShowsTodaysSteps() {
        Host.setUp();
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        // The sensor must be added before the activity is built; a sensor added later would not be
        // found when the fragment registers.
        sensors.addSensor(counter);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StepFragment walk = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StepFragment) {
                walk = (StepFragment) f;
            }
        }
        // The step counter reports a running total, so the first reading, 800, acts as the base
        // and 1234 - 800 = 434 is shown.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {800f}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {1234f}).build());
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's root view is itself the TextView that holds the count.
        assertEquals("434", ((TextView) walk.getView()).getText().toString());
    }
}
