/*
 * Holds one string constant, decoded once when the nested Strings interface is initialized.
 */
package unnamed;

public interface Constants3 {

    interface Strings {
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
