/*
 * Robolectric tests of the application's start-up wiring. The first test checks that user-state
 * events posted on the default EventBus log the SDK in and out. The second checks that the
 * auto-start handler the application gives the component proxy opens LaunchAdActivity in a new
 * task. ComponentProxy.service is a shared static field, so it is reset after each test. The main
 * looper is idled after each step so that main-thread work runs before the checks.
 */
package com.obraren.charge_obraren.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obraren.charge_obraren.devtools.Host;
import com.quavafen.stepaward.business.event.UserStateEvent;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.module.lauch.LaunchAdActivity;
import com.tt.union.IComponentService;
import com.xm.ark.adcore.core.AppContextHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ComponentProxy;
import unnamed.NoOpComponentService;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class ChargeApplicationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noOutsideSdk() {
        // Cleared after each test so that a replacement service set by one test does not reach
        // later tests through the static field.
        ComponentProxy.service = null;
    }

    @Test
    public void loginAndLogoutEventsSyncTheSdkToken() {
        assertFalse(AppContextHolder.isLoggedIn());

        LoginResultBean login = new LoginResultBean();
        login.setToken("token-1");
        // Type 3 with a login result that carries a token is the login event. Idling the main
        // looper lets any main-thread delivery run before the login state is checked.
        EventBus.getDefault().post(new UserStateEvent(3, login));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppContextHolder.isLoggedIn());

        // the program's logout posts the type 4 event
        UserSession.logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppContextHolder.isLoggedIn());
    }

    @Test
    public void autoStartHandlerOpensLaunchAdActivityWhichFinishesWhenTheSplashAdFails() {
        Host.setUp();
        // the outside-app SDK: it takes the handlers the Application set before the SDK's init
        IComponentService.IAutoStartHandler[] handler = new IComponentService.IAutoStartHandler[1];
        // The anonymous class can only write into an effectively final local, so the handler is
        // captured in a one-element array.
        ComponentProxy.service = new NoOpComponentService() {
            @Override
            public void setAutoStartHandler(IAutoStartHandler h) {
                handler[0] = h;
            }
        };
        ComponentProxy.initSdk(app, "", "", null, false, 0, "");
        assertNotNull(handler[0]);

        // Calls the handler the way the SDK would, then reads the intent the application queued
        // from the shadow application.
        handler[0].onAutoStart("lock");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchAdActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        LaunchAdActivity ad = Robolectric.buildActivity(LaunchAdActivity.class, intent).setup().get();
        // Polls at most 50 times with a 100 ms sleep, about five seconds, idling the main looper
        // on each pass. Finishing depends on the splash ad failing, which may arrive late, and the
        // assertion after the loop fails if the time runs out.
        for (int i = 0; i < 50 && !ad.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(ad.isFinishing());
    }
}
