/*
 * Holds build-wide constants: three strings produced by StringDecoder.decode when the class loads,
 * a fixed version code and a debug flag set to false.
 */
package unnamed;

public final class AppConfig {
    public static final String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String appId = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int versionCode = 5020108;

    public static final String channel = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final boolean debugMode = false;
}
