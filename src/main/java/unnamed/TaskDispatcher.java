/*
 * Funnels tasks into one static TaskManager shared by every caller. Plain Runnables are wrapped in
 * RunnableTask, while TaskManager.Task objects are submitted directly or with a delay.
 */
package unnamed;

public class TaskDispatcher {

    private static TaskManager executor = new TaskManager(true, 20);

    /**
     * 发布一个任务
     */
    public static void post(Runnable task) {
        executor.submit(new RunnableTask(task));
    }

    /**
     * 发布一个延迟任务
     */
    public static void postDelayed(TaskManager.Task task, long delay_millis) {
        executor.submitDelayed(task, delay_millis);
    }

    public static void post(TaskManager.Task task) {
        executor.submit(task);
    }
}
