/*
 * Holds compile-time flags and a version number, plus three strings produced by
 * StringDecoder.decode once when the class initializes.
 */
package unnamed;

public final class Constants8 {
    public static final boolean DEBUG_ENABLED = false;
    public static final int CODE_VERSION = 30042;
    public static final String TEXT_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
