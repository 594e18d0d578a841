/*
 * Client-side binder proxy for the telemetry service. sendData writes the interface token and then
 * the request into a parcel, and sends it as the first transaction, one-way.
 */
package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import common.TelemetryRequest;

public class ClientTelemetryService implements IInterface {
    static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    private final IBinder remote;

    public ClientTelemetryService(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void sendData(TelemetryRequest request) {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            request.writeToParcel(data, 0);
            // FLAG_ONEWAY returns without waiting for the service, which is why no reply parcel is
            // passed.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException("The telemetry service is gone", e);
        } finally {
            // Recycling in finally returns the pooled parcel even when transact throws.
            data.recycle();
        }
    }
}
