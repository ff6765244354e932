/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), which can't be had here.
 * Billing stand-in: every payment answers unpaid (result status 6001, cancelled by the user).
 */
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_UNPAID = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_UNPAID);
        result.put("memo", "unpaid");
        result.put("result", "");
        return result;
    }
}
