/*
 * Wraps one feed item from the Baidu content SDK as an InfoData, so the rest of the app can read
 * it without touching the SDK type. Most getters pass the item's values straight through. A few
 * values are derived: the brand name falls back to a resource string for ads, the score is scaled
 * into a hot count, the image gets an https: prefix, and the item's type string is mapped to
 * InfoType. Clicks and impressions go to the item first and then become statistics events that
 * carry contentConfig, so setContentConfig should be called before either one fires.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.content.base.ContentType;
import com.obraren.content.baidu.R;
import com.xm.ark.content.base.info.InfoData;
import com.xm.ark.content.base.info.InfoType;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.network.stat.ContentStatistics;

import java.util.List;

public final class BaiduInfoData implements InfoData {
    /**
     * Null until setContentConfig is called; the same instance is attached to the click event, the
     * impression event and the ClickReporter call.
     */
    private ContentConfig contentConfig;
    private final IBasicCPUData cpuData;

    public BaiduInfoData(@NonNull IBasicCPUData cpuData) {
        this.cpuData = cpuData;
    }

    public void setContentConfig(ContentConfig contentConfig) {
        this.contentConfig = contentConfig;
    }

    @Override
    public String getAppBrandName() {
        String brandName = cpuData.getBrandName();
        // The fallback applies only when the item maps to InfoType.Ad; a non-ad item with an empty
        // brand returns its empty or null value unchanged.
        if (TextUtils.isEmpty(brandName)) {
            if (getInfoType() == InfoType.Ad) {
                // The default brand string comes from the module's application context resources,
                // so IBaiduModule must be registered with Module before an ad's brand is read.
                brandName = Module.get(IBaiduModule.class).getApplicationContent().getString(R.string.content_sdk_baidu_default_brand_name);
            }
        }
        return brandName;
    }

    @Override
    public String getAppPackageName() {
        return cpuData.getAppPackageName();
    }

    @Override
    public String getAppPermissionUrl() {
        return cpuData.getAppPermissionUrl();
    }

    @Override
    public String getAppPrivacyUrl() {
        return cpuData.getAppPrivacyUrl();
    }

    @Override
    public String getAppPublisher() {
        return cpuData.getAppPublisher();
    }

    @Override
    public String getAppVersion() {
        return cpuData.getAppVersion();
    }

    @Override
    public String getAuthor() {
        return cpuData.getAuthor();
    }

    @Override
    public int getCommentCount() {
        return cpuData.getCommentCounts();
    }

    @Override
    public long getHotCount() {
        // Scales the score by one million and rounds it to the nearest long, e.g. a score of
        // 0.0123 gives 12300.
        return Math.round(cpuData.getScore() * 1000000.0);
    }

    @Override
    public String getHotImage() {
        return "https:" + cpuData.getImage();
    }

    @Override
    public String getHotTitle() {
        return cpuData.getHotWord();
    }

    @Override
    public List<String> getImages() {
        return cpuData.getImageUrls();
    }

    @Override
    public InfoType getInfoType() {
        // Matching ignores case, so "Video" maps to VIDEO; a null or unlisted type gives UNKNOWN
        // because equalsIgnoreCase returns false for null.
        String type = cpuData.getType();
        if ("ad".equalsIgnoreCase(type)) {
            return InfoType.Ad;
        }
        if ("news".equalsIgnoreCase(type)) {
            return InfoType.INFO;
        }
        if ("image".equalsIgnoreCase(type)) {
            return InfoType.IMAGE;
        }
        if ("video".equalsIgnoreCase(type)) {
            return InfoType.VIDEO;
        }
        return InfoType.UNKNOWN;
    }

    @Override
    public String getLabel() {
        return cpuData.getLabel();
    }

    @Override
    public List<String> getSmallImages() {
        return cpuData.getSmallImageUrls();
    }

    @Override
    public String getTitle() {
        return cpuData.getTitle();
    }

    @Override
    public ContentType getType() {
        // Always INFO_BAIDU, whatever the item's own type is.
        return ContentType.INFO_BAIDU;
    }

    @Override
    public String getUpdateTime() {
        return cpuData.getUpdateTime();
    }

    @Override
    public int getVideoDuration() {
        return cpuData.getDuration();
    }

    @Override
    public int getVideoPlayCount() {
        return cpuData.getPlayCounts();
    }

    @Override
    public String getVideoThumbImage() {
        return cpuData.getThumbUrl();
    }

    @Override
    public boolean isAppDownload() {
        return cpuData.isNeedDownloadApp();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View clickView) {
        // The SDK handles the click first, then the click statistic and ClickReporter get the same
        // config, and the auto-track hook runs last.
        cpuData.handleClick(clickView);
        ContentStatistics.newRequest("Hummer_info_click")
                .config(contentConfig)
                .request23();
        ClickReporter.report(contentConfig);
        SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
    }

    @Override
    public void onImpression(View impressionView) {
        // The impression goes to the SDK item before the impression statistic is sent.
        cpuData.onImpression(impressionView);
        ContentStatistics.newRequest("Hummer_info_impression")
                .config(contentConfig)
                .request23();
    }
}
