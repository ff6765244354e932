/*
 * Exposes one string constant, produced by StringDecoder when the nested interface is initialized.
 */
package unnamed;

public interface StringConstants7 {
    interface Keys {
        String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
