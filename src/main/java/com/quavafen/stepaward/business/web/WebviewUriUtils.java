/*
 * Decides how a WebView URL is handled. One decoded prefix returns false so that the WebView loads
 * the URL itself, and every other URL is handled here and returns true. A URL that matches no
 * white-list prefix goes to an external activity when one resolves, or otherwise to a hint toast
 * from openMarket. A URL with a second decoded prefix is parsed as an intent URI and launched, or
 * is replaced by a fallback URL or a second resolvable intent. The white list is static, so every
 * caller shares it.
 */
package com.quavafen.stepaward.business.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.business.utils.LogUtils2;
import com.obraren.charge_obraren.StringDecoder;

import java.net.URISyntaxException;
import java.util.ArrayList;

public class WebviewUriUtils {
    /**
     * Starts with one decoded entry until setUrlWhiteList replaces it. Entries are matched as
     * prefixes.
     */
    private static ArrayList<String> urlWhiteList = new ArrayList<String>() {{
        add(StringDecoder.decode(""));
    }};

    /**
     * A null list is ignored and the old list is kept. A non-null list replaces it, and an empty
     * list makes every URL count as outside the white list.
     */
    public static void setUrlWhiteList(ArrayList<String> urlWhiteList) {
        if (urlWhiteList != null) {
            LogUtils2.log(StringDecoder.decode("") + urlWhiteList.toString());
            WebviewUriUtils.urlWhiteList = urlWhiteList;
        }
    }

    public static boolean handleUrl(WebView view, Uri url) {
        String uri = url.toString();
        LogUtils2.log(uri);
        if (uri.startsWith(StringDecoder.decode(""))) {
            return false;
        }
        Context context = view.getContext().getApplicationContext();
        final PackageManager packageManager = context.getPackageManager();
        // Schemes outside the white list are handed to an external app, or to the market hint if none handles them
        if (!isInWhiteList(uri)) {
            Intent intent = new Intent(StringDecoder.decode("")).setData(Uri.parse(uri));
            ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
            if (resolveInfo != null) {
                // If starting the activity throws, the exception is logged and the URL falls
                // through to the intent-prefix check below instead of returning.
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                // When nothing resolves, only a hint toast is shown, and the URL still continues
                // to the check below.
                openMarket(uri,context);
            }
        }
        if (uri.startsWith(StringDecoder.decode(""))) {
            Intent intent;
            try {
                // URI_INTENT_SCHEME rebuilds the intent from the string, including its extras and
                // package. A malformed string throws URISyntaxException, which is logged and ends
                // in the final return true.
                intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and the selector makes resolution depend only on the
                // action, data and browsable category, not on a named target.
                intent.setComponent(null);
                intent.setSelector(null);
                final ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
                if (resolveInfo != null) {
                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no handler, a fallback URL extra in the parsed intent is loaded in this
                    // WebView and reported to the tracker.
                    String fallbackUrl = intent.getStringExtra(StringDecoder.decode(""));
                    if (fallbackUrl != null) {
                        view.loadUrl(fallbackUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(view,fallbackUrl);
                        return true;
                    }
                    // Without a fallback, a new intent is built from a decoded prefix plus the
                    // parsed intent's package. A null package becomes the text "null" in the
                    // concatenation. The intent is started only if something resolves it, and true
                    // is returned either way.
                    intent = new Intent(StringDecoder.decode("")).setData(Uri.parse(StringDecoder.decode("") + intent.getPackage()));
                    ResolveInfo info = packageManager.resolveActivity(intent, 0);
                    if (info != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    return true;
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        // Reached after a launch, a failed launch, a parse error or a URL that matches neither
        // prefix.
        return true;
    }

    /**
     * An empty URL shows nothing. The two prefix checks are independent, so a URL that matches
     * both shows both toasts.
     */
    private static void openMarket(String uri,Context context) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (uri.startsWith(StringDecoder.decode(""))) {
            ToastUtils2.show(context,StringDecoder.decode(""));
        }
        if (uri.startsWith(StringDecoder.decode(""))) {
            ToastUtils2.show(context,StringDecoder.decode(""));
        }
    }

    /**
     * Returns true at the first entry the URL starts with. An empty URL, a null list or an empty
     * list gives false.
     */
    private static boolean isInWhiteList(String urlOrScheme) {
        if (!TextUtils.isEmpty(urlOrScheme) && urlWhiteList != null && urlWhiteList.size() != 0) {
            for (int i = 0; i < urlWhiteList.size(); i++) {
                if (urlOrScheme.startsWith(urlWhiteList.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
