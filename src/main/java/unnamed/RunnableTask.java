/*
 * Adapts a Runnable to a TaskManager task. start runs it on the calling thread, and any exception
 * it throws propagates.
 */
package unnamed;

/**
 * 执行一个 Runnable 的任务
 */
class RunnableTask extends TaskManager.Task {

    private final Runnable runnable;

    RunnableTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void start() {
        runnable.run();
    }
}
