/*
 * The client surface for sending one telemetry report, answered with a Void task.
 */
package common;

import tasks.Task;

public interface TelemetryApi {
    Task<Void> sendTelemetry(TelemetryRequest request);
}
