/*
 * Builds a TelemetryServiceClient for the telemetry Api and hands every argument straight through;
 * ApiClient.doWrite calls it once per write and then connects the client it gets back.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import api.Api;

import callbacks.ConnectionCallbacks;
import callbacks.ConnectionFailedListener;

import common.ClientSettings;
import common.GmsClient;
import common.TelemetryOptions;

final class TelemetryClientBuilder extends Api.AbstractClientBuilder<TelemetryOptions> {
    @Override
    public GmsClient buildClient(Context context, Looper looper, ClientSettings settings, TelemetryOptions options,
                                 ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        return new TelemetryServiceClient(context, looper, settings, options, callbacks, failedListener);
    }
}
