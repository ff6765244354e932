/*
 * Holds fixed build settings as constants: three strings decoded at class load, a debug flag set
 * to false, and an integer version code.
 */
package unnamed;

public final class AppConstants6 {

    public static final String BASE_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final boolean DEBUG = false;

    public static final String APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int VERSION_CODE = 3010318;

}
