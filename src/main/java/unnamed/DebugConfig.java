package unnamed;

/** Build/debug switches of the app: this is a release build (debug off, production environment 0). */
public class DebugConfig {

    public static final int ENV_PRODUCTION = 0;

    public static boolean isDebug() {
        return false;
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isEnabled() {
        return isDebug();
    }

    public static boolean isLoggingEnabled() {
        return isDebug();
    }

    public static int getEnvironment() {
        return ENV_PRODUCTION;
    }

    public static int environment() {
        return getEnvironment();
    }
}
