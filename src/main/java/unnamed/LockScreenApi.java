package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Unit;

/**
 * 锁屏（LA）服务
 */
public interface LockScreenApi extends IProvider {

    void init(Application application, String dexKey, String prdId, String lsContentId, boolean testMode, int netMode);

    boolean isInitialized();

    void setLAEnabled(boolean enabled);

    /**
     * 设置锁屏回调；setLockListener 与 setCustomAct 是同一个设置的两个名字，实现类覆写其一即可
     */
    default void setLockListener(ThreeArgFunction<? super Context, ? super Intent, ? super String, Unit> listener) {
        setCustomAct(listener);
    }

    default void setCustomAct(ThreeArgFunction<? super Context, ? super Intent, ? super String, Unit> customAct) {
        setLockListener(customAct);
    }
}
