/*
 * One process-wide volatile flag that starts false and can be set and read from any thread.
 */
package unnamed;

/**
 * 网页任务（浏览任务）是否已完成
 */
public class TaskStateHelper {

    private static volatile boolean taskFinished;

    public static boolean isTaskFinished() {
        return taskFinished;
    }

    public static void setTaskFinished(boolean finished) {
        taskFinished = finished;
    }
}
