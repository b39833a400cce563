/*
 * Wraps one boolean flag kept in a named preference file.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

public class BooleanPrefStore {

    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AppContextHolder.getContext(), StringDecoder.decode(""));

    public boolean isEnabled() {
        // The default of true applies until setEnabled first writes a value.
        return prefs.getBoolean(StringDecoder.decode(""), true);
    }

    public void setEnabled(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(""), enabled);
    }
}
