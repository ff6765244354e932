/*
 * Stand-in for the Alipay sign-in SDK (com.alipay.sdk.app.AuthTask), which can't be had here.
 * Sign-in stand-in: it grants the authorisation for an account made from the device (its Android id),
 * so that the app's own login code runs.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.provider.Settings;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String userId = "device-" + (id == null ? "" : id);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "success=true&result_code=200&auth_code=code-" + userId + "&user_id=" + userId + "&alipay_open_id=open-" + userId);
        return result;
    }
}
