/*
 * Places a step widget with a fake step-counter sensor and feeds it readings. The first reading
 * becomes the baseline, so 5000 then 5230 gives 230 steps in WeatherCache. The test then reads the
 * provider's private widgetView by reflection. It checks that ten more readings leave the
 * parcelled size unchanged, so each update replaces the views' content rather than adding to it.
 */
package com.zensaza.toolwidgets.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Parcel;
import android.widget.RemoteViews;

import com.zensaza.toolwidgets.R;
import com.zensaza.toolwidgets.utils.WeatherCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StepWidgetsTest {

    @Test
    public void placedWidgetCountsTodaysSteps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the phone's step counter
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // The sensor must be registered on the shadow manager before the widget is created, so the
        // widget can find a step counter; sendSensorEventToListeners reaches only listeners
        // registered with this manager.
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(counter);

        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // createWidget instantiates StepWidgets for the given layout, and the check below proves
        // the step text view is in the views it produced.
        int id = shadowOf(manager).createWidget(StepWidgets.class, R.layout.layout_widget_step);
        assertNotNull(shadowOf(manager).getViewFor(id).findViewById(R.id.tv_step));

        // the counter counts since boot: the widget counts from its first reading today
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {5000f}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {5230f}).build());
        assertEquals(230, WeatherCache.INSTANCE.getStepCount());

        // each step change sends only the new count: the widget's remote views do not pile up
        Field field = StepWidgets.class.getDeclaredField("widgetView");
        field.setAccessible(true);
        // getAppWidgetProviderFor gives the provider instance the shadow manager created, so its
        // field holds the very views the widget keeps updating.
        RemoteViews views = (RemoteViews) field.get(shadowOf(manager).getAppWidgetProviderFor(id));
        int size = parcelSize(views);
        // Readings 5231 to 5240 add ten steps: 5240 − 5000 = 240.
        for (int step = 5231; step <= 5240; step++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {step}).build());
        }
        assertEquals(240, WeatherCache.INSTANCE.getStepCount());
        assertEquals(size, parcelSize(views));
    }

    /**
     * Measures the views as written to a parcel. Every change kept in a RemoteViews is written, so
     * a growing list of changes shows up as a larger size. The parcel is recycled once measured.
     */
    private static int parcelSize(RemoteViews views) {
        Parcel parcel = Parcel.obtain();
        views.writeToParcel(parcel, 0);
        int size = parcel.dataSize();
        parcel.recycle();
        return size;
    }
}
