/*
 * Writes single-property updates to a user profile through SensorsTracker.saveProfile. Each method
 * puts one value under a fixed key in a new JSONObject. Errors are caught and dropped rather than
 * passed to the caller, but reportMessage and reportFlag catch only JSONException.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter2 {

    /**
     * 上报运行环境状态
     */
    public static void reportNetworkStatus() {
        try {
            String valueString;
            // The unsafe-environment check takes precedence. Only when it is false does the
            // AppPrefs enabled flag choose between the other two values, so exactly one of three
            // values is reported.
            if (EnvironmentDetector.isEnvironmentUnsafe(AppHelper.getApplication())) {
                valueString = UnifiedTracking.decrypt(new byte[]{}, new byte[]{});
            } else if (AppPrefs.getInstance().isEnabled()) {
                valueString = UnifiedTracking.decrypt(new byte[]{}, new byte[]{});
            } else {
                valueString = UnifiedTracking.decrypt(new byte[]{}, new byte[]{});
            }
            JSONObject obj = new JSONObject();
            obj.put(UnifiedTracking.decrypt(new byte[]{}, new byte[]{}), valueString);
            SensorsTracker.saveProfile(obj, false);
        } catch (Exception ignored) {

        }
    }

    /**
     * Writes the key as given, even when it is null or empty, unlike reportNonEmpty.
     */
    public static void reportString(String key) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(UnifiedTracking.decrypt(new byte[]{}, new byte[]{}), key);
            SensorsTracker.saveProfile(obj, false);
        } catch (Exception ignored) {

        }
    }

    public static void reportMessage(String keys) {
        try {
            JSONObject obj = new JSONObject();
            // Only JSONException is caught here, so a runtime exception from saveProfile reaches
            // the caller, unlike in reportString.
            obj.put(UnifiedTracking.decrypt(new byte[]{}, new byte[]{}), keys);
            SensorsTracker.saveProfile(obj, false);
        } catch (JSONException ignored) {

        }
    }

    public static void reportFlag(boolean flag) {
        try {
            JSONObject obj = new JSONObject();
            // The boolean is stored as a JSON boolean rather than as text.
            obj.put(UnifiedTracking.decrypt(new byte[]{}, new byte[]{}), flag);
            SensorsTracker.saveProfile(obj, false);
        } catch (JSONException ignored) {

        }
    }

    public static void reportNonEmpty(String key) {
        // Null or empty input returns without writing any property.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put(UnifiedTracking.decrypt(new byte[]{}, new byte[]{}), key);
            SensorsTracker.saveProfile(obj, false);
        } catch (Exception ignored) {

        }
    }
}
