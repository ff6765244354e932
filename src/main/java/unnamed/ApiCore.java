package unnamed;

/**
 * Holds the WeChat app id that WeChat sign-in and its answers are registered with; {@code clearAdCache} is the
 * name its callers ({@link WxAuthHandler}, WXEntryActivity) read it by. The id is not in this source: empty.
 */
public final class ApiCore {

    private static final ApiCore INSTANCE = new ApiCore();

    private ApiCore() {
    }

    public static ApiCore getInstance() {
        return INSTANCE;
    }

    /** The WeChat app id. */
    public String clearAdCache() {
        return "";
    }
}
