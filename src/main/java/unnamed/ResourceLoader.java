/*
 * Loads one ad source, chosen by key, through an adapter from AdSourceManager, but only after
 * checking the context, the app configuration, the adapter type and a minimum version. Callers set
 * it up with the chaining setters setSource and setMinVersion, then call load. isLoaded later
 * reports whether load passed every check and the adapter reports itself paused, and handleResult
 * lets a later empty configuration clear that state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class ResourceLoader {

    private final String key;
    /**
     * Used only to make the version-rejection report more informative.
     */
    private String source;
    /**
     * Set to true only when load passes all its checks; only handleResult, given an empty config,
     * clears it.
     */
    private boolean loaded;
    /**
     * Integer.MIN_VALUE lets the version check in load pass for any target code until
     * setMinVersion is called.
     */
    private int minVersion = Integer.MIN_VALUE;
    /**
     * Assigned on every load that reaches the adapter lookup, even when a later check rejects that
     * adapter.
     */
    private AdProvider loader;

    public ResourceLoader(String key) {
        this.key = key;
        loaded = false;
    }

    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        // All three must hold, so a loader that passed load but reports isPaused as false reads as
        // not loaded.
        boolean result = loaded && loader != null && loader.isPaused();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015332L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ResourceLoader setSource(String source) {
        long startTime = System.currentTimeMillis();
        this.source = source;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015332L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public void handleResult(String configStr, String errorMsg) {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike; a non-empty configStr leaves loaded as it
        // is, so this method can only clear the flag.
        if (TextUtils.isEmpty(configStr)) {
            LogUtil.logErrorAndReport(errorMsg);
            loaded = false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015332L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void load(Context context) {
        long startTime = System.currentTimeMillis();
        AdConfig2 appConfig = SdkCore.getAppConfig();
        // A null context returns without any report, unlike the other early exits.
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204015332L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else if (appConfig == null) {
            LogUtil.logErrorAndReport(StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204015332L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Source configuration is initialised before the adapter is requested from the manager.
        AdSourceConfigManager.init(context);
        loader = AdSourceManager.getInstance(appConfig).getAdapter(key);
        if (loader == null) {
            LogUtil.logErrorAndReport(StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204015332L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // These two adapter types are reported and turned away by this loader.
        if (loader instanceof DefaultAdHandler || loader instanceof NamedAdStrategy) {
            LogUtil.logErrorAndReport(StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204015332L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // When the key has no version info, the minimum-version check is skipped.
        AdVersionRegistry.VersionInfo param = AdVersionRegistry.loadVersionInfo(key);
        // With minVersion 300, a target code of 250 is reported along with source and load stops;
        // a code of 300 or more passes.
        if (param != null && param.getTargetCode() < minVersion) {
            LogUtil.logErrorAndReport(StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204015332L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The flag is set before the pause test, so an adapter that is already paused counts as
        // loaded without a new startLoad call.
        loaded = true;
        if (loader.isPaused()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204015332L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loader.startLoad(context, appConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015332L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ResourceLoader setMinVersion(int minVersion) {
        long startTime = System.currentTimeMillis();
        this.minVersion = minVersion;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015332L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }
}
