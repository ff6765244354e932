/*
 * Turns app analytics calls into JSON payloads and hands them to a stats provider under a channel
 * chosen by report type. The public log and report methods mainly differ in the report type number
 * (0 to 6) they pass, and they all funnel into buildEvent. buildEvent fills in fields from its
 * arguments, the current user's city and two ad SDK values, then calls sendEvent. sendEvent picks
 * the channel, lifts the nested parameter object to the top level and calls ProviderHolder. A
 * lazily built process-wide instance holds the application context and a JsonPostRequest2 client,
 * which reportWithCallbacks uses directly and whose outcome it only logs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter5 {
    /**
     * Marked volatile so that double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile EventReporter5 instance;
    private JsonPostRequest2 client;
    private Context appContext;

    private EventReporter5(Context context) {
        // The application context is stored rather than the caller's, so the long-lived singleton
        // does not keep an Activity alive.
        this.appContext = context.getApplicationContext();
        this.client = new JsonPostRequest2(context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used to build the instance; contexts passed on later
     * calls are ignored.
     */
    public static EventReporter5 getInstance(Context context) {
        long l = System.currentTimeMillis();
        if (instance == null) {
            synchronized (EventReporter5.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new EventReporter5(context);
                }
            }
        }
        EventReporter5 result = instance;
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1716204009088L) System.out.println(l2 - l +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    // ── Report Type 0 ───────────────────────────────────────────────

    public void logPageType0(
            NamedValue page,
            String eventName,
            String eventType,
            int eventParam,
            Map<String, Object> extras,
            Map<String, Object> extraParams
    ) {
        long l = System.currentTimeMillis();
        // page must be non-null, since its name is read here; that name becomes pageName, which
        // buildEvent tries to parse as a numeric page code.
        buildEvent(page.getName(), eventName, eventType, eventParam, 0, page, extras, extraParams);
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1716204009088L) System.out.println(l2 - l +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // ── Report Type 1 ───────────────────────────────────────────────

    public void logPageType1(
            NamedValue page,
            String targetId,
            String targetType,
            int scrollPercent,
            Map<String, Object> extras,
            Map<String, Object> extraParams
    ) {
        long l = System.currentTimeMillis();
        // Same path as logPageType0, but tagged with report type 1 and carrying a scroll
        // percentage as the numeric parameter.
        buildEvent(page.getName(), targetId, targetType, scrollPercent, 1, page, extras, extraParams);
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1716204009088L) System.out.println(l2 - l +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // ── Report Type 0 ───────────────────────────────────────────────

    public void reportPageEvent0(
            NamedValue page,
            String eventName,
            String clickAction,
            int scrollLength,
            Map<String, Object> extras
    ) {
        long l = System.currentTimeMillis();
        // Goes through reportEvent, which passes no extra parameter map, so buildEvent starts with
        // an empty one.
        reportEvent(page.getName(), eventName, clickAction, scrollLength, 0, page, extras);
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1716204009088L) System.out.println(l2 - l +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // ── Report Type 6 ───────────────────────────────────────────────

    public void logPageType6(
            NamedValue page,
            String eventName,
            String eventType,
            int eventParam,
            Map<String, Object> extras,
            Map<String, Object> extraParams
    ) {
        long l = System.currentTimeMillis();
        // Report type 6 maps to its own case in sendEvent's channel switch.
        buildEvent(page.getName(), eventName, eventType, eventParam, 6, page, extras, extraParams);
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1716204009088L) System.out.println(l2 - l +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void reportPageEvent1(
            NamedValue page,
            String targetId,
            String actionType,
            int metricValue,
            Map<String, Object> extras
    ) {
        long l = System.currentTimeMillis();
        reportEvent(page.getName(), targetId, actionType, metricValue, 1, page, extras);
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1716204009088L) System.out.println(l2 - l +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // ── Report Type 2 ───────────────────────────────────────────────

    public void reportType2(String name, String event, String action, int param, Map<String, Object> extras) {
        long l = System.currentTimeMillis();
        // sendEvent has no case for report type 2, so it takes the default branch, gets an empty
        // channel and returns without sending the payload built here.
        reportEvent(name, event, action, param, 2, null, extras);
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1716204009088L) System.out.println(l2 - l +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // ── Report Type 3 ───────────────────────────────────────────────

    public void reportType3(String name, String event, String action, int param, Map<String, Object> extras) {
        long l = System.currentTimeMillis();
        reportEvent(name, event, action, param, 3, null, extras);
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1716204009088L) System.out.println(l2 - l +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // ── Report Type 4 ───────────────────────────────────────────────

    public void reportType4(String name, String event, String action, int param, Map<String, Object> extras) {
        long l = System.currentTimeMillis();
        reportEvent(name, event, action, param, 4, null, extras);
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1716204009088L) System.out.println(l2 - l +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // ── Report Type 5 ───────────────────────────────────────────────

    public void reportType5(String name, String action, int param, Map<String, Object> extras) {
        long l = System.currentTimeMillis();
        // Unlike the other report methods, the event name here is a fixed decoded string rather
        // than a caller value.
        reportEvent(name,
                StringDecoder.decode(new byte[]{}, new byte[]{}), action, param, 5, null, extras);
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1716204009088L) System.out.println(l2 - l +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // ── Request-based report ────────────────────────────────────────

    public void reportWithCallbacks(int method, String url, String name, String event, String extra) {
        long l = System.currentTimeMillis();
        // The request goes through JsonPostRequest2 instead of buildEvent and sendEvent. Both
        // callbacks only log, so the caller learns nothing about success or failure.
        client.sendLegacyRequest(method, url, name, event, extra,
                response -> {
                    long l3 = System.currentTimeMillis();
                    LogHelper.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long l5 = System.currentTimeMillis();
                    if (l5 - l3 > 1716204009088L) System.out.println(l5 - l3 +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                },
                error -> {
                    long l5 = System.currentTimeMillis();
                    // The error's message is appended to a fixed prefix and logged with a null
                    // tag.
                    LogHelper.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                    long l7 = System.currentTimeMillis();
                    if (l7 - l5 > 1716204009088L) System.out.println(l7 - l5 +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        );
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1716204009088L) System.out.println(l2 - l +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // ── Internal helpers ────────────────────────────────────────────

    private void reportEvent(
            String name,
            String event,
            String action,
            int param,
            int eventType,
            NamedValue page,
            Map<String, Object> extras
    ) {
        long l = System.currentTimeMillis();
        // Passing null for extraParams makes buildEvent allocate a fresh HashMap to hold the city
        // entry.
        buildEvent(name, event, action, param, eventType, page, extras, null);
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1716204009088L) System.out.println(l2 - l +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void buildEvent(
            String pageName,
            String eventName,
            String eventType,
            int eventParam,
            int reportType,
            NamedValue pageLayer,
            Map<String, Object> extras,
            Map<String, Object> extraParams
    ) {
        long l = System.currentTimeMillis();
        JSONObject root = new JSONObject();
        // Stays -1 when the page name is not an integer. For example, "12" gives 12, while "home"
        // or null makes parseInt throw, and the catch keeps -1.
        int pageCode = -1;

        try {
            pageCode = Integer.parseInt(pageName);
        } catch (Exception e) {
            // keep default
        }

        try {
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageCode);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportType);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            // Only positive parameters are written, as text: 37 becomes "37", while 0 or -5 become
            // an empty string.
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventParam > 0 ? String.valueOf(eventParam) : "");

            String layerSuffix;
            // TextUtils.equals is null-safe, so a null eventName simply takes the else branch.
            if (TextUtils.equals(eventName, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                layerSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                layerSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), layerSuffix);

            // Add extra parameters
            if (extras != null) {
                // Caller extras are written after the fixed fields, so an extra with the same key
                // replaces a fixed value. A null value removes that key from the JSONObject.
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    root.put(entry.getKey(), entry.getValue());
                }
            }

            // Build extra_params
            if (extraParams == null) {
                // A map supplied by the caller is not replaced, so the city entry below is written
                // into the caller's own map.
                extraParams = new HashMap<>();
            }
            // Assumes the registry returns a module. A null here would throw a
            // NullPointerException, which the JSONException catch does not handle.
            UserService2 user = ModuleRegistry.getModule(UserService2.class);
            String city = null;
            UserInfo userInfo = user.getUserInfo();
            if (userInfo != null) {
                city = userInfo.getCurrentCity();
            }
            // city stays null when there is no logged-in user info.
            extraParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);

            // The parameters are nested under one key here; sendEvent later lifts them back to the
            // top level.
            JSONObject extraParamsJson = new JSONObject(extraParams);
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraParamsJson);

            // Optional fields, added only when positive
            AdSdkService adService = ModuleRegistry.getModule(AdSdkService.class);
            int adType = adService.getAdType(appContext);
            // Ad fields are added only for positive values, so zero or negative results leave the
            // keys absent.
            if (adType > 0) {
                root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            }
            int adLength = adService.getAdSlot(appContext);
            if (adLength > 0) {
                root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adLength);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached whether or not the field-building threw a JSONException.
        sendEvent(root, reportType);

        long l2 = System.currentTimeMillis();
        if (l2 - l > 1716204009088L) System.out.println(l2 - l +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void sendEvent(@NonNull JSONObject payload, int reportType) {
        long l = System.currentTimeMillis();
        String channel;

        // Maps each report type to a channel name. Types 0, 1, 3, 4, 5 and 6 have cases; 2 and any
        // other value fall to the default empty channel.
        switch (reportType) {
            case 0:
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                channel = "";
                break;
        }

        // An empty channel means there is nowhere to send the payload, so it is dropped.
        if (TextUtils.isEmpty(channel)) {
            long l2 = System.currentTimeMillis();
            if (l2 - l > 1716204009088L) System.out.println(l2 - l +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Flatten the nested parameters into the payload
        JSONObject extraParams = payload.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The nested object's keys are copied to the top level, overwriting any same-named
        // top-level key. For example, {a:1, nested:{city:X}} becomes {a:1, city:X}.
        if (extraParams != null) {
            // The nested key is removed before copying, so the nested object does not also appear
            // in the payload sent out.
            payload.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> keys = extraParams.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    payload.put(k, extraParams.opt(k));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Hands the flattened payload to the shared stats provider, using the stored application
        // context and the channel chosen above.
        ProviderHolder.getInstance().sendStats(appContext, channel, payload);

        long l2 = System.currentTimeMillis();
        if (l2 - l > 1716204009088L) System.out.println(l2 - l +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
