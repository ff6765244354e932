/*
 * Holds fixed values for one ad type: a debug flag set to false, three strings from
 * StringDecoder.decode, and the type id 3001.
 */
package unnamed;

public final class AdConstants4 {
    public static final boolean DEBUG_ENABLED = false;
    public static final String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int AD_TYPE_ID = 3001;
}
