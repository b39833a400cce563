/*
 * Singleton that holds one JavaScript interface entry for the web container and a queue of tasks
 * to run when a page closes. Tasks queued through schedule go as one batch to the next page that
 * asks for a close listener. Handing over the batch empties the queue.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页容器的业务扩展：业务方 JS 接口（名称、类）与网页关闭时要执行的任务
 */
public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    private final List<Runnable> closeTasks = new ArrayList<>();
    private Pair<String, Class<?>> webInterfaceEntry;

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addJsInterface(String name, Class<?> interfaceClass) {
        // Each call replaces the earlier entry, so only the latest name and class are kept.
        webInterfaceEntry = new Pair<>(name, interfaceClass);
    }

    public synchronized Pair<String, Class<?>> getWebInterfaceEntry() {
        return webInterfaceEntry;
    }

    /**
     * 登记一个任务，在下一个打开的网页关闭时执行
     */
    public synchronized void schedule(Runnable task) {
        if (task != null) {
            closeTasks.add(task);
        }
    }

    /**
     * 把已登记的任务交给新打开的网页；没有任务时返回 null
     */
    public synchronized WebCloseListener getWebCloseListener() {
        if (closeTasks.isEmpty()) {
            return null;
        }
        // Copying and then clearing gives each task to exactly one listener. For example, two
        // scheduled tasks both go to the first caller, and the next call returns null.
        final List<Runnable> tasks = new ArrayList<>(closeTasks);
        closeTasks.clear();
        // The listener runs outside the lock, on whatever thread calls it, and runs tasks in the
        // order they were scheduled.
        return () -> {
            for (Runnable task : tasks) {
                task.run();
            }
        };
    }
}
