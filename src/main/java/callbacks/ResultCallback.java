/*
 * Runs a call on a connected client and completes the given task source, both passed untyped.
 */
package callbacks;

public interface ResultCallback {
    void accept(Object client, Object taskCompletionSource);
}
