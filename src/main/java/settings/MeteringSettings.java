/*
 * Wraps one metering Mode. A mode's size is the fraction of each frame side that its region spans,
 * so AVERAGE on a 4000 by 3000 frame gives 1200 by 900.
 */
package settings;

public class MeteringSettings {
    private final Mode mode;

    public MeteringSettings(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    // the metering modes, each with the share of the frame that its region covers
    public enum Mode {
        SPOT(0.05),
        CENTER_WEIGHTED(0.15),
        AVERAGE(0.3);

        public final double size;

        Mode(double size) {
            this.size = size;
        }
    }
}
