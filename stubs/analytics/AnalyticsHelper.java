// Stand-in for the Facebook SDK's app events logger: flush() needs an initialised SDK; it sends nothing.
package analytics;

import android.content.Context;

import com.facebook.FacebookSdk;

public class AnalyticsHelper {
    public static AnalyticsHelper newLogger(Context context) {
        return new AnalyticsHelper();
    }

    public void flush() {
        if (!FacebookSdk.initialized) {
            throw new IllegalStateException("The Facebook SDK is not initialised");
        }
    }
}
