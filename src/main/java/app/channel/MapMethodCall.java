/*
 * Adapts a call that arrives as a plain map to the MethodCall interface. The method name comes
 * from the "method" entry, and arguments come by key from the same map. Handlers report through
 * the inner MapResult, which only records values. The caller later turns that record into a
 * response map with toSuccessMap or toErrorMap, appends it to a batch list unless results are
 * suppressed, or forwards the recorded error to a Channel.Result.
 */
package app.channel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import plugin.Channel;

public class MapMethodCall extends MethodCall {
    final Map<String, Object> arguments;
    final boolean suppressResult;
    final MapResult result = new MapResult();

    public MapMethodCall(Map<String, Object> arguments, boolean suppressResult) {
        this.arguments = arguments;
        this.suppressResult = suppressResult;
    }

    @Override
    public <T> T getArgument(final String key) {
        // Unchecked cast: a value of the wrong type fails only where the caller uses it as T, not
        // here.
        return (T) arguments.get(key);
    }

    @Override
    public boolean isSuppressResult() {
        return suppressResult;
    }

    @Override
    public String getMethod() {
        // The method name shares the map with the arguments, so "method" is also visible through
        // getArgument and hasArgument.
        return (String) arguments.get("method");
    }

    @Override
    public boolean hasArgument(String key) {
        return arguments.containsKey(key);
    }

    @Override
    public ChannelResult getResult() {
        return result;
    }

    public Map<String, Object> toErrorMap() {
        Map<String, Object> methodMap = new HashMap<>();

        Map<String, Object> errorMap = new HashMap<>();
        // Each field is null if error was never called on the result.
        errorMap.put("code", result.code);
        errorMap.put("message", result.message);
        errorMap.put("data", result.details);

        methodMap.put("error", errorMap);

        return methodMap;
    }

    public Map<String, Object> toSuccessMap() {
        Map<String, Object> r = new HashMap<>();
        r.put("result", result.value);

        return r;
    }

    public void sendResult(Channel.Result r) {
        // Passes the recorded code, message and details to r.error; the recorded success value is
        // not forwarded here.
        r.error(result.code, result.message, result.details);
    }

    public void addErrorTo(List<Map<String, Object>> response) {
        // Suppressed calls add nothing, so the response list can hold fewer entries than there
        // were calls.
        if (!isSuppressResult()) {
            response.add(toErrorMap());
        }
    }

    public void addSuccessTo(List<Map<String, Object>> response) {
        if (!isSuppressResult()) {
            response.add(toSuccessMap());
        }
    }

    /**
     * Inner class, so each call owns one result; success and error only overwrite fields, so a
     * later call replaces an earlier one of the same kind, and both kinds can be recorded at once.
     */
    public class MapResult implements ChannelResult {
        Object value;
        String code;
        String message;
        Object details;

        @Override
        public void success(Object o) {
            value = o;
        }

        @Override
        public void error(String code, String message, Object details) {
            this.code = code;
            this.message = message;
            this.details = details;
        }
    }
}
