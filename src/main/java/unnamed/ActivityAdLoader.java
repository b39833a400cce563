/*
 * Base for ad loaders that must show on an Activity: the constructor resolves one from the given
 * context, falling back to the top activity, and that result gates caching and loading. Subclasses
 * call checkActivity before loading, which reports failure and starts the next loader when no
 * Activity was found. They call notifyShowFailed to pass a show error to whichever listener type
 * was supplied.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.log.LogUtils;

public abstract class ActivityAdLoader extends AdLoader {

    //当前显示广告的activity
    public Activity activity;

    /**
     * Defaults for error details that subclasses can overwrite before reporting; the message reads
     * as an unknown-error text.
     */
    public int errorCode = -100;

    public String errorMessage = "未知错误";

    public ActivityAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
            IAdListener adListener, AdWorkerParams params, String layerId) {
        super(context, source, item, adListener, params, layerId);
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    public boolean isSupportCache() {
        // Caching is offered only when an Activity was resolved at construction.
        return activity != null;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * 判断是否是支持的类型
     *
     * @return true：是支持的类型
     */
    public boolean checkActivity() {
        if (activity == null) {
            LogUtils.logi(AD_LOG_TAG, "Bingomobi不支持使用非Activity类型的context！");
            // On failure the next loader is started, the failure is recorded, and in debug builds
            // a toast names the ad position.
            loadNext();
            loadFailStat("Bingomobi不支持使用非Activity类型的context！");
            if (AppContextHolder.getParams().isDebug()) {
                Toast.makeText(context, "广告位 " + sceneAdId
                        + " Bingomobi不支持使用非Activity类型的context！", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }

    public void notifyShowFailed(int code, String msg) {
        if (adListener != null) {
            // IAdListener2 receives the code and message in an ErrorInfo; a plain listener gets
            // the no-argument call, and a null listener is skipped.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }
}
