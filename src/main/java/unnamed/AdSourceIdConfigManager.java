/*
 * Keeps one shared map from string keys to AdSourceIDConfig, filled by
 * AdSourceConfigParser.parseConfigs(). init or initDefault must run first: they create the single
 * instance and replace its map. getInstance only returns that instance and throws
 * IllegalStateException before then. reset clears the current map and calls initDefault, so the
 * map is rebuilt from the parser.
 */
package unnamed;

import android.content.Context;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class AdSourceIdConfigManager {

    /**
     * Created lazily by init and null until then, which getInstance treats as an error.
     */
    private static AdSourceIdConfigManager INSTANCE = null;
    public static final String logTag = StringDecoder.decode("");
    private Map<String, AdSourceIDConfig> adSourceConfigs = new HashMap<>();

    private AdSourceIdConfigManager() {
    }

    /**
     * Never creates the instance, so a caller that runs before init gets the exception.
     */
    public static AdSourceIdConfigManager getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        throw new IllegalStateException(StringDecoder.decode(""));
    }

    public static void reset() {
        AdSourceIdConfigManager adSourceIdConfigManager = INSTANCE;
        if (adSourceIdConfigManager != null) {
            adSourceIdConfigManager.adSourceConfigs.clear();
        }
        initDefault();
    }

    /**
     * The context is not used; the map comes only from the parser, so the null passed by
     * initDefault is accepted.
     */
    @Deprecated
    public static void init(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AdSourceIdConfigManager();
        }
        // Replaces the whole map rather than merging, so earlier entries are dropped.
        INSTANCE.adSourceConfigs = AdSourceConfigParser.parseConfigs();
        LogUtils.logd(logTag, StringDecoder.decode("") + INSTANCE.adSourceConfigs.toString());
    }

    public static void initDefault() {
        init(null);
    }

    public Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        // The empty fallback is a new map that is not stored, so writes to it are lost.
        return this.adSourceConfigs == null ? new HashMap<>() :
                this.adSourceConfigs;
    }

    public AdSourceIDConfig getAdSourceConfig(String str) {
        Map<String, AdSourceIDConfig> map = this.adSourceConfigs;
        if (map == null) {
            return null;
        }
        // Returns null both for an unknown key and for a key mapped to null.
        return !map.containsKey(str) ? null : this.adSourceConfigs.get(str);
    }
}
