/*
 * Runs TelemetryClient against a fake telemetry service bound through Robolectric. It checks that
 * each request reaches the service and completes its own task, and that a refused bind fails the
 * task without anything reaching the service.
 */
package app.telemetry;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import com.google.android.gms.common.internal.service.TelemetryServiceBinder;
import common.TelemetryOptions;
import common.TelemetryRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {
    /**
     * The bind action the fake service is registered under, and which is later declared
     * unbindable.
     */
    private static final String START = "com.google.android.gms.common.telemetry.service.START";

    @Test
    public void requestsReachTheServiceAndCompleteTheirTasksWhileItCanBeBound() {
        Application context = RuntimeEnvironment.getApplication();
        TelemetryClient client = new TelemetryClient(context, new TelemetryOptions("payments"));
        TelemetryServiceBinder service = new TelemetryServiceBinder();
        // The intent is pinned to the Play services package, just as GmsClient.connect pins its
        // own.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(START).setPackage("com.google.android.gms"), new ComponentName("gms", "Telemetry"), service);
        // Two sends are expected to make two separate bindings, each unbound after its call, as
        // the unbound count below checks.
        Task<Void> first = client.sendTelemetry(new TelemetryRequest("pay", 0));
        Task<Void> second = client.sendTelemetry(new TelemetryRequest("refund", 8));
        // Connection results are delivered on the main looper, so nothing reaches the service
        // until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isSuccessful() && second.isSuccessful());
        assertEquals(2, service.received.size());
        // The service keeps requests in arrival order, so the second one carries refund and status
        // 8.
        TelemetryRequest refund = service.received.get(1);
        assertEquals("refund 8", refund.method + " " + refund.status);
        assertEquals(2, shadowOf(context).getUnboundServiceConnections().size());

        shadowOf(context).declareActionUnbindable(START); // Play services missing
        // bindService now returns false, so the task is expected to fail with GmsClient's "Could
        // not bind" message, which contains the action, and the service receives nothing more.
        Task<Void> lost = client.sendTelemetry(new TelemetryRequest("pay", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lost.isComplete() && !lost.isSuccessful());
        assertTrue(lost.getException().getMessage().contains(START));
        assertEquals(2, service.received.size());
    }
}
