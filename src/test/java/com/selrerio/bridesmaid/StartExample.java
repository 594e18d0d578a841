/*
 * Each print result writes its channel name, then the answer, the error code or a not-implemented
 * note, to standard out, so a run shows the order in which answers arrive. The payment answer is
 * expected only after the UPI result is fed back; the other calls answer as they are sent.
 */
package com.selrerio.bridesmaid;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import io.flutter.embedding.engine.FlutterEngine;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import plugin.Call;
import plugin.Channel;

// The start: MainActivity in Robolectric, this class playing Dart and the UPI app; it prints what comes back.
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        FlutterEngine dart = activity.getFlutterEngine();
        // The same UPI link serves the payment and bhim calls, and it is passed again with the
        // unknown method at the end.
        Map<String, Object> upi = Map.of("upiUri", "upi://pay?pa=shop@upi&pn=Shop&am=10.00&cu=INR");
        dart.send("facebook", new Call("setfacebookId", Map.of("AppId", "1234567890")), print("facebook"));
        dart.send("payment", new Call("upiPaymnet", upi), print("payment"));
        // The payment call is expected to start an activity for result even with no UPI app
        // registered; feeding back RESULT_OK (-1) with a SUCCESS response should print payment:
        // successT1001.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, -1,
                new Intent().putExtra("response", "txnId=T1001&Status=SUCCESS"));
        // No app is registered for upi links, so bhim is expected to print UPI_FAILED and leave
        // the toast printed next.
        dart.send("bhim", new Call("BHIMUpi", upi), print("bhim"));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // The update dialog's message is read back from Robolectric's latest dialog; its button is
        // never pressed, so no download is started.
        dart.send("update", new Call("updateApp", Map.of("url", "https://example.org/a.apk", "name", "Fixes")), print("update"));
        System.out.println("update: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // An unknown method is expected to print "not implemented".
        dart.send("bhim", new Call("other", upi), print("bhim"));
    }

    private static Channel.Result print(String channel) {
        return new Channel.Result() {
            public void success(Object result) { System.out.println(channel + ": " + result); }
            // Only the code is printed; the message and details are dropped.
            public void error(String code, String message, Object details) { System.out.println(channel + ": " + code); }
            public void notImplemented() { System.out.println(channel + ": not implemented"); }
        };
    }
}
