/*
 * Holds two string constants, each computed once by StringDecoder.decode when the interface is
 * first initialized.
 */
package unnamed;

public interface AdPrefKeys {
    public static final String prefKeyPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefKeySecondary = StringDecoder.decode(new byte[]{}, new byte[]{});
}
