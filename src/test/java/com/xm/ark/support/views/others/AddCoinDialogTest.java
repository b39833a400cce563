/*
 * Simulates a page script calling changeGoldCoinsAmount through a DWebView bridge. The call goes
 * through the bridge's _dsbridge interface by reflection and should show an AddCoinDialog whose
 * ticker reads the amount. The dialog should hide itself once about two seconds of main-looper
 * time have passed.
 */
package com.xm.ark.support.views.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.obraren.charge_obraren.devtools.Host;
import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.adcore.web.SceneSdkBaseWebInterface;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class AddCoinDialogTest {

    /** 网页 JS 调 changeGoldCoinsAmount：在当前页面弹出加金币提示，两秒后自动关闭 */
    @Test
    public void jsCoinChangeShowsDialogThatClosesItself() throws Exception {
        Host.setUp();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        DWebView webView = new DWebView(page);
        webView.addJavascriptObject(new SceneSdkBaseWebInterface(page, webView, null), null);

        // The object registered under _dsbridge is what page JavaScript calls. Invoking its
        // call(method, args) by reflection stands in for a script, and setAccessible lets the test
        // reach the method even when its class is not public.
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        JSONObject data = new JSONObject().put(StringDecoder.decode(""), 50);
        // Arguments go as one JSON string whose data object holds the amount; 50 here, so the
        // ticker is expected to read "50".
        call.invoke(bridge, "changeGoldCoinsAmount", new JSONObject().put("data", data).toString());
        // Idling runs the work the bridge posted to the main thread, so the dialog exists before
        // getLatestDialog looks for it.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AddCoinDialog);
        assertTrue(dialog.isShowing());
        assertEquals("50", ((TickerView) dialog.findViewById(R.id.add_coin_ticker)).getText());

        // 2100 ms is just past the two-second auto close; idleFor advances the looper clock and
        // runs the delayed dismiss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(dialog.isShowing());
    }
}
