/*
 * Keeps, in memory only, the last time in milliseconds at which each named event was recorded,
 * behind a lazily created singleton; values are lost when the process ends.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimestampStore {
    /**
     * volatile, so a thread passing the unlocked check sees a fully built store.
     */
    private static volatile TimestampStore instance;
    /**
     * ConcurrentHashMap lets any thread record and read without extra locking; it rejects null
     * keys, which is why both methods check for null names.
     */
    private Map<String, Long> timestamps = new ConcurrentHashMap<>();

    public static TimestampStore getInstance() {
        long start_time = System.currentTimeMillis();
        try {
        if (instance == null) {
            synchronized (TimestampStore.class) {
                if (instance == null) {
                    instance = new TimestampStore();
                }
            }
        }
        return instance;
        } finally {
            long end_time = System.currentTimeMillis();
            long cost = end_time - start_time;
            if (cost > 1716204009110L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public long getTimestamp(String eventName) {
        long start_time = System.currentTimeMillis();
        try {
            // A null name and a name never recorded both read as 0, so callers cannot tell them
            // apart.
            if (eventName == null) {
                return 0;
            }
            Long timestamp = timestamps.get(eventName);
            return timestamp != null ? timestamp : 0;
        } finally {
            long end_time = System.currentTimeMillis();
            long cost = end_time - start_time;
            if (cost > 1716204009110L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public void recordTimestamp(String eventName) {
        long start_time = System.currentTimeMillis();
        try {
            if (eventName != null) {
                // Overwrites any earlier time for the same name.
                timestamps.put(eventName, System.currentTimeMillis());
            }
        } finally {
            long end_time = System.currentTimeMillis();
            long cost = end_time - start_time;
            if (cost > 1716204009110L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
