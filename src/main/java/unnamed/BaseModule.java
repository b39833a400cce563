/*
 * Base for trigger modules that share one GuideController. A subclass registers its own receiver
 * and then calls reload or onNetworkConnected. reload asks the controller to try an install only
 * when the module is active, the controller is neither force-closed nor busy, a config is present
 * and the subclass's preconditions pass.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.charge_obraren.StringDecoder;

/**
 * 应用内引导的触发模块：收到触发（锁屏事件、网络连上）时，满足条件就尝试拉起引导安装
 */
abstract class BaseModule {

    protected static final String TAG = StringDecoder.decode("");

    private final GuideController controller;
    private volatile boolean active;

    BaseModule(@NonNull GuideController controller) {
        this.controller = controller;
    }

    public abstract void registerReceiver(Context context);

    protected abstract boolean checkPreconditions(AdRequestConfig config);

    protected abstract String getTag();

    void setActive(boolean active) {
        this.active = active;
    }

    void onNetworkConnected() {
        reload();
    }

    void reload() {
        if (!active || controller.isForceClosed() || !controller.isIdle()) {
            return;
        }
        AdRequestConfig config = controller.getResponse();
        if (config == null || !checkPreconditions(config)) {
            return;
        }
        controller.tryInstall(false);
    }
}
