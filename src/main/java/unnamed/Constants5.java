/*
 * Holds string key constants grouped into nested interfaces for cache and network use; each value
 * comes from StringDecoder when the interface is initialized.
 */
package unnamed;

public interface Constants5 {
    interface CacheKeys {
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * The inner KEY is a separate constant from the outer one and is read as
         * CacheKeys.CacheSubKeys.KEY.
         */
        interface CacheSubKeys {
            String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface NetworkKeys {
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface NetworkRetryKeys {
            String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
