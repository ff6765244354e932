/*
 * Holds strings that StringDecoder.decode computes once, during class initialization: two in the
 * nested LookupKeys interface, fifty-one final constants and eleven non-final settings strings.
 * Static initializers run in the order the fields appear, so stringConstant01 is decoded first and
 * settingString11 last. If any decode call throws, the class fails to initialize, and every later
 * access to it fails as well.
 */
package unnamed;

/**
 * 字符串常量
 */
public class StringConstants2 {

    /**
     * Fields declared in an interface are implicitly public static final. The interface
     * initializes on its own, so reading a lookup key runs only these two decodes and not those of
     * the outer class.
     */
    public interface LookupKeys {
        /**
         * The value is set when LookupKeys is first initialized and cannot be reassigned.
         */
        String lookupKey01 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
        String lookupKey02 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    }

    /**
     * The initializer is a method call, so these are not compile-time constants. Callers read the
     * field at run time instead of having the value inlined, and these fields cannot serve as
     * switch case labels or annotation values.
     */
    public static final String stringConstant01 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant02 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant03 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant04 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant05 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant06 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant07 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant08 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant09 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant10 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant11 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant12 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant13 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant14 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant15 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant16 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant17 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant18 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant19 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant20 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant21 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant22 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant23 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant24 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant25 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant26 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant27 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant28 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant29 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant30 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant31 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant32 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant33 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant34 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant35 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant36 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant37 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant38 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant39 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant40 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant41 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant42 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant43 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant44 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant45 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant46 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant47 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant48 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant49 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static final String stringConstant50 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    /**
     * This is the last final constant. The settings strings below are decoded only after it.
     */
    public static final String stringConstant51 = StringDecoder.decode(new byte[] {  }, new byte[] {  });

    /**
     * These fields are not final, so any code can reassign them at run time, and the decoded value
     * lasts only until the first assignment. A new value written by one thread is not guaranteed
     * to be seen by another without synchronization.
     */
    public static String settingString01 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static String settingString02 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static String settingString03 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static String settingString04 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static String settingString05 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static String settingString06 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static String settingString07 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static String settingString08 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static String settingString09 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    public static String settingString10 = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    /**
     * Once this field is assigned, static initialization of the outer class is complete and every
     * field above holds its decoded value.
     */
    public static String settingString11 = StringDecoder.decode(new byte[] {  }, new byte[] {  });

}
