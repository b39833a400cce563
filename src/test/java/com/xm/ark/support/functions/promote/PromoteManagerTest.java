/*
 * Checks two failure paths of the promote link entry points. getPromoteLink with id 0 must call
 * back once, synchronously, with false and a null link. launchPromoteLinkPage with id 7 must show
 * one toast after its request fails and start no activity.
 */
package com.xm.ark.support.functions.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.support.functions.FunctionEntrance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromoteManagerTest {

    /** 推广链接：无效 id 直接回调失败；取链接失败时打开推广页改为提示 */
    @Test
    public void promoteLinkFailsForBadIdAndFailedRequest() throws Exception {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        List<Object[]> results = new ArrayList<>();
        FunctionEntrance.getPromoteLink(app, 0, (success, link) -> results.add(new Object[]{success, link}));
        // The size is checked right after the call with no looper idle, so the bad-id callback
        // must fire before getPromoteLink returns.
        assertEquals(1, results.size());
        assertEquals(false, results.get(0)[0]);
        assertNull(results.get(0)[1]);

        FunctionEntrance.launchPromoteLinkPage(app, 7);
        for (int i = 0; i < 150 && ShadowToast.shownToastCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertEquals(1, ShadowToast.shownToastCount());
        // getNextStartedActivity returns null when no start was recorded, which shows the failure
        // path toasts instead of opening the page.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
