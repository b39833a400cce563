package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obraren.charge_obraren.devtools.Host;
import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.widget.CommonActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /** The screen as started with one colour in its one string extra (see theOneStringExtraIsTitleAndColours). */
    private static CommonWebViewActivity openScreen() {
        Host.setUp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(StringDecoder.decode(""), "#3366ff");
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
    }

    /**
     * Every extra is read under the hidden name "", so the one string an intent carries there is the
     * title, the address and both colours at once (the boolean and int extras fall back to their
     * defaults). Only a colour gets the screen through initView/initStatusBar, whose fallback colour
     * is hidden too: the program's own starts (LaunchHelper.launchUrl, WithdrawDialogUtils.open) put an
     * address there and the screen stops at Color.parseColor.
     */
    @Test
    public void theOneStringExtraIsTitleAndColours() {
        CommonWebViewActivity screen = openScreen();

        CommonActionBar bar = screen.findViewById(R.id.actionbar);
        assertEquals(View.VISIBLE, bar.getVisibility()); // a title shows the action bar
        assertEquals("#3366ff", bar.getTitle().getText().toString());
        assertEquals(Color.parseColor("#3366ff"), bar.getTitle().getCurrentTextColor());
        assertEquals(Color.parseColor("#3366ff"), ((ColorDrawable) bar.getBackground()).getColor());

        CommonPullToRefreshWebView refresh = screen.findViewById(R.id.webView);
        assertNotNull(shadowOf(refresh.getRefreshableView()).getJavascriptInterface("_dsbridge"));
    }

    /**
     * A page that timed out shows the error view; its refresh button loads the page again, and that
     * load's completion shows the page. A link to another host is loaded without the device header.
     */
    @Test
    public void aTimedOutPageShowsOnRefreshAndALinkElsewhereGetsNoDeviceHeader() {
        CommonWebViewActivity screen = openScreen();
        WebView web = ((CommonPullToRefreshWebView) screen.findViewById(R.id.webView)).getRefreshableView();
        View error = screen.findViewById(R.id.no_data_view);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the page never finishes
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNotEquals(View.VISIBLE, web.getVisibility());

        error.findViewById(R.id.error_refresh_btn).performClick();
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertNotEquals(View.VISIBLE, error.getVisibility());
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.page_loading).getVisibility());

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/news"));
        assertEquals("https://example.com/news", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().isEmpty());
    }

    /** A page that sets its "more" menu again gets the new buttons in the menu, and a tap runs that button's script. */
    @Test
    public void aMoreMenuSetAgainOffersTheNewButtons() {
        CommonWebViewActivity screen = openScreen();
        WebView web = ((CommonPullToRefreshWebView) screen.findViewById(R.id.webView)).getRefreshableView();

        screen.setActionButtons("{\"moreType\":true,\"buttons\":[{\"src\":\"old\",\"javascript\":\"old()\"}]}");
        screen.setActionButtons("{\"moreType\":true,\"buttons\":[{\"src\":\"a\",\"javascript\":\"a()\"},"
                + "{\"src\":\"b\",\"javascript\":\"b()\"}]}");
        ((CommonActionBar) screen.findViewById(R.id.actionbar)).getMenuContainer().getChildAt(0).performClick();

        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, menu.getChildCount());
        menu.getChildAt(1).performClick();
        assertEquals("b()", shadowOf(web).getLastEvaluatedJavascript());
    }
}
