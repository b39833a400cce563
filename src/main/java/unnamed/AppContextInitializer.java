/*
 * Hands the process's Application to the utility library's Utils.init so that later code calling
 * Utils.getApp can reach a context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 确保工具库持有应用上下文（广告源初始化时要用）
 */
public class AppContextInitializer {

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        // Nothing is registered when getApplicationContext does not return an Application.
        if (app instanceof Application) {
            Utils.init((Application) app);
        }
    }
}
