/*
 * Holds the telemetry client's options and packs them into a Bundle under the key api; a null
 * value is packed too.
 */
package common;

import android.os.Bundle;

public class TelemetryOptions {
    private final String api;

    // api: the name of the API whose calls are reported, or null
    public TelemetryOptions(String api) {
        this.api = api;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("api", api);
        return bundle;
    }
}
