/*
 * Kuaishou banner loader that reuses the feed ad loading of KsFeedAdLoader and passes its
 * constructor arguments through unchanged.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 快手横幅：用信息流广告放进横幅容器（快手没有横幅广告）
 */
public class AdTypeOneLoader extends KsFeedAdLoader {

    public AdTypeOneLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig,
                           IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reporting BANNER here is its only override of the feed loader it extends.
        return AdSourceType.BANNER;
    }
}
