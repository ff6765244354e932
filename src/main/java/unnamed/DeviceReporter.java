package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Reports the device id the id service handed out, hashed (SHA-256, never the id itself), as one tracking event.
 * Written from its caller, {@link CachedAgreementChecker#attach}.
 */
public final class DeviceReporter {
    private DeviceReporter() {
    }

    public static void reportHashedDeviceId(Context context) {
        String deviceId = SdkCore.getDeviceId();
        if (context == null || TextUtils.isEmpty(deviceId)) {
            return;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(deviceId.getBytes(StandardCharsets.UTF_8));
            JSONObject properties = new JSONObject();
            properties.put("hashedDeviceId", HashUtils.bytesToHex(digest));
            SdkCore.trackEvent("DeviceId", properties);
        } catch (Exception e) {
            LogHelper.info("DeviceReporter", String.valueOf(e.getMessage()));
        }
    }
}
