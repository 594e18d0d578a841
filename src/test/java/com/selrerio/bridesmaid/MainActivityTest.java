/*
 * Drives MainActivity's channels the way the Dart side would: it sends calls through the
 * activity's engine, catches the answers, and plays the UPI app by feeding results back to the
 * activity. Covers the facebook SDK setup, reading the payment response, app choice on the
 * phonepay and bhim channels, the update dialog, and unknown methods.
 */
package com.selrerio.bridesmaid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import com.facebook.FacebookSdk;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import plugin.Call;
import plugin.Channel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A UPI link with a payee and an amount, sent as upiUri; reply checks that the started intent
     * carries it.
     */
    private static final String UPI = "upi://pay?pa=shop@upi&am=10.00";
    /**
     * setupActivity takes the activity through create, start and resume, so every test begins with
     * a resumed activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    /**
     * Keeps only the last answer; an error keeps just its code, which is the value the payment
     * calls are checked against.
     */
    static class Answer implements Channel.Result {
        Object value;

        public void success(Object result) { value = result; }
        public void error(String code, String message, Object details) { value = code; }
        public void notImplemented() { value = "notImplemented"; }
    }

    /**
     * Answers that need no other app are read straight after send, so the engine is expected to
     * answer before send returns.
     */
    private Answer send(String channel, String method, Map<String, Object> arguments) {
        Answer answer = new Answer();
        activity.getFlutterEngine().send(channel, new Call(method, arguments), answer);
        return answer;
    }

    private Answer pay(String channel, String method) {
        return send(channel, method, Map.of("upiUri", UPI));
    }

    // answers the started UPI app as it would, and gives back the intent that the app was to answer
    private Intent reply(int resultCode, String response) {
        // Payments are expected to start an activity for result with request code 1; that activity
        // never actually runs.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        // A null response returns the result with no data intent, as in the cancelled case below.
        shadowOf(activity).receiveResult(started.intent, resultCode,
                response == null ? null : new Intent().putExtra("response", response));
        // When the activity wraps the UPI intent in a chooser, the real target sits in
        // EXTRA_INTENT; otherwise the started intent is the target.
        Intent target = started.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        return target == null ? started.intent : target;
    }

    @Test
    public void facebookSetsUpTheSdk() {
        // A valid app id answers Success and leaves the stub SDK initialised with that id.
        assertEquals("Success", send("facebook", "setfacebookId", Map.of("AppId", "1234")).value);
        assertTrue(FacebookSdk.initialized && "1234".equals(FacebookSdk.applicationId));
        assertEquals("Failed", send("facebook", "setfacebookId", Map.of()).value); // no app id: the SDK refuses
    }

    @Test
    public void paymentAnswersTheUpiAppsResult() {
        assertEquals("UPI_FAILED", send("payment", "upiPaymnet", Map.of()).value); // no link
        Answer paid = pay("payment", "upiPaymnet");
        // -1 is RESULT_OK. The response is a query-style string, and its txnId is used in the
        // success answer.
        assertEquals(UPI, reply(-1, "txnId=T42&Status=SUCCESS&txnRef=R7").getDataString());
        // A SUCCESS status answers "success" followed by the txnId, here successT42; txnRef is not
        // part of the answer.
        assertEquals("successT42", paid.value);
        Answer failed = pay("payment", "upiPaymnet");
        reply(-1, "txnId=T1&Status=FAILURE");
        // A FAILURE status answers UPI_FAILED and shows a toast.
        assertEquals("UPI_FAILED", failed.value);
        assertEquals("Transaction failed. Please try again", ShadowToast.getTextOfLatestToast());
        Answer cancelled = pay("payment", "upiPaymnet");
        // 0 is RESULT_CANCELED; with no response, the answer is UPI_FAILED and the toast reports a
        // cancellation.
        reply(0, null);
        assertEquals("UPI_FAILED", cancelled.value);
        assertEquals("Payment cancelled by user.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phonePayAndBhimChooseTheirAppElseAnyUpiAppElseToast() {
        // With no app registered for upi links, the bhim channel starts nothing, answers
        // UPI_FAILED at once and shows a toast.
        assertEquals("UPI_FAILED", pay("bhim", "BHIMUpi").value);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("No UPI app found, please install one to continue", ShadowToast.getTextOfLatestToast());

        // Registers a handler for upi VIEW links; CATEGORY_DEFAULT is needed for an implicit
        // startActivity to resolve to it.
        ComponentName phonePe = new ComponentName("com.phonepe.app", "Pay");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(phonePe);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(phonePe, filter);
        Answer phonePay = pay("phonepay", "PhonePay");
        // The phonepay call is expected to pin its intent to that app's package.
        assertEquals("com.phonepe.app", reply(-1, "txnId=P1&Status=SUCCESS").getPackage());
        assertEquals("successP1", phonePay.value);
        pay("bhim", "BHIMUpi");
        // The bhim channel's app is still missing, so it falls back to an unpinned intent that any
        // UPI app, including the one just registered, can take.
        assertNull(reply(-1, "Status=FAILURE").getPackage());
    }

    @Test
    public void updateShowsWhatIsNewAndOpensTheDownload() {
        // url and name are the update call's arguments; name becomes the dialog message.
        send("update", "updateApp", Map.of("url", "https://example.org/app.apk", "name", "Faster checkout"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Faster checkout", shadowOf(dialog).getMessage());
        // The click's dialog handling is posted, so the looper is idled before looking for the
        // started VIEW of the url.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.org/app.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        // Every channel is expected to answer notImplemented for an unknown method; the channel
        // name serves as the assertion message.
        for (String channel : new String[]{"facebook", "payment", "update", "phonepay", "bhim"}) {
            assertEquals(channel, "notImplemented", send(channel, "other", Map.of()).value);
        }
    }
}
