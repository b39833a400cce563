package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * Kept state of the home-screen widgets: whether the step widget is on the home screen
 * (StepWidgets.onEnabled/onDisabled) and the last hot words / news lists (JSON arrays) the
 * widgets show until fresh ones arrive.
 */
public final class FeatureSwitch {

    private static final String STORE = "tool_widget_state";
    private static final String KEY_ENABLED = "step_widget_enabled";
    private static final String KEY_HOT_WORDS = "hot_word_list_json";
    private static final String KEY_NEWS = "news_list_json";

    private FeatureSwitch() {
    }

    private static SPUtils store() {
        return SPUtils.getInstance(STORE);
    }

    public static boolean isEnabled() {
        return store().getBoolean(KEY_ENABLED, false);
    }

    public static void setEnabled(boolean enabled) {
        store().put(KEY_ENABLED, enabled);
    }

    public static String getHotWordListJson() {
        return store().getString(KEY_HOT_WORDS, "");
    }

    public static void setHotWordListJson(String json) {
        store().put(KEY_HOT_WORDS, json == null ? "" : json);
    }

    public static String getNewsJson() {
        return store().getString(KEY_NEWS, "");
    }

    public static void setNewsJson(String json) {
        store().put(KEY_NEWS, json == null ? "" : json);
    }
}
