/*
 * Takes the answer to a channel call: a result, or an error code, message and details.
 */
package app.channel;

public interface ChannelResult {
    void success(Object result);

    void error(String code, String message, Object details);
}
