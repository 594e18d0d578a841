/*
 * Subclasses supply the start action, the request extras and the wrapping of the binder. connect()
 * binds the service with BIND_AUTO_CREATE. When Android reports the connection, the wrapped
 * interface is stored and the connection callback fires; a refused bind goes straight to the
 * failure listener. The stored interface is null until the service connects and again after it
 * disconnects, so getService() is meaningful only after onConnected.
 */
package common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import base.Feature;

import callbacks.ConnectionCallbacks;
import callbacks.ConnectionFailedListener;

// a client of a Play services service: it binds the service and keeps its interface
public abstract class GmsClient implements ServiceConnection {
    private final Context context;
    private final ConnectionCallbacks callbacks;
    private final ConnectionFailedListener failedListener;
    private IInterface service;

    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings,
                        ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        this.context = context;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    protected abstract Bundle getGetServiceRequestExtraArgs();

    protected abstract String getServiceDescriptor();

    protected abstract String getStartServiceAction();

    protected abstract boolean getUseDynamicLookup();

    protected abstract IInterface createServiceInterface(IBinder binder);

    public abstract int getMinApkVersion();

    public abstract Feature[] getApiFeatures();

    public void connect() {
        // Pinning the intent to the Play services package means only that package can answer the
        // bind.
        Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms").putExtras(getGetServiceRequestExtraArgs());
        // When bindService returns false, onServiceConnected is never called, so the listener is
        // the only signal the caller gets.
        if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            failedListener.onConnectionFailed(new IllegalStateException("Could not bind " + getStartServiceAction()));
        }
    }

    public IInterface getService() {
        return service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = createServiceInterface(binder);
        callbacks.onConnected();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the interface is cleared; the binding stays in place, so Android may reconnect, and
        // onServiceConnected would then fire onConnected again.
        service = null;
    }
}
