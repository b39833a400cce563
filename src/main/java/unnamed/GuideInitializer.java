package unnamed;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * 应用内引导用 FileDownloader 下载安装包：先完成其初始化
 */
final class GuideInitializer {

    void initialize(Context context) {
        FileDownloader.setup(context.getApplicationContext());
    }
}
