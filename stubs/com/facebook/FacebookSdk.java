// Stand-in for the Facebook SDK: keeps the app id, flags and logging behaviours; needs an app id.
package com.facebook;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

public final class FacebookSdk {
    public static String applicationId;
    public static boolean autoInitEnabled, autoLogAppEventsEnabled, debugEnabled, initialized;
    public static final Set<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);

    public static void D(boolean enabled) { autoInitEnabled = enabled; }

    public static void E(String appId) { applicationId = appId; }

    public static void B(Context context) {
        if (applicationId == null || applicationId.isEmpty()) {
            throw new IllegalStateException("A Facebook app id must be set before the SDK is initialised");
        }
    }

    public static void F(boolean enabled) { autoLogAppEventsEnabled = enabled; }

    public static void d() {
        B(null);
        initialized = true;
    }

    public static void G(boolean enabled) { debugEnabled = enabled; }

    public static void c(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
