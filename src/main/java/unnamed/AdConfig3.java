/*
 * Holds one ad slot's settings: a slot ID fixed by the constructor, plus a loader policy and a
 * weight that callers set directly.
 */
package unnamed;

/**
 * 广告位配置。
 */
public class AdConfig3 {

    /**
     * Four string constants, each decoded once at class load.
     */
    public static final String configKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyD = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AdLoaderBase policy;
    public double weight;
    /** 广告位标识。 */
    public final String slotId;


    public AdConfig3(String slotId) {
        // 记录广告位 ID
        this.slotId = slotId;
    }
}
