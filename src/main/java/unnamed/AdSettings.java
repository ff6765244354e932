/*
 * Holds compile-time constants: a platform number, a debug flag fixed to false, and three strings
 * that StringDecoder builds from byte arrays at class load.
 */
package unnamed;

public final class AdSettings {

    public static final int platformId = 30042;
    public static final boolean debugEnabled = false;
    public static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  tagName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

}
