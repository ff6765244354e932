/*
 * Build-time settings: a disabled debug flag, three preference strings produced by StringDecoder
 * at class load, and a fixed version code.
 */
package unnamed;

public final class AppConstants5 {

    public static final boolean debugEnabled = false;

    public static final String prefsTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String prefsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int versionCode = 5010326;

}
