/*
 * Build constants for the library: version code 3020000, debugging off, and three names decoded
 * when the class loads.
 */
package unnamed;

public final class AdConstants3 {
    public static final int VERSION_CODE = 3020000;
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String BUILD_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String VERSION_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
}
