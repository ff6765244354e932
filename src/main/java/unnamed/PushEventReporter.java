/*
 * Reports push notification clicks and element interactions to Sensors Analytics. Each public
 * method starts from buildEventProperties and adds the caller's headline, subtitle, element text
 * where given, and session id. sendEvent then tracks the object under one fixed event name.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class PushEventReporter {
    public static void trackPushClick(String pushHeadline, String pushSubtitle, String sessionId) {
        // On a JSONException the event is dropped without any report.
        try {
            JSONObject properties = buildEventProperties(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With org.json, putting a null value removes the key, so a null argument leaves that
            // property out of the event.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushHeadline);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushSubtitle);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Every event carries the state text, its number (1 for a click, 2 for an element) and one
     * fixed key-value pair.
     */
    private static JSONObject buildEventProperties(int activityStateValue, String activityState) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return properties;
    }

    public static void trackPushElement(String pushHeadline, String pushSubtitle, String elementContent, String sessionId) {
        try {
            JSONObject properties = buildEventProperties(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushHeadline);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushSubtitle);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elementContent);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    private static void sendEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        // The JSON formatting below runs only when the debug config is enabled.
        if (DebugConfig.isEnabled()) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
}
