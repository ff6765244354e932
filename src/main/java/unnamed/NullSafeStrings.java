package unnamed;

/** Null-safe string helpers of the request builders. */
public final class NullSafeStrings {
    private NullSafeStrings() {
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
