/*
 * A plain holder of ad SDK settings and of cache-lookup queries. Most fields are private with a
 * getter and no setter, so only code inside this class, such as the nested builder, can write
 * them. A few setters (closeable, context, description, weight, label, count, cache listener) let
 * loaders fill a plain instance. build() marks an instance as a built SDK config through
 * appConfig, which hasAppConfig reports. getLabelsFor is the only getter that derives a value: it
 * filters labels by prefix. Instances are mutable and unsynchronised, so a config shared between
 * threads needs outside ordering.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad SDK config: app and platform ids, landing pages, switches. The start builds one with
 * {@link AdConfigBuilder} (StartAds) and hands it to {@link SdkCore#init}. Loaders also
 * fill a plain one (title, context, description, weight, label, count) as the query of a cache lookup.
 */
public class AdConfig2 {
    /**
     * Every field starts at its Java default (null, 0 or false) and keeps it until code in this
     * class writes it, so callers of the getters must expect null strings and lists.
     */
    private String adName;
    private String adTitle;
    private boolean adTypeClass;
    private String altLandingUrl;
    private String appName;
    private String appVersion;
    private String appWebKey;
    private String cacheKeyName;
    private String cacheName;
    private String channelId;
    private String description;
    private String displayName;
    private String fallbackUrl;
    private String homeAction;
    private int id;
    private String csjAppId;
    private List<String> labels;
    private String ksAppId;
    private String landingUrl;
    private Class<? extends Activity> launchActivityClass;
    private String mediaId;
    private String mediaType;
    private String packageName;
    private String placementId;
    private String retryPolicy;
    private String sessionInfo;
    private String slotId;
    private int sourceCount;
    private String supportGroupPackages;
    private String token;
    private String baiduAppSid;
    private String shuzilmKey;
    private String appId;
    private String appKey;
    private int channelType;
    /**
     * True only on a config returned by AdConfigBuilder.build(). The public constructor leaves it
     * false, so hasAppConfig tells a built SDK config apart from a plain query config.
     */
    private boolean appConfig;
    private boolean closeable;
    private boolean debugMode;
    private boolean directDownload;
    private boolean disabled;
    private boolean initializing;
    private boolean installCheckEnabled;
    private boolean locationAllowed;
    private boolean logEnabled;
    private boolean newApiEnabled;
    private boolean overrideDefaults;
    private boolean refreshing;
    /**
     * Held as text, so isRetryable returns this string (null unless set), not a boolean.
     */
    private String retryable;
    private boolean skipRequested;
    private boolean toastEnabled;
    private boolean debug;
    private int slotMode;
    private int adSourceId;
    private String slotTag;
    private int enabled;
    private String primarySource;
    private String iconUrl;
    private String defaultSource;
    private String adLabel;
    private Class<?> providerClass;
    private int subtitleIndex;
    private int category;
    private int adCount;
    private String adUrl;
    private String meteorAppId;
    private List<String> mediaTitle;
    /**
     * Together with description, these fields form the lookup query a loader fills through the
     * setters. label, count and queryWeight have setters and no getters in this class.
     */
    private Context context;
    private int count;
    private String label;
    private int queryWeight;

    /**
     * Leaves every field at its default. This is the form loaders use for a query, and its
     * hasAppConfig stays false.
     */
    public AdConfig2() {
    }

    /**
     * Each call makes a new builder, and that builder wraps a new config, so two builders never
     * share state.
     */
    public static AdConfigBuilder builder() {
        return new AdConfigBuilder();
    }

