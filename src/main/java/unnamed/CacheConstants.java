/*
 * Holds the shared cache key prefix, decoded once when the interface initializes.
 */
package unnamed;

public interface CacheConstants {

    String KEY_PREFIX = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

}
