/*
 * Builds the app key once and memoizes it in a static field: the pay service's key plus an app
 * suffix when the pay service returns one, otherwise the ad service's product id between a decoded
 * prefix and suffix.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import com.obraren.tool.router.ServiceRouter;

public class AppKeyHelper {

    /**
     * Empty until the first call; afterwards the services are no longer consulted.
     */
    private static String cachedAppKey;

    /**
     * 获取app key
     *
     * @return
     */
    public static String getAppKey(Context context) {
        if (!TextUtils.isEmpty(cachedAppKey)) {
            return cachedAppKey;
        }

        String payKey = ServiceRouter.getInstance().getPayService().getPayAppKey();

        if (TextUtils.isEmpty(payKey)) {
            // 如果没有接入三方支付包名规则则采用默认逻辑
            String appKey = com.obraren.charge_obraren.StringDecoder.decode("HA8BCAZv") + ServiceRouter.getInstance().getAdService().getPrdId() + com.obraren.charge_obraren.StringDecoder.decode("cg==");
            cachedAppKey = appKey;
            return appKey;
        } else {
            String appKey = payKey + AppInfoUtils.getAppSuffix(context);
            cachedAppKey = appKey;
            return appKey;
        }
    }
}
