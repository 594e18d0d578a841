// Stand-in for Play services' client telemetry service: keeps and logs each request it is sent.
package com.google.android.gms.common.internal.service;

import android.os.Binder;
import android.os.Parcel;
import android.util.Log;

import common.TelemetryRequest;

import java.util.ArrayList;
import java.util.List;

public class TelemetryServiceBinder extends Binder {
    public final List<TelemetryRequest> received = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        TelemetryRequest request = TelemetryRequest.CREATOR.createFromParcel(data);
        received.add(request);
        Log.i("TelemetryService", "received " + request.method + " " + request.status);
        return true;
    }
}
