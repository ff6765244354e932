/*
 * Holds two string constants in a nested interface, each produced by StringDecoder when the
 * interface is initialized.
 */
package unnamed;

public class ConfigConstants3 {

    public interface ConfigKeys {
        String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
