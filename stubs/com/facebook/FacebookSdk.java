// Stand-in for the Facebook SDK: keeps the app id and needs one to initialise; the flags do nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static String applicationId;
    public static boolean initialized;

    public static void setAutoInitEnabled(boolean enabled) { }

    public static void setApplicationId(String appId) { applicationId = appId; }

    /**
     * Unlike the real SDK's, this stub's sdkInitialize leaves initialized false; only
     * fullyInitialize sets it.
     */
    public static void sdkInitialize(Context context) {
        if (applicationId == null || applicationId.isEmpty()) {
            throw new IllegalStateException("A Facebook app id must be set before the SDK is initialised");
        }
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) { }

    public static void fullyInitialize() {
        sdkInitialize(null);
        initialized = true;
    }

    public static void setIsDebugEnabled(boolean enabled) { }

    public static void addLoggingBehavior(LoggingBehavior behavior) { }
}
