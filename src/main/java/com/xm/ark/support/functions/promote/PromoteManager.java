/*
 * Resolves a promotion id to a link and either hands it to a caller's IPromoteCallback or opens
 * it. getLink rejects non-positive ids, answers from a per-id cache when it can, and otherwise has
 * PromoteNetController send a POST whose JSON reply supplies the link. jumpLink builds on getLink
 * to launch the link through LaunchHelper or to show a toast.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PromoteManager {
    private PromoteNetController netController;
    private static volatile PromoteManager instance;
    private Context appContext;

    /**
     * Holds every link string a successful response produced, keyed by id, including ones
     * deliverResult rejects, so a later getLink for that id repeats the same outcome without a
     * network call; failed requests are not stored and are retried next time.
     */
    private Map<Integer, String> linkCache = new HashMap<>();

    /**
     * A link counts as valid only when it is non-empty and differs from the decoded constant;
     * anything else reports failure with a null link.
     */
    private void deliverResult(String link, IPromoteCallback callback) {
        if (!TextUtils.isEmpty(link) && !link.equals(StringDecoder.decode("")) ) {
            callback.getLinkResult(true, link);
        } else {
            callback.getLinkResult(false, null);
        }
    }

    /**
     * Double-checked lazy creation; the volatile field keeps other threads from seeing a
     * half-built instance, and the context of the first call is the one kept, later ones are
     * ignored.
     */
    public static PromoteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PromoteManager.class) {
                if (instance == null) {
                    instance = new PromoteManager(context);
                }
            }
        }
        return instance;
    }

    public PromoteManager(Context context) {
        netController = new PromoteNetController(context);
        // Only the application context is kept, so the long-lived instance does not hold on to an
        // Activity.
        appContext = context.getApplicationContext();
    }

    public void getLink(final int id, final IPromoteCallback callback) {
        if (id <= 0) {
            callback.getLinkResult(false, null);
            return;
        }
        if (linkCache.containsKey(id)) {
            deliverResult(linkCache.get(id), callback);
            return;
        }
        netController.getPromoteLink(id, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    String link = response.optString(StringDecoder.decode(""));
                    // Cached before validation, so a missing field (optString then yields an empty
                    // string) is remembered as a failure for this id.
                    linkCache.put(id, link);
                    deliverResult(link, callback);
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.getLinkResult(false, null);
                }
            });
    }

    public void jumpLink(int id) {
        getLink(id, new IPromoteCallback() {
            @Override
            public void getLinkResult(boolean getSuccess, String link) {
                if (getSuccess) {
                    // The fetched link is placed between two decoded fragments to form the string
                    // handed to LaunchHelper.
                    LaunchHelper.launch(appContext, StringDecoder.decode("") + link + StringDecoder.decode(""));
                } else {
                    ToastUtils.makeText(appContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
