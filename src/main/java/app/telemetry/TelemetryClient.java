/*
 * Sends telemetry from the client side. The static block builds one shared Api from a
 * TelemetryClientBuilder and a fresh ClientKey, and each instance binds to it with its options.
 * sendTelemetry wraps a TelemetryCallback in a TaskApiCall that needs the telemetry feature, turns
 * off auto-resolution of missing features and submits the call through doWrite.
 */
package app.telemetry;

import common.TelemetryApi;
import common.TelemetryOptions;
import common.TelemetryRequest;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

import tasks.Task;

import api.Api;
import api.ApiClient;

import features.Features;

public final class TelemetryClient extends ApiClient implements TelemetryApi {

  public static final int NONE;

  private static final Api API;
  private static final Api.ClientKey clientKey;
  private static final Api.AbstractClientBuilder clientBuilder;

  static {
    NONE = 0;
    clientKey = new Api.ClientKey<>();
    clientBuilder = new TelemetryClientBuilder();
    API = new Api("ClientTelemetry.API", clientBuilder, clientKey);
  }

  public TelemetryClient(Context context, TelemetryOptions options) {
    super(context, API, options, Settings.DEFAULT);
  }

  @Override
  public Task<Void> sendTelemetry(TelemetryRequest request) {
    TaskApiCall.Builder builder = TaskApiCall.builder();
    builder.setFeatures(Features.TELEMETRY_FEATURE);
    builder.setAutoResolveMissingFeatures(false);
    builder.run(new TelemetryCallback(request));
    return doWrite(builder.build());
  }
}
