/*
 * The state is package-private, so TaskCompletionSource can set it; a task is successful when it
 * is complete and holds no exception.
 */
package tasks;

public class Task<T> {
    boolean complete;
    Exception exception;

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Exception getException() {
        return exception;
    }
}
