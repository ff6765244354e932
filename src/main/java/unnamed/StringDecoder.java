/*
 * String hider: the first commit hides its literal text behind calls such as decode(new byte[]{}, new byte[]{}).
 * The hidden text is not part of this source: every method returns the empty value without reading the bytes.
 */
package unnamed;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String open07(byte[] data, byte[] key) {
        return "";
    }

    public static String li1llI1ll(byte[] data, byte[] key) {
        return "";
    }

    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }
}
