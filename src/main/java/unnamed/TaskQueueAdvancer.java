/*
 * Runs the next task from its owner's queue, but only when the head of the queue reports isReady.
 * stop is passed on to the task this advancer last started.
 */
package unnamed;

class TaskQueueAdvancer extends TaskManager.Task {

    final TaskQueueHolder owner;

    TaskManager.Task current;

    TaskQueueAdvancer(TaskQueueHolder owner) {
        this.owner = owner;
    }

    @Override
    public void stop() {
        if (current != null) {
            current.stop();
        }
    }

    @Override
    public void start() {
        // peek comes before remove, so a head that is not ready stays queued for a later start.
        TaskQueueHolder.QueuedTask next = owner.queue.peek();
        if (next == null || !next.isReady()) {
            // 现在无一可执行的任务
            return;
        }
        current = owner.queue.remove();
        if (current != null) {
            current.start();
        }
    }
}
