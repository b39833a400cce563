/*
 * Sets up UserSession with the application as the only startup step.
 */
package unnamed;

import android.app.Application;

/**
 * 启动准备：在 SDK 参数构建之前执行
 */
public class StartupHelper {

    public static void init(Application application) {
        UserSession.init(application);
    }
}
