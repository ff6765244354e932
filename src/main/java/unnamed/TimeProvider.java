package unnamed;

/** The app's clock: the server's time as {@link ServerClock} keeps it (the device's until the server's is known). */
public final class TimeProvider {

    private static final TimeProvider INSTANCE = new TimeProvider();

    private TimeProvider() {
    }

    public static TimeProvider getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return ServerClock.getServerTime();
    }
}
