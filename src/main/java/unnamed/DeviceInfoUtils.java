/*
 * Channel lookup that goes through BucketManager's current config each time it is called.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;

public class DeviceInfoUtils {

    /**
     * 包配置里的渠道；未配置时为空
     */
    public static String getChannel(Context context) {
        BucketConfig config = BucketManager.getConfig();
        return config == null ? "" : config.getChannel();
    }
}
