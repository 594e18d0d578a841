/*
 * Checks the two MethodCall kinds. One is map-backed: it adds its answers to a response list
 * unless suppressed, and can pass them on to a channel result. The other reads a plugin Call and
 * answers its channel directly.
 */
package app.channel;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import plugin.Call;
import plugin.Channel;

public class MethodCallTest {
    /**
     * Records every answer in order, an error as [code, message, details]. Arrays.asList keeps a
     * null details value, which List.of would reject.
     */
    static class Answer extends ArrayList<Object> implements Channel.Result {
        public void success(Object result) { add(result); }
        public void error(String code, String message, Object details) { add(Arrays.asList(code, message, details)); }
        public void notImplemented() { add("notImplemented"); }
    }

    @Test
    public void aMapCallCollectsItsResultsUnlessSuppressed() {
        // Both modes run the same steps; only the response list differs, and sendResult is
        // expected to pass on just the error, the later answer, in either mode.
        for (boolean suppress : new boolean[]{false, true}) {
            MapMethodCall call = new MapMethodCall(Map.of("method", "query"), suppress);
            List<Map<String, Object>> response = new ArrayList<>();
            call.getResult().success(7);
            call.addSuccessTo(response);
            call.getResult().error("E1", "broken", "details");
            call.addErrorTo(response);
            // Unsuppressed, the success becomes {result: 7} and the error becomes {error: {code,
            // message, data}}, with the details under data; suppressed, nothing is added.
            assertEquals(suppress ? List.of() : List.of(Map.of("result", 7),
                    Map.of("error", Map.of("code", "E1", "message", "broken", "data", "details"))), response);
            Answer answer = new Answer();
            call.sendResult(answer);
            assertEquals(List.of(List.of("E1", "broken", "details")), answer);
        }
    }

    @Test
    public void aProtocolCallReadsItsCallAndAnswersItsChannel() {
        Answer answer = new Answer();
        ProtocolMethodCall call = new ProtocolMethodCall(new Call("open", Map.of("path", "a.db")), answer);
        assertEquals("open a.db", call.getMethod() + " " + call.getArgument("path"));
        // A protocol call is never suppressed and answers at once, so Answer receives its results
        // in call order.
        assertTrue(call.hasArgument("path") && !call.hasArgument("readOnly") && !call.isSuppressResult());
        call.getResult().success(1);
        call.getResult().error("E2", "locked", null);
        assertEquals(List.of(1, Arrays.asList("E2", "locked", null)), answer);
    }
}
