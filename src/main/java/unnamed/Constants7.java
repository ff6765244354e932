/*
 * Holds shared constants: a request code, a debug flag fixed to false, and three string keys
 * produced by IIi1Ill.li1llI1ll at class initialization.
 */
package unnamed;

/** 常量 */
public final class Constants7 {


    public static final int REQUEST_CODE = 3001;

    public static final boolean DEBUG_ENABLED = false;

    public static final String KEY_PRIMARY = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    public static final String KEY_SECONDARY = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    public static final String KEY_TERTIARY = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

}
