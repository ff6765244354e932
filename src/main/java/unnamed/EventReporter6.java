package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/**
 * Reports the ad framework's records (errors, load results, bids) as tracking events through
 * {@link SdkCore#trackEvent}: each record is serialized to JSON and sent under its own type's name.
 */
public final class EventReporter6 {
    /** Log tag of the ad reports. */
    public static final String logKey = "EventReporter6";

    private EventReporter6() {
    }

    /** Sends a record (a bean) as one event, its fields as the event's properties. */
    public static void uploadSerialized(Object record) {
        if (record == null) {
            return;
        }
        try {
            SdkCore.trackEvent(record.getClass().getSimpleName(), new JSONObject(JSON.toJSONString(record)));
        } catch (Exception e) {
            LogHelper.info(logKey, String.valueOf(e.getMessage()));
        }
    }

    /** A bid's outcome: whether this source won and the price (cents) it won or lost at. */
    public static void reportResult(AdStatInfo statInfo, boolean won, int priceCents) {
        try {
            JSONObject properties = new JSONObject(JSON.toJSONString(statInfo));
            properties.put("won", won);
            properties.put("priceCents", priceCents);
            SdkCore.trackEvent("BidResult", properties);
        } catch (Exception e) {
            LogHelper.info(logKey, String.valueOf(e.getMessage()));
        }
    }
}
