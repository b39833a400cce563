package com.obraren.tool.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashReportManager;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Crash reporting of debug builds: BucketManager.init calls CrashReporter.start when the build is debuggable. */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

  private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

  @After
  public void restore() {
    CrashReportManager.getInstance().stop();
    Thread.setDefaultUncaughtExceptionHandler(before);
  }

  @Test
  public void crashIsSavedAndNotifiedAndTheSwitchStopsReporting() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // the handler the platform had before (on a phone, the one that ends the process)
    List<Throwable> passedOn = new CopyOnWriteArrayList<>();
    Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passedOn.add(error));
    CrashReporter.start(app);
    assertSame(CrashReportManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

    Thread crashing = new Thread(() -> {
      throw new IllegalStateException("boom in worker");
    });
    crashing.start();
    crashing.join(5000);
    shadowOf(Looper.getMainLooper()).idle();

    File[] reports = new File(app.getFilesDir(), "crash_reports").listFiles();
    assertNotNull(reports);
    assertEquals(1, reports.length);
    String report = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
    assertTrue(report.contains("boom in worker"));
    assertEquals(1, passedOn.size());
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // the texts' bundle keys are hidden strings (all ""), so every text is the last one put in
    assertEquals(1, shadowOf(nm).getAllNotifications().size());

    // the reporting switch in the default preferences (its key is a hidden string) turns it off,
    // also after a garbage collection (the preferences hold their listeners weakly)
    System.gc();
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putBoolean(StringDecoder.decode(""), false).commit();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReportManager);
  }
}
