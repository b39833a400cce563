/*
 * Both methods return the same ChannelReader result for the given context; getChannelId does no
 * numeric conversion of its own.
 */
package unnamed;

import android.content.Context;

/**
 * 渠道信息
 */
public class AppInfoProvider {

    /**
     * 渠道号（数字渠道）
     */
    public static String getChannelId(Context context) {
        return ChannelReader.getChannel(context);
    }

    public static String getChannel(Context context) {
        return ChannelReader.getChannel(context);
    }
}
