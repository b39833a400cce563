/*
 * Hosts a SceneSdkWebView in a fragment and loads a URL whose placeholders are filled from an ad
 * path's activity entrance and source. It forwards back, pause, resume and visibility events to
 * that view. initView looks the view up, and initData does nothing unless it was found.
 * updateAdPath either stores a path in pendingAdPath for initData to use or reloads the page at
 * once.
 */
package com.xm.ark.adcore.web;

import android.text.TextUtils;

import com.xm.ark.R;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.adcore.utils.common.UrlPlaceholderReplacer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.statistics.support.AdDownloadManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class SceneWebFragment extends BaseFragment implements AdDownloadManager {

    private SceneSdkWebView webView;
    private String url;
    private SceneAdPath defaultAdPath;
    /**
     * Set by updateAdPath before data is initialised; when non-null it takes precedence over
     * defaultAdPath in initData.
     */
    private SceneAdPath pendingAdPath;

    public static SceneWebFragment newInstance() {
        SceneWebFragment fragment = new SceneWebFragment();
        return fragment;
    }

    /**
     * 在URL上拼接 触发入口和 来源
     */
    private String appendAdParams(String webUrl, SceneAdPath adPath) {
        // A null or empty URL is returned unchanged, with no replacement attempted.
        if (TextUtils.isEmpty(webUrl)) {
            return webUrl;
        }
        if (adPath == null) {
            // A fresh path stands in for null so the getters below can be called.
            adPath = new SceneAdPath();
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), adPath.getActivityEntrance());
        params.put(StringDecoder.decode(""), adPath.getActivitySource());
        // The two keys map to the entrance and source values, so loading with a different path
        // yields a different final URL from the same template.
        return UrlPlaceholderReplacer.replacePlaceholders(webUrl, params);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initData() {
        if (webView != null) {
            webView.initWebViewInterface();
            // A path queued by updateAdPath before initialisation wins over the default.
            SceneAdPath sceneAdPath = pendingAdPath == null ? defaultAdPath : pendingAdPath;
            webView.setAdPath(sceneAdPath);
            webView.loadWebUrl(appendAdParams(url, sceneAdPath), true);

        }
    }

    @Override
    protected void initView() {
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // While the view exists, its answer alone decides whether the back press is consumed.
            return webView.onBackPress();
        }

        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            // Clearing the field makes the other callbacks' null checks skip the destroyed view.
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is not marked visible stays paused when resumed.
        if (getUserVisibleHint()) {
            if (webView != null) {
                webView.onResume();
            }
        }
    }

    @Override
    public void updateAdPath(SceneAdPath adPath, boolean isNeedLoad) {
        LogUtils.logi(null, StringDecoder.decode("") + isNeedLoad + StringDecoder.decode("") + (adPath != null ? adPath.toString() : ""));
        if (!isNeedLoad) {
            LogUtils.logi(null, StringDecoder.decode(""));
            return;
        }
        // Before initialisation the path is only queued; afterwards the page reloads with it
        // immediately.
        if (!mIsInitData) {
            LogUtils.logw(null, StringDecoder.decode(""));
            //initData中处理
            pendingAdPath = adPath;
        } else {
            LogUtils.logi(null, StringDecoder.decode(""));
            webView.setAdPath(adPath);
            webView.loadWebUrl(appendAdParams(url, adPath), true);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visibility changes before initialisation are ignored.
        if (mIsInitData) {
            if (webView != null) {
                if (isVisibleToUser) {
                    webView.onResume();
                } else {
                    webView.onPause();
                }
            }
        }


    }
}
