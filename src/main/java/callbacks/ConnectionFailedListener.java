/*
 * Receives the cause when a client cannot bind its service; ApiClient routes it to setException.
 */
package callbacks;

public interface ConnectionFailedListener {
    void onConnectionFailed(Exception cause);
}
