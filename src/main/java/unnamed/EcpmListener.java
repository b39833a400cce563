/*
 * Stats item that reports its value as a string through EcpmCallback and names its event with
 * getSourceId.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 广告展示后的 ecpm / 次数统计项（由 ShowEventManager 在每次展示时调用）
 */
public interface EcpmListener {

    /**
     * 按展示的广告加载器统计
     */
    void onAdLoad(AdLoader adLoader, EcpmCallback callback);

    /**
     * 不依赖加载器的统计
     */
    void onAdShow(EcpmCallback callback);

    /**
     * 统计项的事件编号
     */
    int getSourceId();

    /**
     * Receives the computed value as text.
     */
    interface EcpmCallback {
        void report(String value);
    }
}
