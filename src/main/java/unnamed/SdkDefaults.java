/*
 * Holds constants: debug fixed to false, plus a base URL and API host decoded at class
 * initialization.
 */
package unnamed;

public final class SdkDefaults {

    public static final boolean debug = false;

    public static final String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String apiHost = StringDecoder.decode(new byte[]{}, new byte[]{});
}
