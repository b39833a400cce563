/*
 * Uses Robolectric's app widget shadow to create an EmptyWidget, click its root view and read
 * which activity was started. By default the click opens the app's launcher activity. After a
 * click target is set, the widget must be updated before the new target takes effect.
 */
package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class EmptyWidgetTest {

    /**
     * Clears the click target after each test, so a later test starts from the default launch
     * behavior.
     */
    @After
    public void reset() {
        EmptyWidget.setClickTarget(RuntimeEnvironment.getApplication(), null);
    }

    /** 空白小组件：点击默认打开应用；设置点击目标后，更新过的小组件点击打开该页面 */
    @Test
    public void clickOpensAppOrTarget() {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(EmptyWidget.class, R.layout.empty_widget);

        widgets.getViewFor(id).findViewById(R.id.root).performClick();
        Intent launched = shadowOf(app).getNextStartedActivity();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Comparing components with the package manager's launch intent shows the default click
        // opens the app's launcher activity.
        assertEquals(launcher.getComponent(), launched.getComponent());

        WidgetApi.setEmptyWidgetClickTarget(app, SettingActivity.class);
        // Setting the target alone does not change views already placed. Calling onUpdate for this
        // id rebuilds the widget view with the new click intent.
        widgets.getAppWidgetProviderFor(id).onUpdate(app, AppWidgetManager.getInstance(app), new int[]{id});
        widgets.getViewFor(id).findViewById(R.id.root).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
