package unnamed;

import android.content.Context;

import com.xm.ark.adcore.plugin.data.PluginListBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 插件下载：在后台线程用 OkHttp 下载到目标文件，完成后交给 PluginDownloadTask 校验与重试
 */
public class PluginImpl extends PluginDownloadTask {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    PluginImpl(Context context, PluginListBean bean, String filePath) {
        super(context, bean, filePath);
    }

    @Override
    void download(final String url, final String destinationFile) {
        BackgroundExecutor.runInBackground(() -> {
            try {
                Request request = new Request.Builder().url(url).build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        onFailure(String.valueOf(response.code()));
                        return;
                    }
                    File target = new File(destinationFile);
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                processDownload();
            } catch (Exception e) {
                logWarning(String.valueOf(e.getMessage()));
                onFailure(String.valueOf(e.getMessage()));
            }
        });
    }
}
