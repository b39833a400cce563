package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the automatic permission-fixing tasks that run through the accessibility service,
 * so that leaving the permission list stops all of them (PermissionListActivity.finish).
 */
public final class AccessibilityController {

    /** A running automatic fixing task. */
    public interface Task {
        void stop();
    }

    private static final AccessibilityController INSTANCE = new AccessibilityController();

    private final List<Task> runningTasks = new ArrayList<>();

    private AccessibilityController() {
    }

    public static AccessibilityController getInstance() {
        return INSTANCE;
    }

    public synchronized void start(Task task) {
        if (task != null && !runningTasks.contains(task)) {
            runningTasks.add(task);
        }
    }

    public synchronized void finish(Task task) {
        runningTasks.remove(task);
    }

    public synchronized boolean isRunning() {
        return !runningTasks.isEmpty();
    }

    /** Stops every running task. */
    public void stopAll() {
        List<Task> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(runningTasks);
            runningTasks.clear();
        }
        for (Task task : tasks) {
            try {
                task.stop();
            } catch (Exception ignored) {
                // a failing task must not keep the others running
            }
        }
    }
}