    public String getAdName() {
        return adName;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public boolean getAdTypeClass() {
        return adTypeClass;
    }

    public String getAltLandingUrl() {
        return altLandingUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppWebKey() {
        return appWebKey;
    }

    public String getCacheKeyName() {
        return cacheKeyName;
    }

    public String getCacheName() {
        return cacheName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public String getHomeAction() {
        return homeAction;
    }

    public int getId() {
        return id;
    }

    /** The CSJ (Pangle) ad SDK's app id (SdkInitializer, CsjBiddingAdLoader); none unless one is set. */
    public String getCsjAppId() {
        return csjAppId;
    }

    public List<String> getLabels() {
        return labels;
    }

    /** The Kuaishou ad SDK's app id (KsAdapter); none unless one is set. */
    public String getKsAppId() {
        return ksAppId;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public Class<? extends Activity> getLaunchActivityClass() {
        return launchActivityClass;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getRetryPolicy() {
        return retryPolicy;
    }

    public String getSessionInfo() {
        return sessionInfo;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getSourceCount() {
        return sourceCount;
    }

    public String getSupportGroupPackages() {
        return supportGroupPackages;
    }

    public String getToken() {
        return token;
    }

    /** The Baidu ad SDK's app sid (the Baidu loaders' setAppSid); none unless one is set. */
    public String getBaiduAppSid() {
        return baiduAppSid;
    }

    /** The Shuzilm device-id SDK's app key (cn.shuzilm.core.Main.init); none unless one is set. */
    public String getShuzilmKey() {
        return shuzilmKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getChannelType() {
        return channelType;
    }

    /**
     * Returns a new list of the labels that start with the key, in stored order; the caller may
     * change it without touching labels. A null label list, a null key or a null entry gives no
     * match rather than an exception. Example: labels ["feed_a", "splash", "feed_b"] with key
     * "feed" give ["feed_a", "feed_b"], and key "x" gives an empty list, never null.
     */
    public List<String> getLabelsFor(String key) {
        List<String> result = new ArrayList<>();
        if (labels != null && key != null) {
            for (String label : labels) {
                if (label != null && label.startsWith(key)) {
                    result.add(label);
                }
            }
        }
        return result;
    }

    public boolean hasAppConfig() {
        return appConfig;
    }

    public boolean isCloseable() {
        return closeable;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isDirectDownload() {
        return directDownload;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isInitializing() {
        return initializing;
    }

    public boolean isInstallCheckEnabled() {
        return installCheckEnabled;
    }

    public boolean isLocationAllowed() {
        return locationAllowed;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isNewApiEnabled() {
        return newApiEnabled;
    }

    public boolean isOverrideDefaults() {
        return overrideDefaults;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Despite the is-prefix, the result is the stored string, not a flag.
     */
    public String isRetryable() {
        return retryable;
    }

    public boolean isSkipRequested() {
        return skipRequested;
    }

    public boolean isToastEnabled() {
        return toastEnabled;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Writes the same field isCloseable reads, so a loader can change it on a config it already
     * holds.
     */
    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Overwrites the field getDescription returns; a null argument clears it.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Stores the weight in queryWeight, a field separate from id, priority, count and sourceCount.
     */
    public void setWeight(int weight) {
        this.queryWeight = weight;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** Builder of the SDK config. */
    public static class AdConfigBuilder {
        /**
         * The builder owns one config for its whole life. build() returns that same instance each
         * time, so a second build() gives the same object, and any later change through the
         * builder shows in the config already handed out.
         */
        private final AdConfig2 config = new AdConfig2();

        public AdConfig2 build() {
            // Sets the flag before returning, so even a config built with no other value set
            // reports hasAppConfig as true.
            config.appConfig = true;
            return config;
        }
    }

    /**
     * No setter for this field exists in the class, so it holds whatever code inside the class
     * assigns, and null otherwise.
     */
    private IdCallback idCallback;

    /** Hears whether the Shuzilm device id was had (SdkInitializer2); none unless one is set. */
    public IdCallback getIdCallback() {
        return idCallback;
    }

    /** Hears that the user revoked the privacy policy (the ad caches are dropped then). */
    public interface CacheListener {
        void onRevoked();
    }

    /**
     * Null until setCacheListener is called, so any code that calls onRevoked through it must
     * check for null first.
     */
    private CacheListener cacheListener;

    /** The listener the privacy revoke tells (PrivacyPolicyManager); none unless one is set. */
    public CacheListener getCacheListener() {
        return cacheListener;
    }

    public void setCacheListener(CacheListener cacheListener) {
        this.cacheListener = cacheListener;
    }
}
