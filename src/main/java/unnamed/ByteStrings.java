/*
 * String hider: the first commit hides its literal text behind calls such as decode(new byte[0], new byte[0]).
 * The hidden text is not part of this source: every method returns the empty value without reading the bytes.
 */
package unnamed;

public final class ByteStrings {
    private ByteStrings() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
