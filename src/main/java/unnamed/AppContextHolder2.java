package unnamed;

/** Holds the app's configuration (set by the application at start); AppHelper reaches the application through it. */
public final class AppContextHolder2 {

    private static final AppContextHolder2 INSTANCE = new AppContextHolder2();

    private AppConfigSource config;

    private AppContextHolder2() {
    }

    public static AppContextHolder2 getInstance() {
        return INSTANCE;
    }

    public void init(AppConfigSource config) {
        this.config = config;
    }

    public AppConfigSource getContext() {
        return config;
    }

    public AppConfigSource getConfig() {
        return config;
    }
}
