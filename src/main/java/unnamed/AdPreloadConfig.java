package unnamed;

/**
 * Whether the screens load their ads ahead of use: on once the preload config has started the preload queue
 * ({@link PreLoadManager}).
 */
public final class AdPreloadConfig {
    private static final AdPreloadConfig INSTANCE = new AdPreloadConfig();

    private AdPreloadConfig() {
    }

    public static AdPreloadConfig getInstance() {
        return INSTANCE;
    }

    public boolean isPreloadEnabled() {
        return PreLoadManager.getInstance().isPreloadStarted();
    }
}
