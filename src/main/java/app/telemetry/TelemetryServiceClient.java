/*
 * Binds to the telemetry service. It supplies the bind action, the interface descriptor, the
 * options sent with the service request, and the minimum version and features it needs, while the
 * GmsClient base runs the connection itself. Once bound, createServiceInterface turns the binder
 * into the ClientTelemetryService that TelemetryCallback sends requests through.
 */
package app.telemetry;

import common.ClientSettings;
import common.GmsClient;
import common.TelemetryOptions;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import features.Features;

import base.Feature;

import callbacks.ConnectionCallbacks;
import callbacks.ConnectionFailedListener;

public final class TelemetryServiceClient extends GmsClient {

  private final TelemetryOptions options;

  public TelemetryServiceClient(
      Context context,
      Looper looper,
      ClientSettings settings,
      TelemetryOptions options,
      ConnectionCallbacks callbacks,
      ConnectionFailedListener failedListener) {
    super(context, looper, 270, settings, callbacks, failedListener);
    this.options = options;
  }

  @Override
  protected Bundle getGetServiceRequestExtraArgs() {
    // The options are converted to a fresh Bundle each time a service request is built.
    return options.toBundle();
  }

  @Override
  protected String getServiceDescriptor() {
    return ClientTelemetryService.DESCRIPTOR;
  }

  @Override
  protected String getStartServiceAction() {
    return "com.google.android.gms.common.telemetry.service.START";
  }

  @Override
  protected boolean getUseDynamicLookup() {
    return true;
  }

  @Override
  protected IInterface createServiceInterface(IBinder binder) {
    ClientTelemetryService service;
    // A null binder yields a null service rather than an exception.
    if (binder == null) {
      service = null;
    } else {
      // prefer the in-process implementation, otherwise wrap the remote binder
      IInterface local = binder.queryLocalInterface(ClientTelemetryService.DESCRIPTOR);
      service = local instanceof ClientTelemetryService ? (ClientTelemetryService) local : new ClientTelemetryService(binder);
    }
    return service;
  }

  @Override
  public int getMinApkVersion() {
    return 203400000;
  }

  @Override
  public Feature[] getApiFeatures() {
    return Features.ALL;
  }
}
