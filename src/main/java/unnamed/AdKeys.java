/*
 * Groups seven shared string constants. Each is computed once by StringDecoder.decode when the
 * interface is initialized, so every implementer and reader sees the same value.
 */
package unnamed;

public interface AdKeys {
    String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_FIVE = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_SIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_SEVEN = StringDecoder.decode(new byte[]{}, new byte[]{});
}
