package unnamed;

/**
 * The ad SDK's config manager, written from its callers (it exists nowhere in the first commit): holds the
 * privacy switch that, while on, keeps the ad networks from starting (AdSourceManager) and lets the privacy
 * policy be shown (PrivacyPolicyManager). Off until a config turns it on.
 */
public class ConfigManager {

    private static volatile ConfigManager instance;

    private volatile boolean enabledFlag;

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
}
