package unnamed;

/** Holds the app's configuration (set by the application at start); AppHelper reaches the application through it. */
public final class AppContextHolder2 {

    private static final AppContextHolder2 INSTANCE = new AppContextHolder2();

    private AppConfigSource config;
    private ProductConstants constants;

    private AppContextHolder2() {
    }

    public static AppContextHolder2 getInstance() {
        return INSTANCE;
    }

    public void init(AppConfigSource config) {
        this.config = config;
        this.constants = new ProductConstants(config);
    }

    public AppConfigSource getContext() {
        return config;
    }

    /** The product's numbered constants (ProviderConstants). */
    public ProductConstants getConfig() {
        return constants;
    }
}
