/*
 * Holds shared constants: six integer result codes and eighteen string keys. The string keys are
 * computed once, when the class is initialized, by passing byte arrays to StringDecoder.decode.
 * After that they stay fixed for the life of the class. The class holds no other state and has no
 * methods.
 */
package unnamed;

/**
 * 应用相关常量类
 *
 */

public class AppConstants7 {

    /**
     * These result codes are compile-time int constants, including one negative code, -500. Java
     * embeds such values in the callers that use them, so changing a value here requires
     * recompiling those callers as well.
     */
    public static final int     RESULT_CODE_NEG_500      = -500;
    public static final int     RESULT_CODE_515          = 515;
    public static final int     RESULT_CODE_701          = 701;
    public static final int     RESULT_CODE_507          = 507;
    public static final int     RESULT_CODE_506          = 506;
    public static final int     RESULT_CODE_503          = 503;


    /**
     * Unlike the int codes, these String fields come from a method call, so they are not
     * compile-time constants. They are evaluated in declaration order during class initialization.
     * A failure inside StringDecoder.decode here would surface as an ExceptionInInitializerError
     * the first time the class is used.
     */
    public static final String  KEY_ACTION               = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  KEY_PAYLOAD              = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  KEY_TITLE                = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  KEY_URL                  = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  KEY_TYPE                 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  KEY_FLAG_ONE             = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  KEY_FLAG_TWO             = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  KEY_MESSAGE              = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  KEY_SUB_TYPE             = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  KEY_CALLBACK             = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  KEY_CHANNEL              = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  KEY_SOURCE               = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  KEY_TOKEN                = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  KEY_SCENE                = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  KEY_PARAM                = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  KEY_LABEL                = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  KEY_CODE                 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  KEY_EXTRA                = StringDecoder.decode(new byte[]{}, new byte[]{});

}
