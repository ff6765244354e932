/*
 * Holds build constants and three preference keys; StringDecoder produces the keys once, when the
 * class is initialized, rather than writing them as literals.
 */
package unnamed;

public final class AppConstants4 {

    public static final int VERSION_CODE = 3020142;

    public static final boolean DEBUG_ENABLED = false;

    public static final String PREF_KEY_PRIMARY = StringDecoder.decode(
        new byte[]{}, new byte[]{}
    );
    public static final String PREF_KEY_SECONDARY = StringDecoder.decode(
        new byte[]{}, new byte[]{}
    );
    public static final String PREF_KEY_TERTIARY = StringDecoder.decode(
        new byte[]{}, new byte[]{}
    );
}
