/*
 * Records one ad source's result for caching. One constructor copies ecpm, source id, name and
 * priority from an AdLoader and classifies the loader. The other builds the same record from an
 * AdSourceConfig, with type and priority supplied by the caller. The type field normally holds one
 * of the TYPE_ constants, and the is-methods and getSource read only that field. Each accessor
 * times itself and prints when a fixed threshold is exceeded.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class CacheEvent {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_BIDDING = 1;
    public static final int TYPE_CACHED = 2;
    public static final int TYPE_WATERFALL = 3;
    public final double ecpm;
    public final String sourceId;
    public final String sourceName;
    public final int priority;
    /**
     * This is the only non-final field, so the category can be changed after construction. The
     * second constructor stores any int, including values outside 0 to 3.
     */
    public int type;

    public CacheEvent(AdLoader loader) {
        this.ecpm = loader.getEcpm();
        this.sourceId = loader.getSourceId();
        this.sourceName = loader.getSourceName();
        // The flags are checked in the order bidding, cached, waterfall, so a loader reporting
        // several gets the first one. For example, isBidding and isCached both true gives 1. The
        // literals 1, 2 and 3 equal TYPE_BIDDING, TYPE_CACHED and TYPE_WATERFALL.
        if (loader.isBidding()) {
            this.type = 1;
        } else if (loader.isCached()) {
            this.type = 2;
        } else if (loader.isWaterfall()) {
            this.type = 3;
        } else {
            // When no flag is set, the type falls back to TYPE_NONE (0).
            this.type = 0;
        }
        this.priority = loader.getPriority();
    }

    public boolean isBidding() {
        long start = System.currentTimeMillis();
        boolean result = this.type == TYPE_BIDDING;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009102L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public boolean isWaterfall() {
        long start = System.currentTimeMillis();
        boolean result = this.type == TYPE_WATERFALL;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009102L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public boolean isNone() {
        long start = System.currentTimeMillis();
        boolean result = this.type == TYPE_NONE;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009102L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public boolean isCached() {
        long start = System.currentTimeMillis();
        boolean result = this.type == TYPE_CACHED;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009102L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Picks a label by testing bidding, cached, waterfall, then none, in that order. A type
     * outside 0 to 3, which only the second constructor can produce, such as 7, fails all four
     * tests and gets the final fallback string. Each is-call also runs its own timing.
     */
    public String getSource() {
        long start = System.currentTimeMillis();
        String source;

        if (isBidding()) {
            source = StringDecoder.decode(new byte[] {}, new byte[] {});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009102L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return source;
        }

        if (isCached()) {
            source = StringDecoder.decode(new byte[] {}, new byte[] {});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009102L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return source;
        }

        if (isWaterfall()) {
            source = StringDecoder.decode(new byte[] {}, new byte[] {});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009102L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return source;
        }

        if (isNone()) {
            source = StringDecoder.decode(new byte[] {}, new byte[] {});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716204009102L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return source;
        }

        source = StringDecoder.decode(new byte[] {}, new byte[] {});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009102L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return source;
    }

    public CacheEvent(AdSourceConfig adAdSource, int type, int priority) {
        // The field mapping differs from the loader constructor: ecpm comes from getRatio,
        // sourceId from getUrl and sourceName from getAppId.
        this.ecpm = adAdSource.getRatio();
        this.sourceId = adAdSource.getUrl();
        this.sourceName = adAdSource.getAppId();
        this.type = type;
        this.priority = priority;
    }
}
