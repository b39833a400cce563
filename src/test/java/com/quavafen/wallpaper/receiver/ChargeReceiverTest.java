/*
 * Checks that a ChargeReceiver is registered on the application as soon as the app starts, with no
 * activity launched. It scans every receiver registered with the shadow application and passes if
 * any one of them is a ChargeReceiver.
 */
package com.quavafen.wallpaper.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ChargeReceiverTest {

    @Test
    public void listensForChargingFromTheAppStart() {
        Application app = RuntimeEnvironment.getApplication();
        boolean registered = false;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            // The |= keeps the flag true once any match is found.
            registered |= w.getBroadcastReceiver() instanceof ChargeReceiver;
        }
        assertTrue(registered);
    }
}
