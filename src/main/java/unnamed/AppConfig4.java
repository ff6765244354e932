/*
 * Constant holder: debugMode and port are compile-time constants that callers inline, while the
 * three strings come from IIi1Ill.li1llI1ll when the class initializes.
 */
package unnamed;

public final class AppConfig4 {

    public static final boolean debugMode = false;

    public static final String primaryValue = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    public static final String secondaryValue = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    public static final String extraValue = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    public static final int port = 30002;
}
