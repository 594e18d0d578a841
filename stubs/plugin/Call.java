// Stand-in for Flutter's method call: the method's name and its arguments, as a map.
package plugin;

import java.util.Map;

/**
 * A null argument map makes argument and has throw, unlike Flutter, which gives null and false.
 */
public class Call {
    public final String method;
    private final Map<String, Object> arguments;

    public Call(String method, Map<String, Object> arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        return (T) arguments.get(key);
    }

    public boolean has(String key) {
        return arguments.containsKey(key);
    }
}
