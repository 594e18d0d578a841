/*
 * Hosts the Flutter UI and registers five method channels whose handlers set up the Facebook SDK,
 * open an app update or start a UPI payment. The three payment handlers store the call's result in
 * pendingResult and launch an external activity with request code 1. onActivityResult then
 * collects the returned response string, and handleUpiResponse parses it and answers the stored
 * result. A new payment call overwrites pendingResult, so only the latest one can be answered.
 * Every payment outcome, failure included, arrives as a success value: "success" plus the
 * transaction id, or "UPI_FAILED".
 */
package com.selrerio.bridesmaid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import analytics.AnalyticsHelper;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;

import update.UpdateHelper;

import plugin.Call;
import plugin.Channel;

public class MainActivity extends FlutterActivity {
    /**
     * Result of the latest payment call, answered later from handleUpiResponse; it is not cleared
     * after use.
     */
    private Channel.Result pendingResult;
    /**
     * Transaction id from the last parsed response, or "" if that response had none.
     */
    private String txnId;

    private void handleFacebook(Call call, Channel.Result result) {
        // AppId is read before the method name is checked, so it is read even for calls later
        // answered with notImplemented.
        String id = call.argument("AppId");
        Log.e("hjhj", "" + id);
        if (call.method.equals("setfacebookId")) {
            // setApplicationId runs before sdkInitialize and fullyInitialize, so those calls see
            // the id from the channel; any exception in this chain answers error "Failed" with its
            // message.
            try {
                FacebookSdk.setAutoInitEnabled(true);
                FacebookSdk.setApplicationId(id);
                FacebookSdk.sdkInitialize(this);
                FacebookSdk.setAutoLogAppEventsEnabled(true);
                FacebookSdk.fullyInitialize();
                FacebookSdk.setIsDebugEnabled(true);
                FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
                AnalyticsHelper.newLogger(this).flush();
                result.success("Success");
            } catch (Exception e) {
                Log.e("TAG", "Failed to load meta-data, NameNotFound: " + e.getMessage());
                e.printStackTrace();
                result.error("Failed", e.getMessage(), null);
            }
        } else {
            result.notImplemented();
        }
    }

