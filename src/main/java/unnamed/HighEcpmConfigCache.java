package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;

/**
 * 高价广告位配置的本地缓存
 */
public class HighEcpmConfigCache {

    private static final String PREFS_NAME = "high_ecpm_position_config";
    private static final String KEY_CONFIG = "config";

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static HighEcpmPositionConfigBean read() {
        String json = prefs().getString(KEY_CONFIG, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void write(HighEcpmPositionConfigBean config) {
        if (config == null) {
            return;
        }
        prefs().edit().putString(KEY_CONFIG, JSON.toJSONString(config)).apply();
    }
}
