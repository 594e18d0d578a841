// Stand-in for Play services' TaskApiCall: runs its callback against a connected client; needs no features.
package com.google.android.gms.common.api.internal;

import base.Feature;

import callbacks.ResultCallback;

import tasks.TaskCompletionSource;

public class TaskApiCall<T> {
    private final ResultCallback callback;

    private TaskApiCall(ResultCallback callback) {
        this.callback = callback;
    }

    public static <T> Builder<T> builder() { return new Builder<>(); }

    public void run(Object client, TaskCompletionSource<T> source) {
        callback.accept(client, source);
    }

    public static final class Builder<T> {
        private ResultCallback callback;

        public Builder<T> setFeatures(Feature... features) { return this; }

        public Builder<T> setAutoResolveMissingFeatures(boolean enabled) { return this; }

        public Builder<T> run(ResultCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * This stub does no callback check, whereas Play services' build() rejects a builder whose
         * run callback was never set.
         */
        public TaskApiCall<T> build() { return new TaskApiCall<>(callback); }
    }
}
