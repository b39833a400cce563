/*
 * Drives the permission request screen through its static request entry. The screen is started
 * when some wanted permission is missing, and it asks the system for just the missing ones. The
 * callback gets two flags, granted and denied-without-asking-again. When everything is already
 * granted, a request answers at once and no screen is started.
 */
package com.xm.ark.adcore.web.appOffer.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestActivityTest {

    /**
     * Each callback appends its two flags as "granted/deniedAgain", so every answer becomes one
     * comparable string.
     */
    private final List<String> results = new ArrayList<>();

    @Test
    public void asksForMissingPermissionsAndReportsTheAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        String[] wanted = {Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS};
        // Only contacts is granted beforehand, which leaves the camera as the one permission to
        // ask for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);

        PermissionRequestActivity.request(app, wanted, (granted, deniedAgain) -> results.add(granted + "/" + deniedAgain));
        // request starts the screen through the application, so the test builds the activity from
        // the intent that was started.
        Intent started = shadowOf(app).getNextStartedActivity();
        PermissionRequestActivity screen = Robolectric.buildActivity(PermissionRequestActivity.class, started).setup().get();
        // the permission list travels in the intent; only the missing one is asked for
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);

        // The request code is read back from the shadow so that the simulated answer uses the code
        // the screen chose.
        int requestCode = shadowOf(screen).getLastRequestedPermission().requestCode;
        screen.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // denied, and the system would not ask again (no rationale to show)
        assertEquals("false/true", results.get(0));
        assertTrue(screen.isFinishing());

        // once all are granted the caller is answered at once, without the screen
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Clearing the record of started activities makes the null check below prove that this
        // second request started nothing.
        shadowOf(app).clearNextStartedActivities();
        PermissionRequestActivity.request(app, wanted, (granted, deniedAgain) -> results.add(granted + "/" + deniedAgain));
        assertEquals("true/false", results.get(1));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** One granted and one denied that may still be asked again: the denial is not taken for "never ask again". */
    @Test
    public void aGrantBesideADenialIsNotTakenForNeverAskAgain() {
        Application app = RuntimeEnvironment.getApplication();
        String[] wanted = {Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS};
        PermissionRequestActivity.request(app, wanted, (granted, deniedAgain) -> results.add(granted + "/" + deniedAgain));
        PermissionRequestActivity screen = Robolectric.buildActivity(PermissionRequestActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // This is set after the screen has asked but before the answer arrives, so the rationale
        // is read when the result comes in; the system would still ask for contacts, hence
        // deniedAgain is false.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);

        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, wanted,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("false/false", results.get(0));
    }
}
