/**
 * Runs a task for an hour (the task reads it as its owner), then ends.
 */
public final class TimedTask extends BaseAutoTask {
    private BaseAutoTask task;

    public TimedTask(BaseAutoTask task) {
        this.task = task;
        // Set before start, so the wrapped task already has its owner when it starts.
        task.owner = this;
    }

    public final void start() {
        super.start();
        task.start();
    }

    public final void update() {
        // 60 * 60000 ms is one hour. The long literal keeps the product in long arithmetic.
        if (System.currentTimeMillis() - startTime > 60 * 60000L) {
            AutoManager.finishQueuedTask();
        } else {
            task.update();
        }
    }

    public final String toString() {
        return task.toString();
    }
}
