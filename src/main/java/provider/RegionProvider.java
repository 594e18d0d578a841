/*
 * Holds the default metering settings and an optional custom mode for features that build metering
 * regions; both are returned as given.
 */
package provider;

import settings.MeteringSettings;

public class RegionProvider {
    private final MeteringSettings defaults;
    private final MeteringSettings.Mode customMode;

    // customMode may be null: the defaults' mode is used then
    public RegionProvider(MeteringSettings defaults, MeteringSettings.Mode customMode) {
        this.defaults = defaults;
        this.customMode = customMode;
    }

    public MeteringSettings.Mode getCustomMode() {
        return customMode;
    }

    public MeteringSettings getDefaults() {
        return defaults;
    }
}
