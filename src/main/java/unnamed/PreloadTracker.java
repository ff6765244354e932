package unnamed;

/** When the preload of the ad positions started (uptime ms), for the load-time reports. */
public final class PreloadTracker {
    private static volatile long startUptime;

    private PreloadTracker() {
    }

    public static void markStart() {
        startUptime = android.os.SystemClock.uptimeMillis();
    }
}
