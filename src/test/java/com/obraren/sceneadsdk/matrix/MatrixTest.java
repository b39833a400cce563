/*
 * Exercises MatrixActivity, MatrixLauncher and MatrixProvider together. A wake-up intent makes the
 * activity finish at once and holds its package for the next listener. A manifest meta-data flag
 * decides which installed apps count. The provider found in the package's own manifest answers
 * queries with a match code and drops inserts. Listeners are static state in MatrixLauncher, so
 * each test removes its recorder in a finally block.
 */
package com.obraren.sceneadsdk.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import com.obraren.charge_obraren.StringDecoder;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cross-app hand-over: the wake-up trampoline and the provider that sibling apps call. */
@RunWith(RobolectricTestRunner.class)
public class MatrixTest {

  /**
   * Records only the package name from each callback, in call order, so tests can check which
   * package arrived and by which path.
   */
  private static class Recorder implements MatrixListener {
    final List<String> launches = new ArrayList<>();
    final List<String> data = new ArrayList<>();

    @Override
    public void onLaunchRequested(String packageName, String payload) {
      launches.add(packageName);
    }

    @Override
    public void onDataReceived(String packageName, String payload) {
      data.add(packageName);
    }
  }

  @Test
  public void siblingWakeUpFinishesAndHandsThePackageToTheNextListener() {
    Application app = RuntimeEnvironment.getApplication();
    // a sibling app starts the trampoline the way MatrixLauncher.startActivity does
    Intent intent = new Intent(app, MatrixActivity.class)
        .putExtra(StringDecoder.decode(""), "com.sibling.app");
    // setup runs the activity through create to resume. By then it must already have called
    // finish, and its window must be one pixel wide.
    MatrixActivity activity = Robolectric.buildActivity(MatrixActivity.class, intent).setup().get();
    assertTrue(activity.isFinishing());
    assertEquals(1, activity.getWindow().getAttributes().width);

    // no listener was registered yet: the request is kept for the first one
    Recorder recorder = new Recorder();
    // Registering the listener is what delivers the held request. The last recorded launch is read
    // rather than the first, so any earlier held requests do not affect the check.
    MatrixLauncher.addListener(recorder);
    try {
      assertEquals("com.sibling.app", recorder.launches.get(recorder.launches.size() - 1));
    } finally {
      MatrixLauncher.removeListener(recorder);
    }
  }

  @Test
  public void onlyInstalledAppsFlaggedInTheirManifestAreMatrixApps() {
    Application app = RuntimeEnvironment.getApplication();
    install(app, "com.sibling.flagged", true);
    install(app, "com.sibling.plain", false);
    assertTrue(MatrixLauncher.hasEnableMetaData(app, "com.sibling.flagged"));
    assertFalse(MatrixLauncher.hasEnableMetaData(app, "com.sibling.plain"));
    // A package that is not installed reads as unflagged instead of throwing.
    assertFalse(MatrixLauncher.hasEnableMetaData(app, "com.sibling.missing"));
    // a sibling that is not flagged is never started
    assertFalse(MatrixLauncher.startActivity(app, "com.sibling.plain", "payload"));
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  /** a sibling app on the phone; the flag's meta-data name is a hidden string */
  private static void install(Application app, String packageName, boolean flagged) {
    // Only flagged packages get a meta-data bundle, so the flag check also has to handle apps
    // whose meta-data is null.
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    if (flagged) {
      info.applicationInfo.metaData = new Bundle();
      info.applicationInfo.metaData.putBoolean(StringDecoder.decode(""), true);
    }
    shadowOf(app.getPackageManager()).installPackage(info);
  }

  @Test
  public void providerAnswersOtherAppsWithoutDeliveringData() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    String authority = null;
    // The authority is found by class name among the app's own declared providers, so the test
    // follows whatever the manifest declares.
    for (ProviderInfo info : app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
      if (MatrixProvider.class.getName().equals(info.name)) {
        authority = info.authority;
      }
    }
    assertNotNull("MatrixProvider is not declared", authority);
    Uri uri = Uri.parse("content://" + authority + "/");

    // the paths of codes 1001/1002 and the authority suffix are hidden strings: every call is a NO_MATCH
    try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
      assertNotNull(cursor);
      // The provider answers with a single-row cursor whose first column holds the UriMatcher code
      // for the root path.
      assertEquals(1, cursor.getCount());
      cursor.moveToFirst();
      assertEquals(UriMatcher.NO_MATCH, cursor.getInt(0));
    }

    Recorder recorder = new Recorder();
    MatrixLauncher.addListener(recorder);
    try {
      ContentValues values = new ContentValues();
      values.put(StringDecoder.decode(""), "com.sibling.app");
      // Insert returns null both with a package value and with no values at all, and no data
      // callback reaches the listener even after the main looper runs.
      assertNull(app.getContentResolver().insert(uri, values));
      assertNull(app.getContentResolver().insert(uri, null));
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(recorder.data.isEmpty());
    } finally {
      MatrixLauncher.removeListener(recorder);
    }
  }
}
