/*
 * Holds one string constant, decoded by StringDecoder when the interface is initialized.
 */
package unnamed;

public interface StringKeys {
    String STRING_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