    private void handlePayment(Call call, Channel.Result result) {
        String upiUri;
        if (call.method.equals("upiPaymnet")) {
            try {
                // Set before launching so onActivityResult can answer it; if
                // startActivityForResult throws, for example when no app handles the URI, the
                // catch answers UPI_FAILED directly.
                pendingResult = result;
                upiUri = call.argument("upiUri");
                // Opens whatever app handles the URI, with no chooser and no package check;
                // request code 1 is what onActivityResult matches.
                startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(upiUri)), 1);
            } catch (Exception e) {
                e.printStackTrace();
                result.success("UPI_FAILED");
            }

        } else {
            result.notImplemented();
        }
    }

    private void handleUpdate(Call call, Channel.Result result) {
        if (call.method.equals("updateApp")) {
            try {
                String downloadUrl = call.argument("url");
                String whatsNew = call.argument("name");
                // The channel is answered with null once openUpdate returns.
                new UpdateHelper().openUpdate(this, downloadUrl, whatsNew);
                result.success(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result.notImplemented();
        }
    }

    private void handlePhonePay(Call call, Channel.Result result) {
        String upiUri;
        // Tries the package set by setPackage first, then any app that handles the URI; if neither
        // resolves, it shows a toast and answers UPI_FAILED at once.
        if (call.method.equals("PhonePay")) {
            try {
                pendingResult = result;
                upiUri = call.argument("upiUri");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(upiUri));
                intent.setPackage("com.phonepe.app");
                Intent chooser = Intent.createChooser(intent, "Pay with");
                // Resolution is tested on the inner intent, not the chooser, so this asks whether
                // the named package can handle the URI.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(chooser, 1);
                } else {
                    // The fallback drops setPackage, so any installed app that handles the URI can
                    // be chosen.
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(upiUri));
                    chooser = Intent.createChooser(intent, "Pay with");
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(chooser, 1);
                    } else {
                        Toast.makeText(
                                MainActivity.this,
                                "No UPI app found, please install one to continue",
                                Toast.LENGTH_SHORT)
                                .show();
                        // No activity was started, so this direct answer is the only one this call
                        // gets.
                        result.success("UPI_FAILED");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.success("UPI_FAILED");
            }
        } else {
            result.notImplemented();
        }
    }

    private void handleBhim(Call call, Channel.Result result) {
        String upiUri;
        // Same flow as handlePhonePay, with a different target package for the first attempt.
        if (call.method.equals("BHIMUpi")) {
            try {
                pendingResult = result;
                upiUri = call.argument("upiUri");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(upiUri));
                intent.setPackage("in.org.npci.upiapp");
                Intent chooser = Intent.createChooser(intent, "Pay with");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(chooser, 1);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(upiUri));
                    chooser = Intent.createChooser(intent, "Pay with");
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(chooser, 1);
                    } else {
                        Toast.makeText(MainActivity.this,
                                "No UPI app found, please install one to continue",
                                Toast.LENGTH_SHORT).show();
                        result.success("UPI_FAILED");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.success("UPI_FAILED");
            }
        } else {
            result.notImplemented();
        }
    }

    /**
     * Parses a query-style response; for "txnId=T1&Status=SUCCESS&ApprovalRefNo=R9" it reads
     * status "success" and txnId "T1", then answers "successT1".
     */
    private void handleUpiResponse(ArrayList<String> data) {
        String str = data.get(0);
        String status = "";
        String approvalRefNo = "";
        String cancelMessage = "";
        // A null entry becomes "discard", which has no "=" and so counts as a cancellation.
        String response = str == null ? "discard" : str;
        String[] params = response.split("&");
        String txnId = "";
        for (String s : params) {
            String[] pair = s.split("=");
            // A segment with no key-value pair marks cancellation, as does "note=", because split
            // drops the trailing empty string; a success status still wins, since it is checked
            // first below.
            if (pair.length >= 2) {
                if ("status".equalsIgnoreCase(pair[0])) {
                    status = pair[1].toLowerCase();
                } else if ("ApprovalRefNo".equalsIgnoreCase(pair[0]) || "txnRef".equalsIgnoreCase(pair[0])) {
                    approvalRefNo = pair[1];
                } else if ("ApprovalRefNo".equalsIgnoreCase(pair[0]) || "txnId".equalsIgnoreCase(pair[0])) {
                    txnId = pair[1];
                }
            } else {
                cancelMessage = "Payment cancelled by user.";
            }
        }

        this.txnId = txnId;
        // The success answer joins the word and the id with no separator, giving "success" alone
        // when no txnId was sent.
        if ("success".equalsIgnoreCase(status)) {
            // Payment successful
            pendingResult.success("success" + this.txnId);
        } else if ("Payment cancelled by user.".equals(cancelMessage)) {
            // Payment cancelled
            pendingResult.success("UPI_FAILED");
            Toast.makeText(this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
        } else {
            // Payment failed
            pendingResult.success("UPI_FAILED");
            Toast.makeText(this, "Transaction failed. Please try again", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; "" and "nothing" both parse as a cancellation in
        // handleUpiResponse.
        if (requestCode == 1) {
            ArrayList<String> dataList = new ArrayList<>();
            // Result code 11 is accepted like RESULT_OK; either one with an intent passes on its
            // "response" extra, and a missing extra becomes "".
            if (resultCode == Activity.RESULT_OK || resultCode == 11) {
                if (data != null) {
                    String response = data.getStringExtra("response");
                    dataList.add(response != null ? response : "");
                } else {
                    dataList.add("nothing");
                }
            } else {
                dataList.add("nothing");
            }
            handleUpiResponse(dataList);
        }
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);


        // Each channel name maps to one handler, and each handler answers notImplemented for any
        // method name but its own.
        new Channel(flutterEngine.getDartExecutor().getBinaryMessenger(), "facebook").setMethodCallHandler((call, result) -> {
            handleFacebook(call, result);
        });
        new Channel(flutterEngine.getDartExecutor().getBinaryMessenger(), "payment").setMethodCallHandler((call, result) -> {
            handlePayment(call, result);
        });
        new Channel(flutterEngine.getDartExecutor().getBinaryMessenger(), "update").setMethodCallHandler((call, result) -> {
            handleUpdate(call, result);
        });
        new Channel(flutterEngine.getDartExecutor().getBinaryMessenger(), "phonepay").setMethodCallHandler((call, result) -> {
            handlePhonePay(call, result);
        });
        new Channel(flutterEngine.getDartExecutor().getBinaryMessenger(), "bhim").setMethodCallHandler((call, result) -> {
            handleBhim(call, result);
        });
    }
}
