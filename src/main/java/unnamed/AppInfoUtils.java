/*
 * Returns one constant suffix decoded by StringDecoder, the same whatever context is passed.
 */
package unnamed;

import android.content.Context;

import com.obraren.charge_obraren.StringDecoder;

/**
 * 统计用应用标识的后缀（与 AppKeyHelper 默认规则的后缀相同）
 */
public class AppInfoUtils {

    public static String getAppSuffix(Context context) {
        return StringDecoder.decode("cg==");
    }
}
