/*
 * Turns a chosen point into one auto-exposure metering rectangle and writes it into capture
 * requests. When no point is set, it puts back the request's original regions instead.
 * setCameraBoundaries and setPoint each rebuild the cached rectangle through updateRectangle, so
 * boundaries must be set before any point. The first applyTo call on a supported device captures
 * the builder's existing regions once and reuses them for every later reset.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Size;

import provider.RegionProvider;

import settings.MeteringSettings;

import core.CameraContext;
import core.MeteringUtils;

import feature.CameraFeature;
import feature.Point;

public class ExposurePointFeature extends CameraFeature<Point> {
    private final RegionProvider pointProvider;

    /**
     * Cached output of updateRectangle; null means no usable point, and applyTo then restores
     * savedRegions.
     */
    private MeteringRectangle rectangle;
    private Point point;
    /**
     * Read only from the first builder passed to a supported applyTo; later builders are never
     * re-read, so that first builder's regions are what every reset restores.
     */
    public MeteringRectangle[] savedRegions;
    private Size cameraBoundaries;
    private boolean initialized = false;

    public ExposurePointFeature(final CameraContext context, RegionProvider provider) {
        super(context);
        pointProvider = provider;
    }

    /**
     * Rebuilds the rectangle from the current point, boundaries and mode; both setters call it, so
     * applyTo never sees a value older than the latest input.
     */
    private void updateRectangle() {
        // Calling setPoint before setCameraBoundaries ends here with an AssertionError.
        if (cameraBoundaries == null) {
            throw new AssertionError("The cameraBoundaries should be set (using `ExposurePointFeature.setCameraBoundaries(Size)`) before updating the exposure point.");
        }

        if (point == null) {
            rectangle = null;
        } else {
            // the custom mode wins over the default one
            MeteringSettings.Mode mode = pointProvider.getCustomMode();
            if (mode == null) {
                mode = pointProvider.getDefaults().getMode();
            }
            rectangle = MeteringUtils.createRectangle(
                    cameraBoundaries,
                    point.x,
                    point.y,
                    mode
            );
        }
    }

    @Override
    public void applyTo(CaptureRequest.Builder requestBuilder) {
        if (!isSupported()) return; // Feature not supported on this device
        if (!initialized) {
            // back up the default metering regions of the request
            savedRegions = requestBuilder.get(CaptureRequest.CONTROL_AE_REGIONS);
            initialized = true;
        }

        if (rectangle != null)
            requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, new MeteringRectangle[]{rectangle});
        else
            // restore the saved default regions
            requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, savedRegions);
    }

    /**
     * Supported only when the count is non-null and positive; when unsupported, applyTo neither
     * saves regions nor touches the request.
     */
    public boolean isSupported() {
        Integer amount = CameraCount.get();
        return amount != null && amount > 0;
    }

    public void setCameraBoundaries(Size cameraBoundaries) {
        this.cameraBoundaries = cameraBoundaries;
        updateRectangle();
    }

    public void setPoint(Point point) {
        // A point missing either coordinate is treated like no point, which clears the rectangle.
        if (point == null || point.x == null || point.y == null) {
            this.point = null;
        } else {
            this.point = point;
        }

        updateRectangle();
    }
}
