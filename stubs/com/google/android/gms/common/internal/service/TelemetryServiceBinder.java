// Stand-in for Play services' client telemetry service: keeps each request it is sent.
package com.google.android.gms.common.internal.service;

import android.os.Binder;
import android.os.Parcel;

import common.TelemetryRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses every transaction into received, whatever its code, and writes no reply.
 */
public class TelemetryServiceBinder extends Binder {
    public final List<TelemetryRequest> received = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        received.add(TelemetryRequest.CREATOR.createFromParcel(data));
        return true;
    }
}
