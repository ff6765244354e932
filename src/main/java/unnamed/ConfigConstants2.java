/*
 * Holds twenty-eight public string constants, each produced by a StringDecoder.decode call on a
 * pair of byte arrays. All of them are computed together, once, when the class is first
 * initialized, in the order they are written. After that, callers read them as plain static
 * fields.
 */
package unnamed;

/**
 * Because each value comes from a method call, these fields are not compile-time constants, so
 * javac cannot inline them into callers. Every class that reads one goes through this class and
 * triggers its initialization on first use.
 */
public class ConfigConstants2 {
    /**
     * If any decode call throws, initialization of the whole class fails with
     * ExceptionInInitializerError, and every later access gets NoClassDefFoundError, so one
     * failing entry makes all twenty-eight unreachable.
     */
    public static final String configValue01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue23 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue26 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Initializers run from top to bottom. A field that referenced a later field by simple name
     * would not compile, and one that reached it through the class name would see null.
     */
    public static final String configValue28 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
