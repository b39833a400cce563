/*
 * Front for the lock-screen SDK that lets settings be called before init. Each setter wraps its
 * LASdk call in a Runnable. runOrQueue runs that Runnable at once after init, or queues it before
 * init. init runs the queued tasks in call order, then clears the queue. runOrQueue and init both
 * lock the class, so no task can be queued while the queue is being drained.
 */
package unnamed;

import android.app.Application;

import com.didi.union.LAListener;
import com.didi.union.LASdk;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 锁屏容器（LA）SDK 的入口：初始化前的设置先排队，初始化后依次执行
 */
public class ComponentServiceProxy {

    private static final CopyOnWriteArrayList<Runnable> pendingTasks = new CopyOnWriteArrayList<>();
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    private static synchronized void runOrQueue(Runnable task) {
        if (initialized.get()) {
            task.run();
        } else {
            pendingTasks.add(task);
        }
    }

    public static void setUseThirdLsContainer2(final boolean use) {
        runOrQueue(() -> LASdk.setUseThirdLsContainer(use));
    }

    public static synchronized void init(Application application, String dexKey, String prdId, String lsContentId,
                                         boolean testMode, int netMode) {
        // Later init calls are ignored, so LASdk.init and every queued setting run once.
        if (initialized.get()) {
            return;
        }
        LASdk.init(application, dexKey, prdId, lsContentId, testMode, netMode);
        // The flag is set before draining, so a setter called from inside a queued task runs
        // directly instead of being queued.
        initialized.set(true);
        for (Runnable task : pendingTasks) {
            task.run();
        }
        pendingTasks.clear();
    }

    public static void setLogcatEnabled(final boolean enabled) {
        runOrQueue(() -> LASdk.setLogcatEnabled(enabled));
    }

    public static void setLAEnabled(final boolean enabled) {
        runOrQueue(() -> LASdk.setLAEnabled(enabled));
    }

    public static void setLock(final LAListener listener) {
        runOrQueue(() -> LASdk.setLAListener(listener));
    }
}
