/*
 * Both activities are built through Robolectric with a default intent and no extras. Setup drives
 * each through create, start and resume, and each is expected to have called finish by then.
 */
package com.xm.ark.support.functions.signInDialog;

import static org.junit.Assert.assertTrue;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInDialogsTest {

    /** A sign-in dialog started without its sign-in data closes itself instead of crashing. */
    @Test
    public void aSignInDialogWithoutItsDataCloses() {
        Host.setUp();
        assertTrue(Robolectric.buildActivity(SignInDialog.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(QzxSignInDialog.class).setup().get().isFinishing());
    }
}
