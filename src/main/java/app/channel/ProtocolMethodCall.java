/*
 * Wraps a channel Call and its Channel.Result behind the MethodCall interface, so handlers written
 * against MethodCall can serve channel calls directly. Arguments and the method name are read
 * straight from the Call. ProtocolResult forwards success and error to the target Result at once
 * instead of recording them.
 */
package app.channel;

import plugin.Call;
import plugin.Channel;

public class ProtocolMethodCall extends MethodCall {
  final Call call;
  public final ProtocolResult result;

  public ProtocolMethodCall(Call call, Channel.Result result) {
    this.call = call;
    this.result = new ProtocolResult(result);
  }

  @Override
  public <T> T getArgument(String name) {
    return call.argument(name);
  }

  @Override
  public String getMethod() {
    return call.method;
  }

  @Override
  public boolean hasArgument(String name) {
    return call.has(name);
  }

  @Override
  public ChannelResult getResult() {
    return result;
  }

  class ProtocolResult implements ChannelResult {
    final Channel.Result target;

    ProtocolResult(Channel.Result target) {
      this.target = target;
    }

    @Override
    public void success(Object object) {
      target.success(object);
    }

    @Override
    public void error(String code, String message, Object details) {
      target.error(code, message, details);
    }
  }
}
