/*
 * A call received over a channel: its method name, its named arguments, and the result object that
 * takes its answer.
 */
package app.channel;

public abstract class MethodCall {
    public abstract <T> T getArgument(String key);

    public abstract String getMethod();

    public abstract boolean hasArgument(String key);

    public abstract ChannelResult getResult();

    // a call that came over a channel is always answered
    public boolean isSuppressResult() {
        return false;
    }
}
