package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.cyz.virtualapk.hostlib.PluginAPI;

import java.io.File;

/**
 * 把插件目录里的插件安装到插件框架（目录为空时用默认插件目录），完成后执行回调
 */
public class PluginInstaller {

    private final Context context;

    public PluginInstaller(Context context) {
        this.context = context.getApplicationContext();
    }

    public void install(int hostVersion, String pluginDir, Runnable onFinished) {
        String dirPath = TextUtils.isEmpty(pluginDir) ? PluginFileManager.getPluginDir(context) : pluginDir;
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(PluginFileManager.defaultExtension)) {
                    PluginAPI.installPlugin(context, file.getAbsolutePath(), hostVersion);
                }
            }
        }
        if (onFinished != null) {
            onFinished.run();
        }
    }
}
