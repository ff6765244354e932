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

    /** How long a config request took (answer time minus start time, ms) and its outcome. */
    public static void logElapsed(AdPositionConfig record) {
        trackPair("ConfigRequest", "elapsed", record.getInterval() - record.getDeadline(), "result", record.getLevel2());
    }

    /** Sends one key and value as an event (the position and the chain key it showed from). */
    public static void uploadKeyValue(String key, String value) {
        trackPair("AdKeyValue", "key", key, "value", value);
    }

    /** Copies the position config's limits (eCPM limit, fill target, show limit) into a report record. */
    public static void applyLimitConfig(AdPositionConfig record, com.talratra.guang.adcore.ad.data.PositionConfigBean bean) {
        if (record == null || bean == null) {
            return;
        }
        record.setMaxCount(bean.getEcpmLimit());
        record.setFillTargetNum(bean.getFillAdTargetNum());
        record.setCount2(bean.getShowLimit());
    }

    /** A load's report record with its start, end (uptime) and load time. */
    public static void reportFullEvent(AdPositionConfig record, long start, long end, long loadTime) {
        if (record == null) {
            return;
        }
        record.setStartTime(start);
        record.setEndTime(end);
        record.setRemaining2(loadTime);
        uploadSerialized(record);
    }

    /** A position's report record with the strategy it loaded under and an error code and message. */
    public static void sendReport(AdPositionConfig record, Object strategy, int code, String message) {
        if (record == null) {
            return;
        }
        record.setLevel2(code);
        record.setTitle2(message);
        uploadSerialized(record);
        if (strategy != null) {
            uploadSerialized(strategy);
        }
    }

    /** A report record with an event code (1 skipped, 2 used ...). */
    public static void reportEventWithCode(AdPositionConfig record, int code) {
        reportStatus(record, code, null);
    }

    /** A report record with a status code and message. */
    public static void reportStatus(AdPositionConfig record, int code, String message) {
        if (record == null) {
            return;
        }
        record.setLevel2(code);
        if (message != null) {
            record.setTitle2(message);
        }
        uploadSerialized(record);
    }

    /** A code and a text as one event. */
    public static void uploadIntAndString(int code, String text) {
        trackPair("AdCode", "code", code, "text", text);
    }

    /** Sends one event with two properties. */
    private static void trackPair(String event, String key1, Object value1, String key2, Object value2) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(key1, value1);
            properties.put(key2, value2);
            SdkCore.trackEvent(event, properties);
        } catch (Exception e) {
            LogHelper.info(logKey, String.valueOf(e.getMessage()));
        }
    }

    /** A loader's failure: its report record, the position key, the result code and the platform. */
    public static void reportFailure(AdPositionConfig record, String positionKey, int code, String platform) {
        if (record == null) {
            return;
        }
        record.setPositionKey(positionKey);
        record.setSourceName(platform);
        reportStatus(record, code, null);
    }
}
