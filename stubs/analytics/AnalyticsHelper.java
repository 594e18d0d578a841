// Stand-in for the Facebook SDK's app events logger: flush() logs for an initialised SDK; it sends nothing.
package analytics;

import android.content.Context;
import android.util.Log;

import com.facebook.FacebookSdk;

public class AnalyticsHelper {
    public static AnalyticsHelper newLogger(Context context) {
        return new AnalyticsHelper();
    }

    public void flush() {
        if (!FacebookSdk.initialized) {
            throw new IllegalStateException("The Facebook SDK is not initialised");
        }
        Log.i("AnalyticsHelper", "app events flushed for " + FacebookSdk.applicationId);
    }
}
