/*
 * Hosts a Baidu CpuAdView content feed inside a FrameLayout and reports its events. createView
 * builds the container and loads the feed. The listener hides the loading state on impressions,
 * shows the error state on load failure, sends statistics requests and forwards each event to the
 * optional InfoExpandListener from params. refreshAd, pauseAd, resumeAd, handleBackKey and
 * destroyAd forward to the ad view, and before createView has run they do nothing or return false.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.IPluginWithViewState;
import com.xm.ark.content.base.info.InfoExpandListener;
import com.xm.ark.content.base.network.stat.ContentStatistics;

import java.util.Map;

public final class BaiduInfoPlugin implements IPluginWithViewState{

    private static final String LOG_TAG = "info_baidu_InfoView";
    private CpuAdView adView;
    private FrameLayout container;
    /**
     * Set by each loadAd call so that the first content impression after it sends one
     * Hummer_info_show request; later impressions only send per-item impression requests.
     */
    private boolean impressionPending;
    
    private final ContentAdParams params;
    /**
     * Loading and error view controller supplied through setLoading; it may be null, so every use
     * is null-checked.
     */
    private IPluginViewState viewState;

    public BaiduInfoPlugin(ContentAdParams params) {
        this.params = params;
    }

    @Override
    public void setLoading(IPluginViewState loading) {
        this.viewState = loading;
    }

    public View createView(Context context) {
        this.container = new FrameLayout(context);
        loadAd(context);
        return container;
    }

    private void loadAd(Context context) {
        impressionPending = true;

        //1.创建信息流内容监听器
        CpuAdView.CpuAdViewInternalStatusListener mContentListener = new CpuAdView.CpuAdViewInternalStatusListener(){
            /* *信息流内容曝光回调
             * impressionContentNums 曝光的内容个数
             */
            @Override
            public void onContentImpression(String impressionContentNums){
                if (viewState != null) {
                    viewState.changeLoading(View.INVISIBLE);
                }
                ContentLog.developD(LOG_TAG, "impressionContentNums =  " + impressionContentNums);
                // Falls back to 1 when the count string is not a number: "3" yields three
                // impression requests, but "abc" or null yields one.
                int adCount = 1;
                try {
                    adCount = Integer.parseInt(impressionContentNums);
                } catch (Exception ignored) {
                }
                if (impressionPending) {
                    ContentStatistics.newRequest("Hummer_info_show")
                            .config(params.getConfig())
                            .request23();
                    impressionPending = false;
                }
                for (int i = 0; i < adCount; i ++) {
                    ContentStatistics.newRequest("Hummer_info_impression")
                            .config(params.getConfig())
                            .request23();
                }
                InfoExpandListener listener = params.getExpandListener();
                if (listener != null) {
                    listener.onContentImpression(impressionContentNums);
                }
            }

            /* * 信息流内容点击回调
             */
            @Override
            public void onContentClick(){
                ContentLog.developD(LOG_TAG, "onContentClick: ");
                ContentStatistics.newRequest("Hummer_info_click")
                        .config(params.getConfig())
                        .request23();
                // Content clicks send both the Hummer_info_click statistic and a ClickReporter
                // call, while ad clicks below only call ClickReporter.
                ClickReporter.click(params.getConfig());
                InfoExpandListener listener = params.getExpandListener();
                if (listener != null) {
                    listener.onContentClick();
                }
            }

            /* *广告曝光回调
             * impressionAdNums 曝光的广告个数
             */
            @Override
            public void onAdImpression(String impressionAdNums){
                // Ad impressions only hide the loading state and notify the listener; no
                // statistics are sent.
                if (viewState != null) {
                    viewState.changeLoading(View.INVISIBLE);
                }
                ContentLog.developD(LOG_TAG, "impressionAdNums =  " + impressionAdNums);
                InfoExpandListener listener = params.getExpandListener();
                if (listener != null) {
                    listener.onAdImpression(impressionAdNums);
                }
            }
            /* *广告点击回调
             */
            @Override
            public void onAdClick(){
                ContentLog.developD(LOG_TAG, "onAdClick: ");
                ClickReporter.click(params.getConfig());
                InfoExpandListener listener = params.getExpandListener();
                if (listener != null) {
                    listener.onAdClick();
                }
            }
            /**
             * CpuAdView 加载数据失败回调
             */
            @Override
            public void loadDataError(String reason) {
                // A failure shows the error state but leaves impressionPending unchanged.
                ContentLog.e(LOG_TAG, "loadDataError: " + reason);
                if (viewState != null) {
                    viewState.changeError(View.VISIBLE);
                }
                InfoExpandListener listener = params.getExpandListener();
                if (listener != null) {
                    listener.loadDataError(reason);
                }
            }

            // Landing-page exit and status callbacks are left empty.
            @Override
            public void onExitLp(){
            }
            @Override
            public void onLpContentStatus(Map<String, Object> status){
            }
        };

        //2.创建信息流视图
        this.adView = new CpuAdView(context, params.getSourceId(), params.getSceneId(),
                params.buildRequestParam(), mContentListener);

        // Data is requested before the view is attached; the container check only matters if
        // loadAd runs without createView, which the code here never does.
        adView.requestData();
        //3.将自渲染视图添加到整体视图中
        if (container != null) {
            container.addView(adView);
        }
    }

    /**
     * Requests a new batch into the same view; impressionPending stays false, so a refresh sends
     * no new Hummer_info_show.
     */
    public void refreshAd() {
        if (adView != null) {
            adView.requestData();
        }
    }

    public void pauseAd() {
        if (adView != null) {
            adView.onPause();
        }
    }

    /**
     * Null until createView has run.
     */
    public CpuAdView getAdView() {
        return adView;
    }

    public void resumeAd() {
        if (adView != null) {
            adView.onResume();
        }
    }

    /**
     * Returns true only when the ad view exists and consumes the back key.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        return adView != null && adView.onKeyBackDown(keyCode, event);
    }

    /**
     * Forwards the host's destroy to the ad view; the reference is kept, so getAdView still
     * returns it afterwards.
     */
    public void destroyAd() {
        if (adView != null) {
            adView.onDestroy();
        }
    }

}
