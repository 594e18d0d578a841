/*
 * Called once the bound service's interface is ready; GmsClient calls it from onServiceConnected.
 */
package callbacks;

public interface ConnectionCallbacks {
    void onConnected();
}
