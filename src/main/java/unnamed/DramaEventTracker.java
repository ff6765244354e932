/*
 * Builds analytics events and hands them to the Sensors Data SDK. Each public track method calls
 * buildBaseProperties with a numeric state code and a decoded label. That call adds the shared
 * user fields: a preference flag, the cached balance and the cached lottery state. The method may
 * then add drama or ad fields before sendEvent submits the object under one decoded event name. A
 * red packet price reported before resumeTracking is held in static fields and sent once
 * resumeTracking runs, and reset returns that gate to its starting state. Any JSONException drops
 * the event silently.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DramaEventTracker {
    /**
     * Holds only the latest deferred price. A second call to trackRedpacketPrice before resume
     * overwrites the first, so at most one deferred price event goes out per resume.
     */
    private static double pendingRedpacketPrice;
    /**
     * Stays false until resumeTracking runs, and again after reset. While it is false, red packet
     * prices are parked instead of tracked.
     */
    private static AtomicBoolean resumed = new AtomicBoolean(false);
    /**
     * True only while pendingRedpacketPrice holds a value that has not been sent.
     */
    private static AtomicBoolean pendingReport = new AtomicBoolean(false);

    public static void trackDramaItem(DramaInfo dramaItem) {
        JSONObject properties = null;
        try {
            properties = buildBaseProperties(5, StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(attachDramaItem(properties, dramaItem));
        } catch (JSONException e) {
        }
    }

    /** The app was brought back by the relaunch alarm (DramaMainBusinessService). */
    public static void trackRelaunch() {
        JSONObject properties = null;
        try {
            properties = buildBaseProperties(14, StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /** The app came to the foreground within seconds of the relaunch alarm. */
    public static void trackQuickResume() {
        JSONObject properties = null;
        try {
            properties = buildBaseProperties(15, StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackOpenEvent() {
        JSONObject properties = null;
        try {
            properties = buildBaseProperties(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    public static void resumeTracking() {
        JSONObject properties = null;
        try {
            properties = buildBaseProperties(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(properties);
        } catch (JSONException e) {
        }
        // This flag must be set before the flush below. Otherwise trackRedpacketPrice would still
        // see resumed as false and park the price again instead of sending it.
        resumed.set(true);
        // Flush a red packet price that arrived before tracking was resumed.
        if (pendingReport.compareAndSet(true, false)) {
            trackRedpacketPrice(pendingRedpacketPrice);
        }
    }

    /**
     * 弹窗显示
     */
    public static void trackPopupShow(String popName, DramaInfo dramaItem) {
        JSONObject properties = null;
        try {
            properties = buildBaseProperties(50, StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties = attachDramaItem(properties, dramaItem);
            // If dramaItem is null, attachDramaItem leaves the object as it is, so the popup name
            // is still added and the event is still sent.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Builds the fields shared by every event. The balance is added only when both the cached
     * profile and its balance info are non-null. The lottery state is added only when it is
     * positive, so 0 is left out and 3 is put. org.json rejects a NaN or infinite double in put,
     * so a non-finite balance throws JSONException and the caller drops the whole event.
     */
    private static JSONObject buildBaseProperties(int activityStateValue, String activityState) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppPrefs.getInstance().hasValidValue());
        UserProfile userProfile = DataCenter.Companion.getInstance().getDramaIndexByCache();
        if (userProfile != null) {
            UserProfile.BalanceInfo balanceInfo = userProfile.balanceInfo;
            if (balanceInfo != null) {
                double balance = balanceInfo.balance;
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), balance);
            }
        }
        int int1 = DataCenter.Companion.getInstance().getCachedLotteryState();
        if (int1>0){
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), int1);
        }
        return properties;
    }

    public static void trackDramaClose() {
        JSONObject properties = null;
        try {
            properties = buildBaseProperties(11, StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackRedpacketPrice(double redpacketPrice) {
        // Deferred until resumeTracking() has run.
        if (!resumed.get()) {
            pendingRedpacketPrice = redpacketPrice;
            pendingReport.set(true);
            return;
        }
        JSONObject properties;
        try {
            properties = buildBaseProperties(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), redpacketPrice);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Every code is tracked under the same event name, so events are told apart only by the state
     * properties that buildBaseProperties adds.
     */
    private static void sendEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String debugInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
            debugInfo += JsonUtils.formatJson(properties.toString());
        }
    }

    public static void trackDramaClick(DramaInfo dramaItem){
        JSONObject properties = null;
        try {
            properties = buildBaseProperties(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties = attachDramaItem(properties, dramaItem);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackDramaFinish() {
        JSONObject properties = null;
        try {
            properties = buildBaseProperties(13, StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 弹窗按钮点击
     */
    public static void trackPopupButtonClick(String popName, String popButton,DramaInfo dramaItem) {
        JSONObject properties = null;
        try {
            properties = buildBaseProperties(51, StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties = attachDramaItem(properties, dramaItem);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    public static void reset() {
        // Clearing pendingReport also discards a parked price, so that price is not sent after the
        // next resumeTracking.
        resumed.set(false);
        pendingReport.set(false);
        pendingRedpacketPrice = 0;
    }

    public static void trackAdCloseWithDuration(String adposId, String adCloseState, long actionTimeMiss) {
        try {
            // Uses the same code 12 as trackAdClose and adds a converted duration on top of the ad
            // fields.
            JSONObject properties = buildBaseProperties(12, StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adposId);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCloseState);
            // The duration's decimal string is passed to DecimalUtils.divideStrings together with
            // a decoded divisor and 1. The quotient is then formatted before it is put.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DecimalUtils.formatNumberString(DecimalUtils.divideStrings(String.valueOf(actionTimeMiss), StringDecoder.decode(new byte[]{}, new byte[]{}), 1)));
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Adds the item's id, as a string, and its title to the given object, then returns that same
     * object. If either argument is null the object comes back unchanged, so callers may pass a
     * null item.
     */
    private static JSONObject attachDramaItem(JSONObject jsonObject, DramaInfo dramaItem) throws JSONException {
        if (dramaItem != null && jsonObject != null) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.getIdText()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getTitle());
        }
        return jsonObject;
    }

    public static void trackAdClose(String adposId, String adCloseState) {
        try {
            JSONObject properties = buildBaseProperties(12, StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adposId);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCloseState);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }
}
