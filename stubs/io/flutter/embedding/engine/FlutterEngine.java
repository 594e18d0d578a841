// Stand-in for the Flutter engine; j() and l() are itself: it hands a call on a channel's name to its handler.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

import plugin.Call;
import plugin.Channel;

public class FlutterEngine {
    private final Map<String, Channel.MethodCallHandler> handlers = new HashMap<>();

    public FlutterEngine j() {
        return this;
    }

    public FlutterEngine l() {
        return this;
    }

    public void setHandler(String channel, Channel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    public void send(String channel, Call call, Channel.Result result) {
        Channel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}
