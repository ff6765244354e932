/*
 * Holds app-wide constants: a version code, a debug switch, and three key strings that
 * StringDecoder.decode builds from byte arrays when the class loads.
 */
package unnamed;

public final class AppConstants {

    public final static int VERSION_CODE = 1000200;
    public final static boolean DEBUG = false;

    public final static String PRIMARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String SECONDARY_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public final static String TERTIARY_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

}
