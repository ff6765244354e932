/*
 * Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android.sdk), which can't be had here.
 * Only the members the app calls; events are kept in memory instead of being sent (super and profile properties
 * are taken and not kept).
 * As in the SDK, events tracked while data collection is disabled wait until enableDataCollect.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    /** Events tracked so far, each as {"event": name, "properties": {...}}. */
    public final List<JSONObject> events = new ArrayList<>();
    private final List<JSONObject> waiting = new ArrayList<>();
    public String distinctId;
    public SAConfigOptions options;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
    }

    public void track(String eventName, JSONObject properties) {
        try {
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("properties", properties == null ? new JSONObject() : properties);
            synchronized (events) {
                (options != null && !options.dataCollectEnabled ? waiting : events).add(event);
            }
        } catch (org.json.JSONException ignored) {
            // a stand-in: nothing else to do with a malformed event
        }
    }

    public void trackInstallation(String eventName) {
        track(eventName, null);
    }

    public void registerSuperProperties(JSONObject properties) {
    }

    public void profileSet(JSONObject properties) {
    }

    public void profileSetOnce(JSONObject properties) {
    }

    public void identify(String id) {
        distinctId = id;
    }

    public void enableDataCollect() {
        synchronized (events) {
            if (options != null) {
                options.dataCollectEnabled = true;
            }
            events.addAll(waiting);
            waiting.clear();
        }
    }

    public void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
    }
}
