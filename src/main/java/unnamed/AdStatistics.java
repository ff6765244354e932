package unnamed;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Counts of the ad chain (how many sources a strategy loaded ...), kept per key and sent as events. */
public final class AdStatistics {
    public static final String KEY_LOADED_COUNT = "loaded_count";
    private static final AdStatistics INSTANCE = new AdStatistics();

    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    private AdStatistics() {
    }

    public static AdStatistics getInstance() {
        return INSTANCE;
    }

    public void recordCount(String key, int count) {
        counts.put(key, count);
        try {
            JSONObject properties = new JSONObject();
            properties.put(key, count);
            SdkCore.trackEvent("AdStatistics", properties);
        } catch (Exception e) {
            LogHelper.info(EventReporter6.logKey, String.valueOf(e.getMessage()));
        }
    }
}
