/*
 * Holds shared constants: a numeric code, strings built by StringDecoder.decode from byte-array
 * pairs, and the text of Integer.MAX_VALUE, with nested interfaces grouping more key and value
 * strings. Each decoded field is computed once, when its interface is initialized.
 */
package unnamed;

public interface Constants4 {
    int CODE = 1090;

    String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Evaluates to "2147483647", the ten-digit decimal form of the largest int.
     */
    String MAX_INT_STRING = String.valueOf(Integer.MAX_VALUE);

    /**
     * The nested groups reuse names such as KEY and VALUE, so callers must qualify them, as in
     * FirstGroup.KEY.
     */
    interface FirstGroup {
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    interface SecondGroup {
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ThirdGroup {
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface FourthGroup {
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
