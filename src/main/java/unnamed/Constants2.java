/*
 * Holds shared settings as static constants of three kinds: strings left null, strings decoded by
 * StringDecoder when the class initializes, and numeric or boolean values. The class is final and
 * declares no instance members.
 */
package unnamed;

public final class Constants2 {


    /**
     * A null initializer is not a compile-time constant, so callers read null from this field at
     * run time rather than having a value inlined.
     */
    public static final String settingA01 = null;
    public static final String settingA02 = null;
    public static final String settingA03 = null;
    public static final String settingA04 = null;
    public static final String settingA05 = null;
    public static final String settingA06 = null;
    public static final String settingA07 = null;
    public static final String settingA08 = null;
    public static final String settingA09 = null;
    public static final String settingA10 = null;
    public static final String settingA11 = null;
    public static final String settingA12 = null;
    /**
     * Decoded values are computed during class initialization, so the first read of any field here
     * that is not a compile-time constant runs every decode in the class.
     */
    public static final String settingB13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingA13 = null;
    public static final String settingB05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingA14 = null;
    public static final String settingB12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingA15 = null;
    public static final String settingA16 = null;
    public static final String settingB11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingA17 = null;
    public static final String settingA18 = null;
    /**
     * 10 × 60 × 1000 = 600,000 milliseconds, or ten minutes; a primitive constant expression is
     * copied into the classes that use it, so changing it requires recompiling them.
     */
    public static final long cacheTimeoutMillis = 10 * 60 * 1000;
    public static final int maxRetryCount = 102;
    public static final String settingA19 = null;
    public static final String settingA20 = null;
    public static final String settingB10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String settingA21 = null;
    public static final String settingA22 = null;
    public static final String settingA23 = null;
    public static final String settingA24 = null;
    public static final String settingA25 = null;
    public static final String settingA26 = null;
    public static final String settingB15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingA27 = null;

    public static final String settingB07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingB06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingA28 = null;
    public static final String settingA29 = null;
    public static final String settingA30 = null;
    public static final String settingA31 = null;
    public static final String settingA32 = null;

    public static final String settingB01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingA34 = null;
    public static final String settingB04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A false compile-time constant lets the compiler drop code guarded by it in the classes that
     * read it.
     */
    public static final boolean debugEnabled = false;
    public static final String settingA35 = null;
    public static final String settingB03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingB16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingB08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A boxed Integer is not a compile-time constant, and 392 lies outside the guaranteed Integer
     * cache range of -128 to 127, so compare it with equals or after unboxing, not with ==.
     */
    public static final Integer defaultLimit = 392;
    public static final String settingA36 = null;
    public static final String settingA37 = null;
    /**
     * Also boxed; it unboxes automatically wherever an int is expected.
     */
    public static final Integer maxPayloadBytes = 2500000;
    public static final String settingA38 = null;
    public static final String settingA39 = null;
    /**
     * -1L lies inside the Long cache range, so autoboxing yields a shared instance, but equals is
     * still the reliable comparison.
     */
    public static final Long unsetId = -1L;
    public static final String settingB02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingA40 = null;
    public static final String settingA41 = null;
    public static final String settingA42 = null;
    /**
     * Like debugEnabled, a false compile-time constant that callers inline.
     */
    public static final boolean useLegacyMode = false;
    public static final String settingB14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingA43 = null;
    public static final String settingA44 = null;
    public static final String settingA45 = null;
    public static final String settingB09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingA46 = null;
    public static final String settingA47 = null;

    public static final String settingA33 = null;
}
