/*
 * Keeps one process-wide table of ad source ID configurations keyed by source ID, loaded from
 * AdCacheStore. init creates the single instance on its first call and, on every call, replaces
 * the instance's map with whatever the cache returns. reset just reruns init, and clear empties
 * the current map before reloading. getInstance throws until init has run once, and the two lookup
 * methods guard against a null map, so callers get an empty map or null instead.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {
    /**
     * Set only by init and never put back to null, so getInstance uses null here to detect that
     * init has not yet run.
     */
    private static AdSourceConfigManager instance = null;
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Replaced wholesale on each init call, so this starting empty map lasts only until the first
     * load; it becomes null if the cache returns null.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap();

    private AdSourceConfigManager() {}

    @Deprecated
    public static void init(Context context) {
        long startTime = System.currentTimeMillis();
        // Later calls reuse the existing instance and only refresh its map.
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }
        instance.configs = AdCacheStore.getAdSourceIdConfigs();
        LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clear() {
        long startTime = System.currentTimeMillis();
        AdSourceConfigManager adSourceConfigManager = instance;
        if (adSourceConfigManager != null) {
            // Empties the current map in place before reset swaps in a fresh one, so a caller
            // still holding the old map from getConfigs sees it emptied.
            adSourceConfigManager.configs.clear();
        }
        // Runs even when no instance exists, so clear also works as a first initialization.
        reset();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reset() {
        long startTime = System.currentTimeMillis();
        init(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdSourceConfigManager getInstance() {
        long startTime = System.currentTimeMillis();
        AdSourceConfigManager adSourceConfigManager = instance;
        // Reached when init has never run; callers get an IllegalStateException instead of null.
        if (adSourceConfigManager == null) {
            IllegalStateException illegalStateException = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009262L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw illegalStateException;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceConfigManager;
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        long startTime = System.currentTimeMillis();
        // The fallback map is built anew on each call and never stored, so entries put into it are
        // lost.
        if (this.configs == null) {
            HashMap map = new HashMap();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009262L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return map;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this.configs;
    }

    public AdSourceIDConfig getConfig(String adSourceId) {
        long startTime = System.currentTimeMillis();
        if (this.configs == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009262L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A missing key returns null without calling get; for example, with a map holding only
        // "a", getConfig("b") ends here, and a key mapped to null also yields null further down.
        if (!this.configs.containsKey(adSourceId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009262L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdSourceIDConfig adSourceIDConfig = this.configs.get(adSourceId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceIDConfig;
    }
}
