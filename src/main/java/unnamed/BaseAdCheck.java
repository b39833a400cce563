/*
 * Adapts LaunchHandle to a handler that takes JSON: doLaunch passes its url string unchanged to
 * handle and returns the result of handle.
 */
package unnamed;

import android.content.Context;

/**
 * 启动命令处理：命令为 JSON 文本，能处理时返回 true
 */
public abstract class BaseAdCheck implements LaunchHandle {

    public abstract boolean handle(Context context, String json);

    @Override
    public boolean doLaunch(Context context, String url) {
        return handle(context, url);
    }
}
