/*
 * Holds one string constant decoded from two byte arrays.
 */
package unnamed;

public interface ExtraKeys {

    String key = StringDecoder.decode(new byte[]{}, new byte[]{});
}
