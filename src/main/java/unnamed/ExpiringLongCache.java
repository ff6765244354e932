/*
 * Keeps a long value in a PreferenceStore and serves it from a field, rereading the store only
 * when the current time minus that field exceeds 30000 ms. The constructor opens the store with
 * SdkCore.getAppContext(), so SdkCore must have a context before this class is built.
 * setCachedValue writes the value through to the store and updates the field.
 */
package unnamed;

public class ExpiringLongCache {

    /**
     * Thirty seconds in milliseconds, used for the reload check and returned by getCacheTimeout.
     */
    private static final int CACHE_TIMEOUT_MS = 30000;
    private final PreferenceStore cacheStore;
    /**
     * Starts at 0, so the first getCachedValue call finds current time minus 0 above 30000 and
     * reads the store.
     */
    private long lastFetchTime = 0;

    public ExpiringLongCache() {
        cacheStore = new PreferenceStore(SdkCore.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getCachedValue() {
        long startTime = System.currentTimeMillis();
        // reload from storage once the held value is older than the timeout
        if (System.currentTimeMillis() - lastFetchTime > CACHE_TIMEOUT_MS) {
            lastFetchTime = cacheStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long value = lastFetchTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public long getCacheTimeout() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return CACHE_TIMEOUT_MS;
    }

    public void setCachedValue(long value) {
        long startTime = System.currentTimeMillis();
        cacheStore.storeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        // Keeps the field in step with what was just stored.
        lastFetchTime = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
