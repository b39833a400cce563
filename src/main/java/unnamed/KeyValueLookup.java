package unnamed;

import android.text.TextUtils;

import kotlin.Pair;

/**
 * 按键查找系统属性：返回（是否找到，值）
 */
public class KeyValueLookup {

    public static Pair<Boolean, String> lookup(String key) {
        if (TextUtils.isEmpty(key)) {
            return new Pair<>(false, "");
        }
        String value = SystemPropertyReader.getProperty(key, "");
        return new Pair<>(!TextUtils.isEmpty(value), value);
    }
}
