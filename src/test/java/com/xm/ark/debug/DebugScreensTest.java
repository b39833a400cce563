/*
 * Exercises the SDK's AlertDialog-based debug panels. Each test opens a panel over a bare host
 * Activity and reads its rows through shownPanel. Where a row takes input, the test drives it with
 * enter, which opens the row's edit dialog, types a value and confirms. Ad panel rows either start
 * a test screen, checked through the host's recorded intents and the package manager, or load a
 * position and toast the failure. Loads finish off the main thread, so settle and the toast loop
 * alternate idling the main looper with short sleeps.
 */
package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.R;
import com.xm.ark.debugtools.DebugTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The SDK's debug panels (dialogs over the current screen) and the ad test screens they open.
 * Nothing in the program opens the panels themselves; they are opened here as a debug entry would.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    /**
     * Application used for the package manager lookup and for DebugTools.getInstance.
     */
    private Application app;
    /**
     * Activity that every panel attaches to; its shadow records the activities that the panels
     * start. It is rebuilt before each test, so intents recorded in one test don't carry over.
     */
    private Activity host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.setUp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The rows of the panel that is showing. */
    private static ViewGroup shownPanel() {
        // The latest dialog is taken to be the panel, so this must be called right after a panel
        // opens and before any edit dialog does. The rows sit in the first child of the ScrollView
        // that is the custom area's first child, so a change to that layout breaks every test
        // here.
        AlertDialog panel = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        ViewGroup custom = panel.findViewById(android.R.id.custom);
        return (ViewGroup) ((ScrollView) custom.getChildAt(0)).getChildAt(0);
    }

    /** Presses the row's edit button, types the value and confirms, as a tester would. */
    private static void enter(ViewGroup panel, int row, String value) {
        ((ViewGroup) panel.getChildAt(row)).getChildAt(1).performClick();
        // Child 1 of the row is its edit button. Pressing it makes the edit dialog the latest
        // dialog, whose custom area holds the EditText as its first child.
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup field = edit.findViewById(android.R.id.custom);
        ((EditText) field.getChildAt(0)).setText(value);
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the confirm click lets the work the row posted run before the caller checks
        // for a started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Twenty rounds of idle plus a 20 ms sleep, about 0.4 s, with no exit condition, give the test
     * screens' background loads time to fail.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void adRowLoadsThePositionAndToastsItsFailure() throws Exception {
        new AdShowDebug(host).showAdDebugPanel();
        ViewGroup panel = shownPanel();
        // The ad panel has four rows; the tests use row 2 to load a position, row 1 for the feed
        // screen and row 0 for the splash screen.
        assertEquals(4, panel.getChildCount());

        enter(panel, 2, "4004");
        // Polls up to 100 times, 20 ms apart, until any toast exists; the assertion below reports
        // a timeout.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // the position config can't be fetched (hidden host): the listener's failure is shown
        assertNotNull("failure toast", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedAndSplashRowsOpenTheirDeclaredTestScreens() throws Exception {
        new AdShowDebug(host).showAdDebugPanel();
        ViewGroup panel = shownPanel();

        enter(panel, 1, "3003");
        // getNextStartedActivity consumes the recorded intent, so each intent is read right after
        // its own enter call.
        Intent feed = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedTestDialogActivity.class.getName(), feed.getComponent().getClassName());
        enter(panel, 0, "3004");
        Intent splash = shadowOf(host).getNextStartedActivity();
        assertEquals(SplashTestActivity.class.getName(), splash.getComponent().getClassName());

        for (Intent intent : new Intent[]{feed, splash}) {
            // getActivityInfo throws when the class isn't declared in the merged manifest, so this
            // checks that both screens can actually be started.
            assertNotNull(app.getPackageManager().getActivityInfo(new ComponentName(app, intent.getComponent().getClassName()), 0));
        }

        // each screen loads the position it was given; the failed load leaves it open, without a crash
        Activity feedScreen = Robolectric.buildActivity(FeedTestDialogActivity.class, feed).setup().get();
        Activity splashScreen = Robolectric.buildActivity(SplashTestActivity.class, splash).setup().get();
        settle();
        assertEquals("3003", ((TextView) feedScreen.findViewById(R.id.test_ad_num)).getText().toString());
        assertEquals("3004", ((TextView) splashScreen.findViewById(R.id.test_ad_num)).getText().toString());
        assertTrue(!feedScreen.isFinishing() && !splashScreen.isFinishing());

        // the close button ends the feed test
        feedScreen.findViewById(R.id.iv_close).performClick();
        assertTrue(feedScreen.isFinishing());
    }

    @Test
    public void checkAndInformationPanelsOpen() {
        new CheckShowDebug(host).showCheckPanel();
        assertEquals(4, shownPanel().getChildCount());

        DebugTools.getInstance(app).setModel(InformationDisplay.buildDebugModel(host)).show();
        // The row counts (4 for the check panel, 16 for the information display, 4 for the edit
        // model) follow each model's row list, so adding a row means updating the count here.
        assertEquals(16, shownPanel().getChildCount());

        DebugTools.getInstance(app).setModel(InformationEdit.buildEditModel(host)).show();
        assertEquals(4, shownPanel().getChildCount());
    }
}
