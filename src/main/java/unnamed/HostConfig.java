package unnamed;

import com.android.volley.VolleyError;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.content.base.model.IContentConstants;

/**
 * 内容聚合与场景配置接口的域名（测试环境用测试域名）
 */
public class HostConfig {

    public static String host() {
        return AppContextHolder.isTestEnvironment() ? IContentConstants.Host.CONTENT_TEST : IContentConstants.Host.CONTENT;
    }

    public static String getHost() {
        return AppContextHolder.isTestEnvironment() ? IContentConstants.Host.SCENE_TEST : IContentConstants.Host.SCENE;
    }

    /**
     * 保证错误不为空
     */
    public static VolleyError convertError(VolleyError error) {
        return error == null ? new VolleyError(StringDecoder.decode("")) : error;
    }
}
