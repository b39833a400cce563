/*
 * Process-wide singleton that snaps the system font scale into one of three groups (1.0, 1.15 or
 * 1.3). It can set a Resources configuration to that grouped scale or to 1.0. The grouping is
 * computed once, by the first call that receives Resources, and cached in fields, so later changes
 * to the system scale are not seen. applyFontScale writes into the same Configuration object it
 * reads from.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.webkit.WebView;

import java.math.BigDecimal;

/**
 * Description: 字体缩放管理
 */
public class FontScaleManager {

    /**
     * -1 marks a value as not yet computed; computeScale fills it in on first use.
     */
    private float fixedScale = -1f; // 缩放到新的分组里面
    private float systemFontScale = -1f; // 手机系统字体级别的默认缩放
    private double roundedScale;

    private FontScaleManager() {
    }

    public static FontScaleManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final FontScaleManager INSTANCE = new FontScaleManager();
    }

    public void init() {
    }

    private void computeScale(Resources resources) {
        if (systemFontScale == -1f) {
            systemFontScale = resources.getConfiguration().fontScale;
            if (fixedScale == -1f) {
                // For example, a system scale of 1.2 is above 1.04 but not above 1.29, so it maps
                // to 1.15. A scale of 1.0 maps to 1.0, and 1.5 maps to 1.3.
                fixedScale = systemFontScale > 1.29 ? 1.3f : systemFontScale > 1.04 ? 1.15f : 1f;
                // new BigDecimal(float) keeps the float's binary value: 1.15f is about
                // 1.1499999762. Rounding half-up to two places gives 1.15 as the double.
                BigDecimal decimal = new BigDecimal(fixedScale);
                decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                roundedScale = decimal.doubleValue();
            }
        }
    }

    /**
     * 分组缩放
     */
    public Resources applyFixedScale(Resources resources) {
        computeScale(resources);
        return applyFontScale(resources, fixedScale);
    }

    public Resources applyNormalScale(Resources resources) {
        return applyFontScale(resources, 1f);
    }

    public Resources applyFontScale(Resources resources, float fontScale) {
        computeScale(resources);
        Resources result = resources;
        Configuration config = resources.getConfiguration();
        // Updates only when the scale differs, which skips a needless updateConfiguration. The
        // change mutates the passed Resources, and that same object is returned.
        if (config.fontScale != fontScale) {
            config.fontScale = fontScale;
            result.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return result;
    }

    /**
     * 获取分组后的字体缩放（保留两位小数）
     */
    public double getRoundedScale(Resources resources) {
        computeScale(resources);
        return roundedScale;
    }

    /* -----------------------------------------------文本缩放---------------------------------------*/

    public void applyWebViewZoom(WebView view, String tag) {
        // Pins WebView text zoom at 100 percent on every call.
        view.getSettings().setTextZoom(100);
    }
}
