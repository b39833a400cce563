/*
 * Reads and writes a single string in a SharePrefenceUtils store that is opened on the application
 * context under a file name from StringDecoder. The getter and setter pass the same argument to
 * StringDecoder.decode for their key, so a stored value is read back by getStoredValue.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 用来保存SDK一些简单数据
 */
public class SettingsStore {

    private final SharePrefenceUtils prefs;

    public SettingsStore() {
        // 使用上下文，实例化SP
        prefs = new SharePrefenceUtils(AppContextHolder.getContext(), StringDecoder.decode(""));
    }

    public String getStoredValue() {
        return prefs.getString(StringDecoder.decode(""));
    }

    public void setStoredValue(String configVersion) {
        prefs.putString(StringDecoder.decode(""), configVersion);
    }
}
