/*
 * Runs once the telemetry service is connected. It sends the stored request through the client's
 * ClientTelemetryService and then completes the task with null, so the task succeeds as soon as
 * sendData returns.
 */
package app.telemetry;

import common.TelemetryRequest;

import callbacks.ResultCallback;

import tasks.TaskCompletionSource;

public final class TelemetryCallback implements ResultCallback {

  public final TelemetryRequest request;

  public TelemetryCallback(TelemetryRequest request) {
    this.request = request;
  }

  @Override
  public void accept(Object telemetryServiceClient, Object taskCompletionSource) {
    ((ClientTelemetryService) ((TelemetryServiceClient) telemetryServiceClient)
        .getService())
        .sendData(request);
    ((TaskCompletionSource<Void>) taskCompletionSource).setResult(null);
  }
}
