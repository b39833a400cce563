/*
 * Factory returning a PluginImpl, typed as DownloadTask2, built from the context, plugin config
 * and non-null from string.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.plugin.data.PluginListBean;

public class PluginFactory {
    /**
     * @param context 上下文
     * @param listBean 插件配置
     */
    public static DownloadTask2 create(Context context, PluginListBean listBean, @NonNull String from) {
        return new PluginImpl(context, listBean, from);
    }
}
