/*
 * Singleton holding a registered Context and a main-thread Handler. A message with what 3 stores
 * its String obj as realIp, and flush drops such messages still queued. isRegistered tells only
 * whether register was called more recently than unregister.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 后台采集任务的持有者：注册时保存上下文，任务结果经 handler 交回（3 为解析到的公网 IP）
 */
class TaskOwner {

    private static final TaskOwner INSTANCE = new TaskOwner();

    /**
     * Bound to the main looper, so realIp is written only on the main thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                realIp = (String) msg.obj;
            }
        }
    };

    private Context context;
    private String realIp;

    static TaskOwner getInstance() {
        return INSTANCE;
    }

    void register(Context context) {
        this.context = context;
    }

    void unregister() {
        this.context = null;
    }

    /**
     * 丢弃未处理的结果
     */
    void flush() {
        handler.removeMessages(3);
    }

    boolean isRegistered() {
        return context != null;
    }
}
