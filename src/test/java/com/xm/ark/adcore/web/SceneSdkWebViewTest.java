package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obraren.charge_obraren.devtools.Host;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import wendu.dsbridge.DWebView;

/**
 * The web container of the main screen's 福利 tab (SceneSdkSignFragment's SceneSdkWebView) and its JS bridge.
 * Robolectric's WebView runs no JavaScript: a page call is made as the page's JS makes it, on the object
 * the bridge registers for JS ({@code window._dsbridge.call(method, argJson)}).
 */
@RunWith(RobolectricTestRunner.class)
public class SceneSdkWebViewTest {

    private WebView webView;
    private ShadowWebView page;

    @Before
    public void openFuLiTab() {
        Host.setUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ViewGroup tabs = main.findViewById(com.quavafen.stepaward.R.id.main_tablayout);
        tabs.getChildAt(1).performClick(); // 福利: its first showing loads the page
        idle();
        SceneSdkWebView container = main.findViewById(com.xm.ark.R.id.sign_fuli_webview);
        webView = container.getWebView();
        page = shadowOf(webView);
    }

    @Test
    public void tabLoadsItsPageWithTheBridgeAndTheContainerOpensLocalPagesItself() throws Exception {
        // the page address is the hidden web host plus a hidden path; loaded with the phead headers
        assertNotNull(page.getLastLoadedUrl());
        assertNotNull(page.getLastAdditionalHttpHeaders());
        assertNotNull(page.getJavascriptInterface("_dsbridge"));
        assertTrue(((DWebView) webView).checkMethod("appAction")); // SceneSdkBaseWebInterface is on it

        // the page goes to a local HTML page: the container loads it in the same web view
        File html = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page.html");
        try (FileWriter out = new FileWriter(html)) {
            out.write("<html><body>local page</body></html>");
        }
        String local = Uri.fromFile(html).toString();
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, local));
        assertEquals(local, page.getLastLoadedUrl());

        // an app link is handed to the system, not loaded
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://dl/business"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("weixin://dl/business", started.getDataString());
        assertEquals(local, page.getLastLoadedUrl());

        // a link to another host is loaded without the device header, extra params or ad path
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/news"));
        assertEquals("https://example.com/news", page.getLastLoadedUrl());
        assertTrue(page.getLastAdditionalHttpHeaders().isEmpty());
    }

    @Test
    public void asyncCallAnswersThePageThroughTheWebView() throws Exception {
        // checkMethod asks whether the bridge has a method; its answer goes to the page's callback
        assertEquals("{\"code\":0,\"data\":null}",
                call("checkMethod", "{\"data\":{\"\":\"sGetItem\"},\"_dscbstub\":\"cb1\"}"));
        idle();
        assertEquals(script("cb1", "{\"code\":0,\"data\":\"{\\\"\\\":1}\"}"), page.getLastEvaluatedJavascript());

        call("checkMethod", "{\"data\":{\"\":\"noSuchMethod\"},\"_dscbstub\":\"cb2\"}");
        idle();
        assertEquals(script("cb2", "{\"code\":0,\"data\":\"{\\\"\\\":0}\"}"), page.getLastEvaluatedJavascript());
    }

    @Test
    public void aSecondLoadOfTheSameAdAnswersItsOwnCall() throws Exception {
        // the ad position's config can't be had here, so each load ends in its failure answer
        call("loadAdSdk", "{\"data\":{\"\":\"7\"},\"_dscbstub\":\"cb1\"}");
        assertTrue(awaitScriptFor("cb1"));
        call("loadAdSdk", "{\"data\":{\"\":\"7\"},\"_dscbstub\":\"cb2\"}");
        assertTrue(awaitScriptFor("cb2"));
    }

    private boolean awaitScriptFor(String callback) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            idle();
            String js = page.getLastEvaluatedJavascript();
            if (js != null && js.startsWith("try{" + callback + "(")) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void syncCallReturnsItsValueAndAnUnknownMethodAnError() throws Exception {
        // storage: the hidden key name makes the key and the value the same field of the argument
        assertEquals("{\"code\":0,\"data\":true}", call("sSetItem", "{\"data\":{\"\":\"steps\"}}"));
        SharePrefenceUtils store = new SharePrefenceUtils(RuntimeEnvironment.getApplication(), StringDecoder.decode(""));
        assertEquals("steps", store.getString(StringDecoder.decode("") + "steps"));
        assertEquals("{\"code\":0,\"data\":\"steps\"}", call("sGetItem", "{\"data\":{\"\":\"steps\"}}"));

        assertEquals(-1, new JSONObject(call("noSuchMethod", "{\"data\":{}}")).getInt("code"));
    }

    @Test
    public void aDownloadLinkAsksFirstThenHandsTheFileToTheDownloader() throws Exception {
        // a phone lets the program write to storage (the permission's name is a hidden string)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringDecoder.decode(""));
        page.getDownloadListener().onDownloadStart("https://example.com/get?id=7", "", "filename=steps.apk",
                "application/vnd.android.package-archive", 1024);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());

        ask.findViewById(com.xm.ark.R.id.confirm_dialog_ok).performClick();
        assertFalse(ask.isShowing());
        // the system's download service is named by a hidden string, so the download ends in its
        // error toast, which names the file
        for (int i = 0; i < 50 && !ShadowToast.showedToast("steps.apk"); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(ShadowToast.showedToast("steps.apk"));
    }

    /**
     * What the page's JS does: window._dsbridge.call(method, argJson).
     */
    private String call(String method, String args) throws Exception {
        Object bridge = page.getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        return (String) call.invoke(bridge, method, args);
    }

    private static String script(String callback, String json) {
        return "try{" + callback + "(" + JSONObject.quote(json) + ");delete window." + callback + ";}catch(e){}";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
