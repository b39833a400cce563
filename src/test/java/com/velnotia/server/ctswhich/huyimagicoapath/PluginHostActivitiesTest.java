/*
 * Starts every manifest activity whose class name begins with com.velnotia. and checks that each
 * finishes during setup with no plugin loaded. Activities are listed through PackageManager with
 * GET_ACTIVITIES, and each is loaded by name and built with an explicit intent. The expected count
 * of 12 makes the test fail if hosts are added to or removed from the manifest.
 */
package com.velnotia.server.ctswhich.huyimagicoapath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plugin host activities declared in the manifest: with no plugin loaded, each one closes itself. */
@RunWith(RobolectricTestRunner.class)
public class PluginHostActivitiesTest {

  @Test
  public void everyHostFinishesWithoutAPlugin() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    int hosts = 0;
    for (ActivityInfo info : app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
      // Only activities under this prefix are tested; the app's other screens are skipped.
      if (!info.name.startsWith("com.velnotia.")) {
        continue;
      }
      Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(cls, new Intent().setClassName(app, info.name)).setup().get();
      // The class name is the assertion message, so a failure names the host that stayed open.
      assertTrue(info.name, activity.isFinishing());
      hosts++;
    }
    assertEquals(12, hosts);
  }
}
