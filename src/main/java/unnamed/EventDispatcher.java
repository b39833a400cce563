/*
 * Singleton that runs submitted tasks one at a time, in submission order, on a single background
 * thread; a null task is dropped.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在单独的线程里依次执行上报任务
 */
public class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(Runnable event) {
        if (event != null) {
            executor.execute(event);
        }
    }
}
