/*
 * Shares a thread-safe first-in-first-out queue of tasks. Every queued task reports ready unless a
 * subclass overrides isReady to wait its turn.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 按顺序执行的任务队列（由 TaskQueueAdvancer 取出队首可执行的任务）
 */
class TaskQueueHolder {

    final Queue<QueuedTask> queue = new ConcurrentLinkedQueue<>();

    abstract static class QueuedTask extends TaskManager.Task {
        /**
         * 是否可以执行
         */
        public boolean isReady() {
            return true;
        }
    }
}
