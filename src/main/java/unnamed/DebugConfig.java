package unnamed;

/**
 * Build switches: this is a release build, so the debug menus, debug logs and debug behaviour are off,
 * and the servers are the production environment (0).
 */
public final class DebugConfig {

    private static final boolean DEBUG = false;
    private static final int ENVIRONMENT_PRODUCTION = 0;

    private DebugConfig() {
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isEnabled() {
        return DEBUG;
    }

    public static boolean isDebugMode() {
        return DEBUG;
    }

    public static boolean isDebugEnabled() {
        return DEBUG;
    }

    public static boolean isLoggingEnabled() {
        return DEBUG;
    }

    public static int getEnvironment() {
        return ENVIRONMENT_PRODUCTION;
    }

    public static int environment() {
        return ENVIRONMENT_PRODUCTION;
    }
}
