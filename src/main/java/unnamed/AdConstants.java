/*
 * Holds fixed build-wide values: a debug switch set to false, a build number, and three strings
 * that StringDecoder.decode produces when the class initializes.
 */
package unnamed;

public final class AdConstants {
    public static final boolean DEBUG = false;

    public static final String ENCRYPTED_VALUE_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCRYPTED_VALUE_2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ENCRYPTED_VALUE_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int BUILD_NUMBER = 30042;
}
