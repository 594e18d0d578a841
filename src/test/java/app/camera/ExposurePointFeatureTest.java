/*
 * Tests the exposure-point feature against a capture request from a Robolectric camera, using 4000
 * by 3000 boundaries and CENTER_WEIGHTED defaults. applyTo is expected to leave the request's AE
 * regions alone while no legacy camera is registered, then to write one maximum-weight rectangle
 * around the point, and to bring back the request's own regions once the point is cleared.
 */
package app.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Looper;
import android.util.Size;
import core.CameraContext;
import feature.Point;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import provider.RegionProvider;
import settings.MeteringSettings;
import settings.MeteringSettings.Mode;

@RunWith(RobolectricTestRunner.class)
public class ExposurePointFeatureTest {
    /**
     * The request's own AE regions, set before any feature runs, so that an untouched request can
     * be told apart from one the feature wrote.
     */
    private final MeteringRectangle[] own = {new MeteringRectangle(0, 0, 10, 10, 1)};

    /**
     * custom is the region provider's override mode, or null to use the CENTER_WEIGHTED defaults.
     */
    private ExposurePointFeature feature(Mode custom, Point point) {
        ExposurePointFeature feature = new ExposurePointFeature(new CameraContext(),
                new RegionProvider(new MeteringSettings(Mode.CENTER_WEIGHTED), custom));
        feature.setCameraBoundaries(new Size(4000, 3000));
        feature.setPoint(point);
        return feature;
    }

    private MeteringRectangle[] regions(CaptureRequest.Builder request) {
        return request.get(CaptureRequest.CONTROL_AE_REGIONS);
    }

    @Test
    public void aPointSetsARegionAroundItInsideTheBoundaries() throws Exception {
        // Setting a point before the boundaries is expected to fail with an AssertionError that
        // names setCameraBoundaries.
        AssertionError early = assertThrows(AssertionError.class,
                () -> new ExposurePointFeature(new CameraContext(), null).setPoint(new Point(0.5, 0.5)));
        assertTrue(early.getMessage().contains("setCameraBoundaries"));
        // Robolectric's CameraManager needs a registered camera id, and openCamera reports on the
        // main looper, so device[0] is filled only after the idle() call.
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraDevice[] device = new CameraDevice[1];
        manager.openCamera("0", new CameraDevice.StateCallback() {
            public void onOpened(CameraDevice camera) { device[0] = camera; }
            public void onDisconnected(CameraDevice camera) { }
            public void onError(CameraDevice camera, int error) { }
        }, null);
        shadowOf(Looper.getMainLooper()).idle();
        CaptureRequest.Builder request = device[0].createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        request.set(CaptureRequest.CONTROL_AE_REGIONS, own);

        feature(null, new Point(0.5, 0.5)).applyTo(request);
        assertArrayEquals(own, regions(request)); // no camera: left alone

        // ShadowCamera.addCameraInfo makes the legacy Camera.getNumberOfCameras report one camera,
        // which is what CameraCount reads.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ExposurePointFeature feature = feature(null, new Point(0.5, 0.5));
        feature.applyTo(request);
        // A 600 by 450 rectangle centred on (2000, 1500) puts its corner at (1700, 1275); 1000 is
        // METERING_WEIGHT_MAX.
        assertArrayEquals(new MeteringRectangle[]{new MeteringRectangle(1700, 1275, 600, 450, 1000)}, regions(request));
        // Clearing the point is expected to restore the regions the request held before the
        // feature wrote its own.
        feature.setPoint(null);
        feature.applyTo(request);
        assertArrayEquals(own, regions(request));

        // SPOT overrides the defaults. A 200 by 150 region centred on (4000, 0) would start at
        // (3900, -75), and it is clamped to (3800, 0) to stay inside.
        feature(Mode.SPOT, new Point(1.0, 0.0)).applyTo(request);
        assertEquals(new MeteringRectangle(3800, 0, 200, 150, 1000), regions(request)[0]);
    }
}
