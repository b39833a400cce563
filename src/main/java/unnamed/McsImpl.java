package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * MCL 的本地实现：保存初始化信息与回调；没有可连接的服务，取数据时回调空结果
 */
class McsImpl {

    private static final String VERSION = "2.0.0";

    private static final List<BooleanCallback<Boolean>> listeners = new CopyOnWriteArrayList<>();
    private static volatile MclSdk.BundleCallback bundleCallback;
    private static volatile long lastUpdate;
    private static volatile boolean initialized;

    static String getVersion() {
        return VERSION;
    }

    /**
     * 消息非空且时间不晚于当前时间
     */
    static boolean isValid(String msg, long time) {
        return !TextUtils.isEmpty(msg) && time <= System.currentTimeMillis();
    }

    static void setBundleCallback(MclSdk.BundleCallback callback) {
        bundleCallback = callback;
    }

    static long getLastUpdate() {
        return lastUpdate;
    }

    static void fetch(int code, ResultCallback callback) {
        if (callback != null) {
            callback.onResult(null);
        }
    }

    static void registerListener(BooleanCallback<Boolean> callback) {
        if (callback != null) {
            listeners.add(callback);
            callback.onResult(initialized);
        }
    }

    static void unregisterListener(BooleanCallback<Boolean> callback) {
        listeners.remove(callback);
    }

    void init(Context context, String mac, String imei) {
        initialized = context != null;
        lastUpdate = System.currentTimeMillis();
        MclSdk.BundleCallback callback = bundleCallback;
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putString("mac", mac);
            bundle.putString("imei", imei);
            callback.accept(bundle);
        }
        for (BooleanCallback<Boolean> listener : listeners) {
            listener.onResult(initialized);
        }
    }
}
