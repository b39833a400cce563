/*
 * Registers a subscriber on the default EventBus, fires three sign-in controller requests and
 * waits until five events are recorded. The double and close-ad requests each post a start event
 * with code 0 before their failure event, while the reward request posts only its failure code 3.
 * Unregistering in finally keeps the subscriber off the shared default bus for later tests.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInDialogControllerTest {

    public static class Events {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(SignInDataEvent event) {
            seen.add("double " + event.getWhat());
        }

        @Subscribe
        public void on(SignInShowAdEvent event) {
            seen.add("closeAd " + event.getWhat());
        }

        @Subscribe
        public void on(SignInJddDataEvent event) {
            seen.add("jdd " + event.getWhat());
        }
    }

    /** 签到弹窗的请求：先发开始事件，请求失败时发失败事件（翻倍 2，关闭广告 2，金豆奖励 3） */
    @Test
    public void failedSignInRequestsPostFailureEvents() throws Exception {
        Host.setUp();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            SignInDialogController controller = SignInDialogController.getIns(RuntimeEnvironment.getApplication());
            controller.postDouble();
            controller.hasShowCloseAd(1);
            controller.postJddSignInThreeTimesAward();
            // Stops once five entries arrive, or after 150 rounds of 30 ms, about 4.5 s.
            for (int i = 0; i < 150 && events.seen.size() < 5; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(30);
            }
            assertEquals(5, events.seen.size());
            // The two start events are checked by position because they are posted before any
            // request completes. The failure events may come in any order, so they are checked
            // with contains.
            assertEquals("double 0", events.seen.get(0));
            assertEquals("closeAd 0", events.seen.get(1));
            assertTrue(events.seen.contains("double 2"));
            assertTrue(events.seen.contains("closeAd 2"));
            assertTrue(events.seen.contains("jdd 3"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
