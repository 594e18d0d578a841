/*
 * Reports how many cameras the device has, read through the legacy Camera API.
 */
package app.camera;

import android.hardware.Camera;

public final class CameraCount {
    public static Integer get() {
        return Camera.getNumberOfCameras();
    }
}
