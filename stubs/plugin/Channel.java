// Stand-in for Flutter's method channel: a name on the engine's messenger, and the handler of its calls.
package plugin;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Handlers go straight into the engine's map by name, so calls reach them with no message
 * encoding.
 */
public class Channel {
    private final FlutterEngine messenger;
    private final String name;

    public Channel(FlutterEngine messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setHandler(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(Call call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
