package unnamed;

/**
 * The SDK's run settings as {@code SessionManager.waitForSession} reads them: whether the session check is
 * skipped, which the app's SDK config asks for ({@link AdConfig2#isSkipRequested()}).
 */
public class SdkSettings {

    private static final SdkSettings instance = new SdkSettings();

    public static SdkSettings getInstance() {
        return instance;
    }

    public boolean shouldSkipCheck() {
        AdConfig2 config = SdkCore.getAppConfig();
        return config != null && config.isSkipRequested();
    }
}
