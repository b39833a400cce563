/*
 * Reloads a controller-owned ad module when an LSEvent arrives. registerReceiver subscribes the
 * instance to the default EventBus, so handleEvent receives events only after that call. Events
 * with getWhat equal to 1 trigger reload on the main thread, and null or other events are ignored.
 * checkPreconditions passes a request only when its config is both enabled and allowed, and logs
 * the check that failed.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.model.event.LSEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 锁屏等事件广告控制
 */
final class LsEventAdWorker extends BaseModule {

    LsEventAdWorker(@NonNull GuideController controller) {
        super(controller);
    }

    @Override
    public void registerReceiver(Context application) {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LSEvent event) {
        if (event == null) {
            return;
        }
        if (event.getWhat() == 1) {
            reload();
        }
    }

    @Override
    protected boolean checkPreconditions(AdRequestConfig config) {
        if (!config.isEnabled()) {
            LogUtils.logd(TAG, StringDecoder.decode(""));
            return false;
        } else if (!config.isAllowed()) {
            LogUtils.logd(TAG, StringDecoder.decode(""));
            return false;
        }
        return true;
    }

    @Override
    protected String getTag() {
        return StringDecoder.decode("");
    }
}
