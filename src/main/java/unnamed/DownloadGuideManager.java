/*
 * Singleton that posts download guide events on the default EventBus, where any subscriber to
 * DownloadGuideEvent receives them.
 */
package unnamed;

import com.xm.ark.adcore.ad.reward_download.data.DownloadGuideEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载引导：把事件发给展示引导的页面
 */
public class DownloadGuideManager {

    private static final DownloadGuideManager INSTANCE = new DownloadGuideManager();

    public static DownloadGuideManager getInstance() {
        return INSTANCE;
    }

    public void postEvent(DownloadGuideEvent event) {
        EventBus.getDefault().post(event);
    }
}
