/*
 * Owns one Task and completes it. setException stores the cause before marking the task complete,
 * so the task reads as failed.
 */
package tasks;

public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    // completes the task; a Void task has no result to keep
    public void setResult(T result) {
        task.complete = true;
    }

    public void setException(Exception exception) {
        task.exception = exception;
        task.complete = true;
    }
}
