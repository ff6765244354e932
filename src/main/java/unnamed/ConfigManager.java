package unnamed;

/**
 * The ad SDK's config manager, written from its callers (it exists nowhere in the first commit): holds the
 * privacy switch that, while on, keeps the ad networks from starting (AdSourceManager) and lets the privacy
 * policy be shown (PrivacyPolicyManager), off until a config turns it on; whether a user session is in force
 * (UserSessionManager); the last device state the permission and device-id code reported.
 */
public class ConfigManager {

    private static volatile ConfigManager instance;

    private volatile boolean enabledFlag;
    private volatile boolean active;
    private volatile int state;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public boolean isEnabledFlag() {
        return enabledFlag;
    }

    /** Set on a signed-in session, cleared when signing in failed. */
    public void setActive(boolean active) {
        this.active = active;
    }

    /** The device state (1..4, as PermissionHelper and DeviceIdManager report it) taken over on the main thread, in call order. */
    public void scheduleStateChange(int state) {
        ThreadHelper.runOnMain(() -> this.state = state);
    }

    // The privacy policy's slot config (PrivacyPolicyManager): fetched from the config server, kept for the process.
    private volatile AdSlotConfig policyConfig;

    public boolean isFeatureEnabled() {
        return policyConfig != null;
    }

    public String getSessionId() {
        AdSlotConfig config = policyConfig;
        return config != null ? config.name : null;
    }

    public void requestAdConfig(final FetchListener listener, boolean force) {
        final AdSlotConfig cached = policyConfig;
        if (cached != null && !force) {
            listener.onFetched(cached);
            return;
        }
        ConfigApiClient.getInstance().fetchData(null, json -> {
            AdSlotConfig config = com.alibaba.fastjson.JSON.parseObject(json.toString(), AdSlotConfig.class);
            if (config == null) {
                config = cached != null ? cached : new AdSlotConfig();
            } else {
                policyConfig = config;
            }
            listener.onFetched(config);
        }, error -> listener.onFetched(cached != null ? cached : new AdSlotConfig()));
    }
}
