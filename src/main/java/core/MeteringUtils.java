/*
 * Builds camera2 metering rectangles for a point on the preview.
 */
package core;

import android.hardware.camera2.params.MeteringRectangle;
import android.util.Size;

import settings.MeteringSettings;

public final class MeteringUtils {
    // the region around (x, y), each from 0 to 1 across the boundaries, sized by the mode and kept inside them
    public static MeteringRectangle createRectangle(Size boundaries, double x, double y, MeteringSettings.Mode mode) {
        int width = (int) Math.round(boundaries.getWidth() * mode.size);
        int height = (int) Math.round(boundaries.getHeight() * mode.size);
        // Example: with 4000 by 3000 boundaries and CENTER_WEIGHTED (0.15), the point (0.5, 0.5)
        // gives a 600 by 450 rectangle with left 2000 - 300 = 1700 and top 1500 - 225 = 1275.
        int left = clamp((int) Math.round(x * boundaries.getWidth()) - width / 2, boundaries.getWidth() - width);
        int top = clamp((int) Math.round(y * boundaries.getHeight()) - height / 2, boundaries.getHeight() - height);
        return new MeteringRectangle(left, top, width, height, MeteringRectangle.METERING_WEIGHT_MAX);
    }

    /**
     * max is the last edge that keeps the rectangle inside. With SPOT at x = 1, the left edge is
     * 4000 - 100 = 3900, which is clamped to 4000 - 200 = 3800.
     */
    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
