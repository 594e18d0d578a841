// Stand-in for the Flutter engine, its own executor and messenger: it hands a call on a channel to its handler.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

import plugin.Call;
import plugin.Channel;

/**
 * Keeps one handler per channel name, a later one replacing the earlier, and a call on an
 * unregistered channel gets notImplemented at once.
 */
public class FlutterEngine {
    private final Map<String, Channel.MethodCallHandler> handlers = new HashMap<>();

    public FlutterEngine getDartExecutor() {
        return this;
    }

    public FlutterEngine getBinaryMessenger() {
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
