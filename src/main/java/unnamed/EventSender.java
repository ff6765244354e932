package unnamed;

import android.net.Uri;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Sends the tracking events and report requests that {@link DataUploader} builds to the stats server
 * (the server host the app is pointed at).
 */
public final class EventSender {
    private static final EventSender INSTANCE = new EventSender();

    private EventSender() {
    }

    public static EventSender getInstance() {
        return INSTANCE;
    }

    /** One tracking event: its type and the merged event data. */
    public void sendEvent(String type, JSONObject data) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", type);
            ReportHelper.copyAll(data, body);
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
        JsonHttpClient.postJsonAsync(DeviceInfoBuilder.getServerHost(null), body, null, null);
    }

    public void postJson(JSONObject body, Callbacks.SuccessListener<JSONObject> ok, Callbacks.ErrorListener fail) {
        JsonHttpClient.postJsonAsync(DeviceInfoBuilder.getServerHost(null), body, ok, fail);
    }

    /** A request without body (GET): the parameters go into the query. */
    public void getJson(JSONObject params, Callbacks.SuccessListener<JSONObject> ok, Callbacks.ErrorListener fail) {
        Uri.Builder url = Uri.parse(DeviceInfoBuilder.getServerHost(null)).buildUpon();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            url.appendQueryParameter(key, params.optString(key));
        }
        JsonHttpClient.postJson(false, url.build().toString(), null, ok, fail);
    }
}
