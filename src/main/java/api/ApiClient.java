/*
 * Runs each TaskApiCall on a freshly built, freshly bound service client and returns the task that
 * the call completes.
 */
package api;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

import common.ClientSettings;
import common.GmsClient;

import tasks.Task;
import tasks.TaskCompletionSource;

public class ApiClient {
    private final Context context;
    private final Api api;
    private final Object options;

    protected ApiClient(Context context, Api api, Object options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    protected <T> Task<T> doWrite(TaskApiCall<T> call) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        // The one-slot array lets the connected callback reach a client that exists only after
        // buildClient returns; it is filled before connect() is called.
        GmsClient[] client = new GmsClient[1];
        client[0] = api.builder.buildClient(context, context.getMainLooper(), new ClientSettings(), options,
                () -> {
                    call.run(client[0], source);
                    // The binding is dropped after every call, so each write binds the service
                    // anew; a failed bind completes the task through setException.
                    context.unbindService(client[0]);
                }, source::setException);
        client[0].connect();
        return source.getTask();
    }

    public static final class Settings {
        public static final Settings DEFAULT = new Settings();
    }
}
