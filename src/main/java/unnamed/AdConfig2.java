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
    private String keyword;
    private List<String> labels;
    private String landingScheme;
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
    private String vipExpireTime;
    private String weight;
    private String appId;
    private String appKey;
    private int channelType;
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
    private Context context;
    private int count;
    private String label;
    private int queryWeight;

    public AdConfig2() {
    }

    public static AdConfigBuilder getPriority() {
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

    public String getKeyword() {
        return keyword;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getLandingScheme() {
        return landingScheme;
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

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public String getWeight() {
        return weight;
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

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    public void setTitle(String title) {
        this.adTitle = title;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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
        private final AdConfig2 config = new AdConfig2();

        public AdConfigBuilder setSlotMode(int value) {
            config.slotMode = value;
            return this;
        }

        public AdConfigBuilder setAdSourceId(int value) {
            config.adSourceId = value;
            return this;
        }

        public AdConfigBuilder setTitle(String value) {
            config.adTitle = value;
            return this;
        }

        public AdConfigBuilder setSlotTag(String value) {
            config.slotTag = value;
            return this;
        }

        public AdConfigBuilder setAdSlot(String value) {
            config.slotId = value;
            return this;
        }

        public AdConfigBuilder setMetaId(String value) {
            config.mediaId = value;
            return this;
        }

        public AdConfigBuilder setAppId(String value) {
            config.appId = value;
            return this;
        }

        public AdConfigBuilder setChannelName(String value) {
            config.channelId = value;
            return this;
        }

        public AdConfigBuilder setPlacementId(String value) {
            config.placementId = value;
            return this;
        }

        public AdConfigBuilder setSourceType(int value) {
            config.channelType = value;
            return this;
        }

        public AdConfigBuilder setEnabled(int value) {
            config.enabled = value;
            return this;
        }

        public AdConfigBuilder setAdName(String value) {
            config.appName = value;
            return this;
        }

        public AdConfigBuilder setDeepLink(String value) {
            config.homeAction = value;
            return this;
        }

        public AdConfigBuilder setAppVersion(String value) {
            config.appVersion = value;
            return this;
        }

        public AdConfigBuilder setLandingUrl(String value) {
            config.landingUrl = value;
            return this;
        }

        public AdConfigBuilder setPrimarySource(String value) {
            config.primarySource = value;
            return this;
        }

        public AdConfigBuilder setIconUrl(String value) {
            config.iconUrl = value;
            return this;
        }

        public AdConfigBuilder setLandingScheme(String value) {
            config.landingScheme = value;
            return this;
        }

        public AdConfigBuilder setDefaultSource(String value) {
            config.defaultSource = value;
            return this;
        }

        public AdConfigBuilder setAppKey(String value) {
            config.appKey = value;
            return this;
        }

        public AdConfigBuilder setAdLabel(String value) {
            config.adLabel = value;
            return this;
        }

        public AdConfigBuilder setProviderClass(Class<?> value) {
            config.providerClass = value;
            return this;
        }

        public AdConfigBuilder setSourceEnabled(boolean value) {
            config.debug = value;
            return this;
        }

        public AdConfigBuilder setDebugEnabled(boolean value) {
            config.logEnabled = value;
            return this;
        }

        public AdConfigBuilder setActivityClass(Class<? extends Activity> value) {
            config.launchActivityClass = value;
            return this;
        }

        public AdConfigBuilder setAdTypeClass(boolean value) {
            config.adTypeClass = value;
            return this;
        }

        public AdConfigBuilder setSubtitleIndex(int value) {
            config.subtitleIndex = value;
            return this;
        }

        public AdConfigBuilder setCategory(int value) {
            config.category = value;
            return this;
        }

        public AdConfigBuilder setMediaTitle(List<String> value) {
            config.mediaTitle = value;
            return this;
        }

        public AdConfigBuilder setAdCount(int value) {
            config.adCount = value;
            return this;
        }

        public AdConfigBuilder setAdUrl(String value) {
            config.adUrl = value;
            return this;
        }

        public AdConfigBuilder setCacheName(String value) {
            config.cacheName = value;
            return this;
        }

        public AdConfigBuilder meteorAppId(String value) {
            config.meteorAppId = value;
            return this;
        }

        public AdConfig2 build() {
            config.appConfig = true;
            return config;
        }
    }

    // part: innerbuy-other
    private IdCallback strategy;

    /** Hears whether the Shuzilm device id was had (SdkInitializer2); none unless one is set. */
    public IdCallback getStrategy() {
        return strategy;
    }

    // part: ads-core
    /** Hears that the user revoked the privacy policy (the ad caches are dropped then). */
    public interface CacheListener {
        void onRevoked();
    }

    private CacheListener cacheListener;

    /** The listener the privacy revoke tells (PrivacyPolicyManager); none unless one is set. */
    public CacheListener getCacheListener() {
        return cacheListener;
    }

    public void setCacheListener(CacheListener cacheListener) {
        this.cacheListener = cacheListener;
    }
}
