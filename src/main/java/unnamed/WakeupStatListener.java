/*
 * Base listener for wakeup events. It marks the instance as woken, reports a statistics event
 * carrying the subclass's wakeup type, and shows a toast naming that type and the app when toasts
 * are enabled. Subclasses supply getType and setEnable, and sendStat sends one-field JSON through
 * StatisticsManager.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.services.function.FunctionWakeup;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;

import org.json.JSONObject;

/**
 * 唤醒统计
 */
abstract class WakeupStatListener implements FunctionWakeup.Listener {

    /**
     * Set to true only by onWakeup and never cleared here.
     */
    private boolean wokenUp;

    public boolean isWakeup() {
        return wokenUp;
    }

    @Override
    public void wakeupOther() {

    }

    @Override
    public void onWakeup() {
        wokenUp = true;
        //统计
        String wakeupType = getType();
        sendStat(StringDecoder.decode(""), wakeupType);
        Context context = AppContextHolder.getApplication();
        // The toast needs both the toast switch and a non-null application.
        if (AppContextHolder.isToastEnabled() && context != null) {
            ToastUtils.showSingleToast(context,
                    getType() + StringDecoder.decode("") + AppUtils.getAppName(context, context.getPackageName()));
        }
    }

    /**
     * 设置启动状态
     *
     * @param canStartByOther {@code true} 允许 {@code false} 不允许
     */
    public abstract void setEnable(boolean canStartByOther);

    /**
     * @return 返回唤醒类型
     */
    protected abstract String getType();

    /**
     * 发送全局统计
     */
    protected final void sendStat(String eventId, String value) {
        Application application = AppContextHolder.getApplication();
        // Without an application the event is dropped silently.
        if (application == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // Failures while building the JSON or sending it are logged, not thrown.
        try {
            jsonObject.put(StringDecoder.decode(""), value);
            StatisticsManager.getIns(application).doStatistics(eventId, jsonObject);
        } catch (Exception e) {
            LogUtils.loge(null, e);
        }
    }

}
