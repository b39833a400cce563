/*
 * Checks that Sensors Analytics is already running once the test application exists, and that
 * SensorsTracker forwards an event with a name but drops one with an empty name after collection
 * is enabled. A listener added to the shared SDK instance records each tracked event's name. The
 * test enables collection, sends both events, then drives the main looper until the named one
 * arrives.
 */
package com.obraren.tool.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sensors Analytics as the tool layer starts and feeds it. */
@RunWith(RobolectricTestRunner.class)
public class SensorsTrackerTest {

  @Test
  public void startedWithTheAppAndTracksNamedEventsOnceConsentIsGiven() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // the program's start (LaunchApplication) started the SDK: not the SDK's do-nothing stand-in
    assertEquals(SensorsDataAPI.class, SensorsDataAPI.sharedInstance().getClass());

    // A copy-on-write list is used because the SDK may call trackEvent from its own thread while
    // the test thread reads the list.
    List<String> tracked = new CopyOnWriteArrayList<>();
    SAEventListener listener = new SAEventListener() {
      @Override public void trackEvent(JSONObject event) { tracked.add(event.optString("event")); }
      @Override public void login() {}
      @Override public void logout() {}
      @Override public void identify() {}
      @Override public void resetAnonymousId() {}
    };
    SensorsDataAPI.sharedInstance().addEventListener(listener);
    try {
      // Collection is enabled first, so the two events below are sent with consent given, as the
      // test name requires.
      SensorsTracker.identifyAndEnableCollection(app);
      // An empty event name carrying a property goes first, then a named event with null
      // properties; the null properties must not stop the named one from being tracked.
      SensorsTracker.trackEvent2("", new JSONObject().put("k", 1));
      SensorsTracker.trackEvent2("named_event", null);
      // Polls at most 50 times, idling the main looper and sleeping 20 ms each round, so it waits
      // about one second before the assertion.
      for (int i = 0; i < 50 && !tracked.contains("named_event"); i++) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
      }
      assertTrue(tracked.contains("named_event"));
      // The empty-name event is checked only after the named event arrived, so it had the same
      // time to appear and still must not.
      assertFalse(tracked.contains(""));
    } finally {
      // Removing the listener in finally keeps it off the shared instance for later tests even
      // when an assertion fails.
      SensorsDataAPI.sharedInstance().removeEventListener(listener);
    }
  }
}
