/*
 * The features the clients declare; ALL holds only the telemetry feature.
 */
package features;

import base.Feature;

public final class Features {
    public static final Feature TELEMETRY_FEATURE = new Feature("CLIENT_TELEMETRY");
    public static final Feature[] ALL = {TELEMETRY_FEATURE};
}
