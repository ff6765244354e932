/*
 * Collects app and advertising analytics events and routes each one to a local store or to another
 * reporter. Most report methods build a JSONObject whose keys come from StringDecoder.decode and
 * pass it to sendEvent. While AppConfig2 reports itself frozen, sendEvent holds events in an
 * in-memory list; otherwise it hands them to JsonStore.saveInBackground. flushPendingEvents(false)
 * later replays that list through sendEvent and flushes EventTracker4. Ad-specific calls go
 * unchanged to the EventReporter5 singleton, and trackUrl hands a stamped URL to the same
 * JsonStore. A single instance from getInstance keeps the application context, and a static
 * pendingTag rides along on the next tagged event.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReporter {

    /**
     * Tag waiting to be attached by reportTaggedEvent; volatile so a value written on one thread
     * is visible to a reporting thread, and reset to null once it has been put on an event.
     */
    private static volatile String pendingTag = null;
    /**
     * Lazily created single instance, assigned inside the class lock in getInstance.
     */
    private static AdReporter INSTANCE;

    /**
     * Events held while AppConfig2 reports frozen; stays null until queueEvent first runs, keeps
     * insertion order and is emptied by flushPendingEvents.
     */
    private List<PendingEvent> pendingEvents;
    /**
     * Built once from the application context and used both for background saving of events and
     * for the URL requests made by trackUrl.
     */
    private JsonStore eventQueue;
    /**
     * Application context rather than the caller's, so the long-lived instance does not keep an
     * Activity or other short-lived context alive.
     */
    private Context appContext;

    /**
     * Private so that instances come only from getInstance; whatever context is passed in, only
     * its application context is stored and given to the JsonStore.
     */
    private AdReporter(Context context) {
        appContext = context.getApplicationContext();
        eventQueue = new JsonStore(appContext);
    }

    /**
     * Reads both times in the default time zone and compares only the DAY_OF_YEAR fields, so the
     * year plays no part in the result.
     */
    private boolean isSameDay(long timestamp) {
        long startTime = System.currentTimeMillis();
        Calendar eventCal = Calendar.getInstance();
        eventCal.setTimeInMillis(timestamp);
        Calendar currentCal = Calendar.getInstance();
        boolean result = eventCal.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009073L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the tag for the next reportTaggedEvent call; a second call before then overwrites the
     * first, and a null or empty tag means nothing is attached.
     */
    public static void setPendingTag(String tag) {
        long startTime = System.currentTimeMillis();
        pendingTag = tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009073L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compares the name against three fixed strings in order and returns the constant of the first
     * match; anything else, including null (equals on a null argument is false), yields ADN.other.
     */
    private UROIAdEnum.ADN parseAdNetwork(String networkName) {
        long startTime = System.currentTimeMillis();
        UROIAdEnum.ADN network;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(networkName)) {
            network = UROIAdEnum.ADN.bytedance_pangle;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009073L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return network;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(networkName)) {
            network = UROIAdEnum.ADN.gdt;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009073L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return network;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(networkName)) {
            network = UROIAdEnum.ADN.baidu;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009073L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return network;
        } else {
            network = UROIAdEnum.ADN.other;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009073L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return network;
        }
    }

    /**
     * Double-checked creation: the lock is taken only while INSTANCE is null, and the context
     * argument matters only on the call that creates the instance, since later calls return the
     * existing one and ignore it.
     */
    public static AdReporter getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (INSTANCE == null) {
            synchronized (AdReporter.class) {
                try {
                    if (INSTANCE == null) {
                        INSTANCE = new AdReporter(context);
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716204009072L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Rethrows the construction failure so the caller sees it; INSTANCE stays
                    // null, so the next call tries construction again.
                    throw e;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009072L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return INSTANCE;
    }

    /**
     * Creates the list on first use and appends without checking for duplicates, so the same name
     * and data queued twice are replayed twice.
     */
    private void queueEvent(String eventName, JSONObject eventData) {
        long startTime = System.currentTimeMillis();
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }

        pendingEvents.add(new PendingEvent(eventName, eventData));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009073L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the string, finds or creates one nested object under a fixed key, and writes the
     * given key and value under two fixed field names. Because those names are fixed, a second
     * call replaces the earlier pair instead of adding one: appending ("a","1") and then ("b","2")
     * leaves only "b" and "2". Null or malformed input makes the JSONObject constructor throw, and
     * the input is returned unchanged.
     */
    public static String appendPairToJson(String jsonStr, String key, String value) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject rootObj = new JSONObject(jsonStr);
            JSONObject paramsObj = rootObj.optJSONObject(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The new nested object is attached before it is filled; put stores the reference, so
            // the two puts below still show up in the root's output.
            if (paramsObj == null) {
                paramsObj = new JSONObject();
                rootObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        paramsObj);
            }

            paramsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            paramsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            String result = rootObj.toString();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009073L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009073L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonStr;
        }
    }

    /**
     * Sends two fixed pairs straight to AppConfig2.recordEvent rather than through sendEvent, so
     * this event is never held in pendingEvents while frozen. A JSONException is only printed, and
     * the event is still recorded with whatever pairs were already put.
     */
    public void reportStartup() {
        long startTime = System.currentTimeMillis();
        JSONObject eventData = new JSONObject();
        try {
            eventData.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventData.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleRegistry.getModule(AppConfig2.class).recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                eventData);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009072L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes every argument unchanged to EventReporter5.logPageType0; no frozen check or queueing
     * happens at this level.
     */
    public void reportAdEvent(NamedValue eventType, String eventId, String eventCategory,
                              int eventCode, @Nullable Map<String, Object> params, Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        EventReporter5.getInstance(appContext)
                .logPageType0(eventType, eventId, eventCategory, eventCode, params, extras);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009072L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new provider from a fresh ProviderFactory on each call and sets it as
     * EventTracker4's filter.
     */
    public void reportDeviceInfo() {
        long startTime = System.currentTimeMillis();
        EventTracker4.getInstance(appContext).setFilter(new ProviderFactory().createProvider());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009072L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a one-field event carrying the media source through sendEvent, so it is queued or
     * saved according to the frozen state.
     */
    public void reportSimpleEvent(String mediaSource) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    mediaSource);
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009073L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds one object, optionally adds the pending tag, and passes that same object both to
     * sendEvent and to StatsSender.report.
     */
    public void reportTaggedEvent(String sourceInfo) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    sourceInfo);

            // The pending tag is attached to one event only
            if (!TextUtils.isEmpty(pendingTag)) {
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingTag);
                // Cleared right after use, so a tag set once appears on exactly one tagged event;
                // later events carry no tag until setPendingTag is called again.
                pendingTag = null;
            }

            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
            StatsSender.getInstance().report(appContext,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009072L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards ad-load details unchanged to EventReporter5.reportType2.
     */
    public void reportAdLoad(String adId, String adNetwork, String adUnitId, int adShowType,
                             @Nullable Map<String, Object> options) {
        long startTime = System.currentTimeMillis();
        EventReporter5.getInstance(appContext)
                .reportType2(adId, adNetwork, adUnitId, adShowType, options);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009072L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards unchanged to EventReporter5.logPageType1; same argument list as reportAdEvent but a
     * different target method.
     */
    public void reportAdClick(NamedValue eventType, String eventId, String eventCategory,
                              int eventCode, @Nullable Map<String, Object> params, Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        EventReporter5.getInstance(appContext)
                .logPageType1(eventType, eventId, eventCategory, eventCode, params, extras);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009072L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gives up with a warning when the URL is null or empty or the timestamp is zero or negative;
     * trackUrl("x", 0) stops here. Otherwise it goes on to the same-day check below.
     */
    public void trackUrl(String url, long timestamp) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(url) || timestamp <= 0) {
            LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009073L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Only URLs stamped on the current day are requested
        if (!isSameDay(timestamp)) {
            LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009073L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // buildUpon keeps the URL's existing query, and appendQueryParameter adds new pairs even
        // if a key is already present, so repeated keys are possible.
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The current time in milliseconds goes in as a parameter, so two requests for the same
        // URL produce different strings.
        builder.appendQueryParameter(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                String.valueOf(System.currentTimeMillis()));
        String urlString = builder.build().toString();
        LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{})
                + urlString);
        // The finished URL is logged and then handed to the JsonStore's request method.
        eventQueue.request(urlString);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009073L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a key and value as a two-field event; if a put throws, the exception is printed and
     * the event is still sent with the fields already added.
     */
    public void reportKeyValue(String key, String value) {
        long startTime = System.currentTimeMillis();
        JSONObject eventData = new JSONObject();
        try {
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009073L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Central gate for most events: isFrozen is read afresh on each call, so the same event is
     * queued or saved depending on the state at that moment. A null eventData is passed through as
     * is, which sendEmptyEvent and sendMapEvent rely on.
     */
    public void sendEvent(String eventName, JSONObject eventData) {
        long startTime = System.currentTimeMillis();
        if (ModuleRegistry.getModule(AppConfig2.class).isFrozen()) {
            queueEvent(eventName, eventData);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009072L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            eventQueue.saveInBackground(eventName, eventData);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009072L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Adds the name to the caller's own object, so the caller sees the extra key afterwards; a
     * null object is replaced by an empty one first.
     */
    public void reportJsonEvent(String name, JSONObject properties) {
        long startTime = System.currentTimeMillis();
        try {
            if (properties == null) {
                properties = new JSONObject();
            }
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    name);
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009073L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportAdInfo(int crequest, String adPosition, String adNetwork,
                             String adRequestId, String aordId) {
        long startTime = System.currentTimeMillis();
        EventReporter5.getInstance(appContext)
                .reportWithCallbacks(crequest, adPosition, adNetwork, adRequestId, aordId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009072L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends nothing when the event is null or empty; the two optional fields are added only when
     * non-empty, so their keys are absent rather than blank.
     */
    public void reportUserEvent(String extra2, String event, String extra) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(event)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009072L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    event);
            if (!TextUtils.isEmpty(extra)) {
                eventData.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        extra);
            }

            if (!TextUtils.isEmpty(extra2)) {
                eventData.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        extra2);
            }

            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009072L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportAdImpression(NamedValue eventType, String eventId, String eventCategory,
                                   int eventCode, @Nullable Map<String, Object> params) {
        long startTime = System.currentTimeMillis();
        EventReporter5.getInstance(appContext)
                .reportPageEvent0(eventType, eventId, eventCategory, eventCode, params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009072L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports nothing; it only starts and reads a timer.
     */
    public void noOpReport() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009073L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converts the map with the JSONObject(Map) constructor; a null map sends a null payload, and
     * any exception during conversion or sending is printed, with nothing further done.
     */
    public void sendMapEvent(String eventName, Map<?, ?> properties) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject =
                    properties == null ? null : new JSONObject(properties);
            sendEvent(eventName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009072L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a fixed event name with a null payload through sendEvent.
     */
    public void sendEmptyEvent() {
        long startTime = System.currentTimeMillis();
        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009073L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a one-field event holding the name.
     */
    public void reportNamedEvent(String name) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009073L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportAdShow(NamedValue eventType, String adSource, String adPosition, int eventCode,
                             @Nullable Map<String, Object> params) {
        long startTime = System.currentTimeMillis();
        EventReporter5.getInstance(appContext)
                .reportPageEvent1(eventType, adSource, adPosition, eventCode, params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009072L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The time is stored as a JSON number (long), not as a string, next to the name.
     */
    public void reportTimedEvent(String name, long time) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009072L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With true the call does nothing at all; with false it replays held events and flushes
     * EventTracker4.
     */
    public void flushPendingEvents(boolean optimizedFlush) {
        long startTime = System.currentTimeMillis();
        if (!optimizedFlush) {
            if (pendingEvents != null) {
                // Each held event goes back through sendEvent, which checks isFrozen again, so
                // events reach the JsonStore only if the freeze has ended by this point.
                for (PendingEvent event : pendingEvents) {
                    sendEvent(event.eventName, event.eventData);
                }
                // Cleared after the loop so each held event is sent once.
                pendingEvents.clear();
            }
            // Runs even when no events were ever queued.
            EventTracker4.getInstance(appContext).flush();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009073L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Collects ad fields, the current city and optional extras into one event. adNetwork must not
     * be null, since getDisplayName is called on it; the user info may be null.
     */
    public void reportFullAdEvent(int eventType, NamedValue adNetwork, String adUnitId, String sourceInfo,
                                  long timestamp, Map<String, Object> extraInfo) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            eventData.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adNetwork.getDisplayName());
            eventData.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId);
            eventData.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    sourceInfo);

            UserInfo userInfo = ModuleRegistry.getModule(UserService2.class).getUserInfo();
            String currentCity = userInfo != null ? userInfo.getCurrentCity() : null;
            // With no user or no city the value is null, and org.json's put with a null value
            // removes the key, so the event then has no city field.
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);

            // Only positive timestamps are written; for 0 or negative values the key is left out.
            if (timestamp > 0) {
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            }

            // Extras are put last, so an extra with the same key as a fixed field overwrites that
            // field.
            if (extraInfo != null) {
                for (Map.Entry<String, Object> entry : extraInfo.entrySet()) {
                    eventData.put(entry.getKey(), entry.getValue());
                }
            }

            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009072L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like reportTaggedEvent without the pending tag: the params field is added only when
     * non-empty, and the same object goes to both sendEvent and StatsSender.
     */
    public void reportOptionalEvent(String mediaSource, String params) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    mediaSource);
            if (!TextUtils.isEmpty(params)) {
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            }
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    eventData);
            StatsSender.getInstance()
                    .report(appContext,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009072L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The status is stored as a number; a null adPosition or adNetwork leaves its key out, because
     * put with null removes the mapping, and sourceInfo is added only when non-empty.
     */
    public void reportStatusEvent(int status, String adPosition, String adNetwork, String sourceInfo) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    status);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adPosition);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adNetwork);
            if (!TextUtils.isEmpty(sourceInfo)) {
                eventData.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        sourceInfo);
            }
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009072L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same steps as reportJsonEvent, under a different fixed key and event name; the caller's
     * payload is modified in place.
     */
    public void reportEventWithPayload(String eventName, JSONObject payload) {
        long startTime = System.currentTimeMillis();
        try {
            if (payload == null) {
                payload = new JSONObject();
            }
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009073L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Inner (non-static) class, so each instance also keeps a reference to its AdReporter; the
     * JSONObject is stored by reference, so changes the caller makes before a flush are what gets
     * sent.
     */
    public class PendingEvent {

        public String eventName;
        public JSONObject eventData;

        public PendingEvent(String eventName, JSONObject eventData) {
            this.eventName = eventName;
            this.eventData = eventData;
        }
    }
}
