/*
 * Loads and shows a feed ad through the MBridge native advanced handler. loadAd builds the handler
 * at a size fitted to the banner container and registers a listener. On success the listener tells
 * adListener, and on failure it records the failure and hands over to the next source through
 * loadNext. doShow must follow a successful load: it moves the handler's view into the banner
 * container. destroy detaches that view, releases the handler and clears the field, so the handler
 * is the state shared by all three.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

public class MBridgeFeedAdWorker extends BaseAdWorker {

    /**
     * Created in loadAd and set back to null in destroy; while it is null, doShow reports a show
     * failure.
     */
    private MBNativeAdvancedHandler nativeHandler;

    public MBridgeFeedAdWorker(Context context, AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener,
                               AdWorkerParams params,
                               String adNormalCacheKey) {
        super(context, adSource, positionConfigItem, adListener, params, adNormalCacheKey);
    }

    @Override protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override protected void loadAd() {
        // Without a context no handler can be built, so this path records the failure and moves on
        // to the next source, the same way onLoadFailed does.
        if (context == null) {
            String errorInfo = StringDecoder.decode("");
            LogUtils.loge(AD_LOG_TAG, errorInfo);
            loadFailStat(errorInfo);
            loadNext();
            return;
        }

        int width = 0;
        // A container that has not been laid out yet reports width 0, which falls back to the
        // screen width just like a missing container.
        if (null != params && null != params.getBannerContainer()) {
            width = params.getBannerContainer().getWidth();
        }
        if (width == 0) {
            width = ScreenUtils.getScreenWidth();
        }
        // Height keeps a 1.28 to 1 ratio and is truncated; for example, a width of 1080 gives 843.
        int height = (int) (width / 1.28f);

        nativeHandler = new MBNativeAdvancedHandler(context, portionId, portionId2);
        nativeHandler.setNativeViewSize(width, height);
        nativeHandler.setCloseButtonState(MBMultiStateEnum.positive);
        nativeHandler.setPlayMuteState(1);
        nativeHandler.autoLoopPlay(3);

        // Only load success, impression, click and close reach adListener; the full-screen and
        // leave-app events are just logged.
        nativeHandler.setAdListener(new NativeAdvancedAdListener() {
            @Override public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // A load failure is not passed to adListener directly; it is recorded with the SDK's
            // message and the next source is tried.
            @Override public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + s);
                loadFailStat(s);
                loadNext();
            }

            @Override public void onLogImpression(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override public void onClick(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override public void closeFullScreen(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override public void showFullScreen(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override public void onLeaveApp(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override public void onClose(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        // Loading is asynchronous, and its result arrives through the listener registered above.
        nativeHandler.load();
    }

    @Override protected void doShow(final Activity activity) {
        if (nativeHandler == null) {
            notifyShowFailed(StringDecoder.decode(""));
            return;
        }

        boolean isShowSuccess = false;

        if (null != nativeHandler && nativeHandler.isReady()) {
            final ViewGroup viewGroup = nativeHandler.getAdViewGroup();
            // A view can have only one parent, so an ad view that is already attached, or a
            // missing container, leaves isShowSuccess false. The Activity is handed over as a
            // WeakReference, so this reference alone does not keep it alive.
            if (params.getBannerContainer() != null && viewGroup.getParent() == null) {
                MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
                params.getBannerContainer().addView(viewGroup);
                isShowSuccess = true;
                nativeHandler.onResume();
            }
        }

        // Failure is reported only when a listener exists, so with no listener not even the
        // failure stat is recorded.
        if (!isShowSuccess && adListener != null) {
            notifyShowFailed(StringDecoder.decode(""));
        }
    }

    /**
     * Prefixes and logs the error and records it as a failure stat. It then calls IAdListener2
     * listeners with an ErrorInfo carrying code -1 and that text, and other listeners with the
     * plain onAdShowFailed.
     */
    private void notifyShowFailed(String error) {
        String errorInfo = StringDecoder.decode("") + error;
        LogUtils.logi(null, StringDecoder.decode("") + errorInfo);
        loadFailStat(errorInfo);
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, errorInfo));
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    @Override public boolean isSupportCalculateECPM() {
        return false;
    }

    /**
     * Exceptions from removeView are caught so that release and the nulling still run; because the
     * field is then null, a second destroy skips this block and a later doShow fails.
     */
    @Override public void destroy() {
        super.destroy();
        if (nativeHandler != null) {
            if (nativeHandler.getAdViewGroup() != null && nativeHandler.getAdViewGroup().getParent() != null) {
                ViewGroup vp = (ViewGroup) nativeHandler.getAdViewGroup().getParent();
                try {
                    vp.removeView(nativeHandler.getAdViewGroup());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            nativeHandler.release();
            nativeHandler = null;
        }
    }
}
