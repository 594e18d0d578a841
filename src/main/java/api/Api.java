/*
 * Describes a service API by the builder that makes its connection client; ApiClient reads the
 * package-private builder field to build a fresh GmsClient for each call, passing options of type
 * O.
 */
package api;

import android.content.Context;
import android.os.Looper;

import callbacks.ConnectionCallbacks;
import callbacks.ConnectionFailedListener;

import common.ClientSettings;
import common.GmsClient;

public class Api<O> {
    final AbstractClientBuilder<O> builder;

    public Api(String name, AbstractClientBuilder<O> builder, ClientKey<?> key) {
        this.builder = builder;
    }

    public static final class ClientKey<C> {
    }

    public abstract static class AbstractClientBuilder<O> {
        /**
         * Returns a client that is not yet connected; the caller calls connect() and learns the
         * outcome through callbacks or failedListener.
         */
        public abstract GmsClient buildClient(Context context, Looper looper, ClientSettings settings, O options,
                                              ConnectionCallbacks callbacks, ConnectionFailedListener failedListener);
    }
}
