/*
 * Runs a task and catches any Throwable, errors included. It returns true only if the task
 * finished without throwing.
 */
package unnamed;

/**
 * 执行任务并捕获异常，返回是否执行成功
 */
public class SafeRunner {

    public static boolean tryRun(Runnable task) {
        try {
            task.run();
            return true;
        } catch (Throwable t) {
            // The failure is printed and reported only through the false return value.
            t.printStackTrace();
            return false;
        }
    }
}
