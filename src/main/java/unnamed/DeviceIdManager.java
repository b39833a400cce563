/*
 * Keeps a device id that is first read from shared preferences when the single instance is built
 * and later replaced by ids from the anti-fraud SDK. initSdk configures and creates that SDK,
 * registers a callback that stores any valid server id, records the init time and enables polling.
 * After that, getDeviceId may start a background poll at least 2000 ms after init, until one valid
 * id has been seen. Callers get the cached value without waiting, and each new valid id is written
 * back to preferences.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadExecutor;

public class DeviceIdManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile DeviceIdManager instance = null;
    private static final String deviceIdKey = StringDecoder.decode("");
    private static final String organization = StringDecoder.decode("");
    private static final String publicKey = StringDecoder.decode("");
    /**
     * Set only by initSdk, and refreshIfDue runs only after initSdk has set needsRefresh, so the
     * zero default is never compared.
     */
    private long lastInitTime;
    private volatile String deviceId = "";
    private boolean needsRefresh = false;
    /**
     * Stops a second poll from being scheduled while one is pending; it is set before scheduling
     * and cleared at the end of refreshDeviceId.
     */
    private volatile boolean refreshing = false;
    /**
     * Once true, no further polls are scheduled, though the server callback can still replace the
     * id.
     */
    private volatile boolean deviceIdFound = false;

    /**
     * Falls back to an empty string when there is no app context or no saved value.
     */
    public DeviceIdManager() {
        SharePrefenceUtils prefs = prefs();
        String saved = prefs != null ? prefs.getString(StringDecoder.decode("")) : null;
        deviceId = saved != null ? saved : "";
    }

    /**
     * Returns null while the app context is unset, so reads and writes are skipped without error.
     */
    private static SharePrefenceUtils prefs() {
        Context context = AppContextHolder.getContext();
        return context != null ? new SharePrefenceUtils(context, StringDecoder.decode("")) : null;
    }

    private static void save(String key, String value) {
        SharePrefenceUtils prefs = prefs();
        if (prefs != null) {
            prefs.putString(key, value);
        }
    }

    /**
     * Runs on a ThreadExecutor thread and clears refreshing whether or not the id was valid.
     */
    private void refreshDeviceId() {
        String deviceId = SmAntiFraud.getDeviceId();
        boolean validDeviceId = isValidDeviceId(deviceId);
        if (validDeviceId) {
            this.deviceIdFound = true;
        }
        // Saves only when the id changes, so repeated polls returning the same id do not rewrite
        // preferences.
        if (validDeviceId && !deviceId.equals(this.deviceId)) {
            this.deviceId = deviceId;
            save(deviceIdKey, deviceId);
        }
        this.refreshing = false;
    }

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    private void refreshIfDue() {
        // Example: init at elapsed 10000 ms; a call at 11500 ms does nothing, a call at 12000 ms
        // schedules a poll.
        if (SystemClock.elapsedRealtime() - this.lastInitTime >= 2000) {
            if (this.refreshing) {
                return;
            }
            if (!this.deviceIdFound) {
                this.refreshing = true;
                ThreadExecutor.execute(() -> {
                    refreshDeviceId();
                });
            }
        }
    }

    /**
     * Rejects null, empty and ids that start with a fixed prefix.
     */
    private boolean isValidDeviceId(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return !str.startsWith(StringDecoder.decode(""));
    }

    public String getDeviceId() {
        if (this.needsRefresh) {
            refreshIfDue();
        }
        return this.deviceId;
    }

    /**
     * An empty app id returns early, leaving needsRefresh false so getDeviceId never polls.
     */
    public void initSdk(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        SmAntiFraud.SmOption smOption = new SmAntiFraud.SmOption();
        smOption.setOrganization(organization);
        smOption.setAppId(str);
        smOption.setPublicKey(publicKey);
        SmAntiFraud.create(context, smOption);
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            public void onError(int i) {
            }

            // Applies the same validity and change checks as refreshDeviceId to ids pushed by the
            // SDK.
            public void onSuccess(String str) {
                if (isValidDeviceId(str)) {
                    if (!str.equals(DeviceIdManager.this.deviceId)) {
                        DeviceIdManager.this.deviceId = str;
                        save(StringDecoder.decode(""), str);
                    }
                }
            }
        });
        // Stamped after the callback is registered; the 2000 ms wait in refreshIfDue counts from
        // here.
        this.lastInitTime = SystemClock.elapsedRealtime();
        this.needsRefresh = true;
    }
}
