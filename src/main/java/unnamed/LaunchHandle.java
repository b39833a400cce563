package unnamed;

import android.content.Context;

/**
 * 启动协议处理：能处理时返回 true
 */
public interface LaunchHandle {
    boolean doLaunch(Context context, String url);
}
