/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), which can't be had here.
 * Billing stand-in: every payment answers unpaid (result status 6001, cancelled by the user). Only a test's
 * own call to setTestResultStatus may make it answer otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_UNPAID = "6001";

    private static volatile String testResultStatus;
    /** Order strings passed to payV2, newest last. */
    public static final java.util.List<String> orders = new java.util.ArrayList<>();

    public PayTask(Activity activity) {
    }

    /** For tests only: the result status the next payments answer (null: unpaid again). */
    public static void setTestResultStatus(String status) {
        testResultStatus = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        synchronized (orders) {
            orders.add(orderInfo);
        }
        String status = testResultStatus != null ? testResultStatus : STATUS_UNPAID;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", STATUS_UNPAID.equals(status) ? "unpaid" : "");
        result.put("result", "");
        return result;
    }
}
