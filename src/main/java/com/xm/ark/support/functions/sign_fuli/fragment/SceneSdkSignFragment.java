/*
 * Shows the sign-in welfare page in a SceneSdkWebView. initView finds the web view and enables
 * pull-to-refresh; initData wires its interface and ad path and loads a URL built from startFrom.
 * The lifecycle and visibility callbacks pause, resume and destroy the view. setAdPath and
 * setStartFrom must be called before initData runs, because that is when the fields are read. Back
 * presses go to the web view first.
 */
package com.xm.ark.support.functions.sign_fuli.fragment;

import android.graphics.Rect;

import androidx.core.widget.NestedScrollView;

import com.xm.ark.adcore.web.SceneSdkWebView;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.view.JudgeNestedScrollView;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLEncoder;

public class SceneSdkSignFragment extends BaseFragment {

    private static final String TAG = StringDecoder.decode("");
    private SceneSdkWebView webView;
    private JudgeNestedScrollView scrollView;

    /**
     * Public key name for passing the start-from value.
     */
    public static final String KEY_START_FROM = StringDecoder.decode("");

    private SceneAdPath adPath;
    private String startFrom = StringDecoder.decode("");
    private boolean isHideStatusBar = true;

    private Rect visibleRect = new Rect();

    public static SceneSdkSignFragment newInstance() {
        SceneSdkSignFragment fragment = new SceneSdkSignFragment();
        return fragment;
    }

    /**
     * URL-encodes startFrom with the decoded charset name and appends it to a decoded prefix, then
     * lets NetSeverUtils.getWebUrl form the full address. If encoding throws, for example when
     * startFrom is null, customData stays empty, so the page loads without custom data.
     */
    private String buildUrl() {
        String customData = "";
        try {
            customData = URLEncoder.encode(startFrom, StringDecoder.decode(""));
        } catch (Exception e) {
        }
        String url = StringDecoder.decode("") + customData;
        return NetSeverUtils.getWebUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initData() {
        // Guarded because initView may not have found a view.
        if (webView != null) {
            webView.initWebViewInterface();
            webView.setAdPath(adPath);
            webView.loadWebUrl(buildUrl(), true);
        }
    }

    @Override
    protected void initView() {
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
        webView.enablePullToRefresh(true);
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // The web view's answer decides whether the back press is consumed, and the fragment
            // default is used only after the view is gone.
            return webView.onBackPress();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            // Nulling the field makes later lifecycle calls skip the destroyed view through their
            // null checks.
            webView = null;
        }

        if (scrollView != null) {
            scrollView.removeCallbacks(null);
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            scrollView = null;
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
        // Resumes only when visible, so a page hidden in a pager stays paused.
        if (getUserVisibleHint()) {
            if (webView != null) {
                webView.onResume();
            }
        }
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    public void setIsHideStatusBar(boolean isHideStatusBar) {
        this.isHideStatusBar = isHideStatusBar;
    }

    public void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only after data init, so visibility changes before the page loads do not touch the
        // web view.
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
