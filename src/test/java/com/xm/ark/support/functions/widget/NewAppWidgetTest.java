/*
 * Checks NewAppWidget against a view generator registered through WidgetApi. Without a generator,
 * the default layout has no root view. Once a generator returning the empty_widget layout is set,
 * an update broadcast for the widget id must install that layout. It must also call the
 * generator's onUpdate with type 1 and the same id array.
 */
package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RemoteViews;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.support.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewAppWidgetTest {

    /**
     * Both setters hold static state, so they are cleared after each test to keep the generator
     * and callback from leaking into other tests.
     */
    @After
    public void reset() {
        NewAppWidget.setIWidgetUpdateListener(null);
        EmptyWidget.setWidgetCallback(null);
    }

    /** 桌面助手：没有视图生成器时用默认布局；设置生成器后，系统的更新广播用生成器的视图并回调生成器 */
    @Test
    public void updateBroadcastUsesGeneratorView() {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        // The default layout has no view with the root id, while empty_widget does, so root serves
        // as a marker for which layout is on screen.
        assertNull(widgets.getViewFor(id).findViewById(R.id.root));

        List<int[]> updated = new ArrayList<>();
        WidgetApi.setWidgetViewGenerator(new IWidgetViewGenerator() {
            @Override
            public RemoteViews generateWidgetView(Context context) {
                return new RemoteViews(context.getPackageName(), R.layout.empty_widget);
            }

            @Override
            public void onEnable(Context context, int type) {
            }

            @Override
            public void onDisable(Context context, int type) {
            }

            @Override
            public void onReceive(Context context, Intent intent, int type) {
            }

            @Override
            public void onUpdate(Context context, AppWidgetManager manager, int[] ids, int type) {
                assertEquals(1, type);
                updated.add(ids);
            }
        });
        // The intent is addressed explicitly to NewAppWidget and carries the widget ids under the
        // platform's extra, as a system update broadcast does.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, NewAppWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id});
        app.sendBroadcast(update);
        // Broadcast delivery is queued on the main looper, so it is idled before the views are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(widgets.getViewFor(id).findViewById(R.id.root));
        assertFalse(updated.isEmpty());
        // onUpdate may be called more than once, and every call must carry exactly this widget's
        // id.
        for (int[] ids : updated) {
            assertArrayEquals(new int[]{id}, ids);
        }
    }
}
