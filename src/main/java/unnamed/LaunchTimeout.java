package unnamed;

/**
 * The launch timeout: how long the launch may still wait before it goes on. A dialog shown during the
 * launch (the privacy policy) extends it by the time it asks for.
 */
public final class LaunchTimeout {
    private static long deadline;

    private LaunchTimeout() {
    }

    /** Moves the deadline {@code millis} past the later of now and the current deadline. */
    public static synchronized void extend(long millis) {
        deadline = Math.max(deadline, System.currentTimeMillis()) + millis;
    }
}
