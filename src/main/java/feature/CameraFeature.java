/*
 * Base for camera settings that write themselves into a capture request through applyTo, each
 * holding the shared CameraContext.
 */
package feature;

import android.hardware.camera2.CaptureRequest;

import core.CameraContext;

public abstract class CameraFeature<T> {
    protected final CameraContext cameraContext;

    protected CameraFeature(CameraContext cameraContext) {
        this.cameraContext = cameraContext;
    }

    public abstract void applyTo(CaptureRequest.Builder requestBuilder);
}
