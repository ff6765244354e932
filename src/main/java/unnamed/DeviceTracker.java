package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Device-level event tracking through the analytics SDK: events with their data, the app/device profile,
 * and properties merged into every later event. Nothing is sent while the privacy flow restricts it ({@link #init}).
 */
public final class DeviceTracker {
    private static final DeviceTracker INSTANCE = new DeviceTracker();

    private final JSONObject commonData = new JSONObject();
    private volatile boolean enabled = true;

    private DeviceTracker() {
    }

    public static DeviceTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Stops (true) or starts (false) tracking as PrivacyPolicyManager's restricted state (its isAgreed(), off unless
     * set) turns; it hands over false once the user accepted the policy.
     */
    public void init(boolean restricted) {
        enabled = !restricted;
    }

    public void trackWithData(String event, JSONObject data) {
        if (!enabled) {
            return;
        }
        JSONObject properties = new JSONObject();
        synchronized (commonData) {
            copy(commonData, properties);
        }
        copy(data, properties);
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    /** Sends the app and device profile. */
    public void sendData(JSONObject data) {
        if (enabled && data != null) {
            SensorsDataAPI.sharedInstance().profileSet(data);
        }
    }

    /** Properties added to every later event. */
    public void mergeData(JSONObject data) {
        synchronized (commonData) {
            copy(data, commonData);
        }
    }

    private static void copy(JSONObject from, JSONObject to) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
