// Stand-in for the Xiaoman novel reader SDK (iwangzha NovelSdk), which no public registry serves.
// It keeps what it is given and shows no reader.
package iwangzha.com.novel.manager;

import android.app.Application;

public final class NovelSdk {

    private static boolean debug;
    private static boolean initialized;

    private NovelSdk() {
    }

    public static void init(Application application, String appKey, String appSecret) {
        initialized = application != null && appKey != null && appSecret != null;
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }
}
