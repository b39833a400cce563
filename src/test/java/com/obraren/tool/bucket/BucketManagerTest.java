/*
 * Checks what the application's start leaves in BucketManager: the application object and a config
 * whose name, version code and channel match the package manager and AppInfoProvider, with debug
 * mode off. It also checks that AppLifecycleHub listeners see activity creation, and that each
 * BucketConfig build sets the global DebugUtils and LogUtils2 switches.
 */
package com.obraren.tool.bucket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.obraren.charge_obraren.devtools.Host;
import com.obraren.tool.statistics.internal.crashreport.CrashReportManager;
import com.obraren.tool.utils.DebugUtils;
import com.obraren.tool.utils.LogUtils2;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppInfoProvider;
import unnamed.AppLifecycleHub;

/** The tool layer's bootstrap, run by the program's start (LaunchApplication), and its config. */
@RunWith(RobolectricTestRunner.class)
public class BucketManagerTest {

  @Test
  public void startConfiguresTheToolLayerAndWatchesActivities() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Host.setUp();
    // The test never calls BucketManager's init, so these values must come from the application's
    // own onCreate, which Robolectric runs before the test.
    assertSame(app, BucketManager.getApplication());
    BucketConfig config = BucketManager.getConfig();
    assertNotNull(config);
    assertEquals(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString(), config.getAppName());
    assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode, config.getAppVersionCode());
    assertEquals(AppInfoProvider.getChannel(app), config.getChannel());

    // a release build (not debuggable): no debug mode and no crash reporter, also after its delay
    assertFalse(config.isDebugMode());
    assertFalse(DebugUtils.isDebug());
    // Three seconds of virtual time lets any delayed start run first, so the reporter's absence is
    // checked after the delay rather than only at once.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReportManager);

    // activity lifecycle reaches the hub's listeners
    List<Activity> created = new ArrayList<>();
    // Only creation is recorded; the other callbacks are implemented only because the interface
    // requires them.
    AppLifecycleHub.LifecycleListener listener = new AppLifecycleHub.LifecycleListener() {
      @Override public void onActivityCreated(Activity activity) { created.add(activity); }
      @Override public void backToApp(Activity activity) {}
      @Override public void leaveApp(Activity activity) {}
      @Override public void onActivityDestroyed(Activity activity) {}
    };
    AppLifecycleHub.addCallback(listener);
    try {
      Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      Activity launcher = Robolectric.buildActivity(
          Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
      // A single entry, the launcher itself, shows the hub forwards each creation once.
      assertEquals(1, created.size());
      assertSame(launcher, created.get(0));
    } finally {
      AppLifecycleHub.removeCallback(listener);
    }
  }

  @Test
  public void builtConfigSetsDebugStateAndDefaultsConfirmTextToTitle() {
    // With no confirm text set, the build falls back to the title. Turning debug mode on also
    // turns on the global debug and log switches.
    BucketConfig debug = BucketConfig.Builder.newBuilder().withTitle("Open").withDebugMode(true).build();
    assertEquals("Open", debug.getConfirmText());
    assertTrue(DebugUtils.isDebug());
    assertTrue(LogUtils2.isLogEnabled());

    // A build without withDebugMode turns both switches off again, so the switches follow the last
    // config built.
    BucketConfig release = BucketConfig.Builder.newBuilder().withTitle("Open").withConfirmText("OK").build();
    assertEquals("OK", release.getConfirmText());
    assertFalse(DebugUtils.isDebug());
    assertFalse(LogUtils2.isLogEnabled());
  }
}
