/*
 * Extends AdLoaderPool with a fixed channel name and overrides its loader-management calls, each
 * of which delegates straight to the superclass, so pool behaviour stays the same. Every method
 * wraps its body in a try/finally that measures wall-clock milliseconds. After the body returns or
 * throws, it compares the elapsed time with a fixed threshold and prints it only when that
 * threshold is exceeded.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdChannelWrapper extends AdLoaderPool {

    /**
     * Set once in the constructor; a null name is stored as given and later returned by
     * getChannelName.
     */
    private final String channelName;

    public AdChannelWrapper(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getChannelName() {
        // The finally block runs even on the return path, so the timing check happens after the
        // return value is already chosen.
        long startTime = System.currentTimeMillis();
        try {
            return this.channelName;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009347L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override // unnamed.AdLoaderPool
    public void removeLoader(AdLoader adLoader, boolean z) {
        long startTime = System.currentTimeMillis();
        try {
            // Both arguments pass through unchanged; what the flag means is decided in
            // AdLoaderPool.
            super.removeLoader(adLoader, z);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009347L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override // unnamed.AdLoaderPool
    public void setLimit(int i) {
        long startTime = System.currentTimeMillis();
        try {
            super.setLimit(i);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009347L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override // unnamed.AdLoaderPool
    public int getCount() {
        long startTime = System.currentTimeMillis();
        try {
            return super.getCount();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009347L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override // unnamed.AdLoaderPool
    public boolean tryAdd(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        try {
            // The superclass result is returned as-is; the finally block only reads local timing
            // values and cannot alter it.
            return super.tryAdd(adLoader);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009347L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
