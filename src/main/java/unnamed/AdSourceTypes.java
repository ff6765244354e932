/*
 * Maps an ad loader to an AdSourceType through a fixed two-level table built once at class load.
 * The outer map is keyed by a provider's ad key string, and each inner map turns the loader's
 * integer ad type code into a category. resolveAdSourceType reads the loader's provider and ad
 * type, looks both up, and falls back to OTHER whenever any step finds nothing.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告源类型
 */
public class AdSourceTypes {
    /**
     * Public and mutable: any put into this map or an inner map after class initialization changes
     * what every later resolveAdSourceType call returns.
     */
    public static final Map<String, Map<Integer, AdSourceType>> adSourceTable = new HashMap<>();

    static {
        // One raw map variable is reused. Each block makes a fresh map and registers it before
        // filling it, which works because the table holds the same reference that the following
        // puts change.
        Map sourceMap;
        sourceMap = new HashMap();
        // If two blocks produce equal key strings, the later put replaces the earlier inner map
        // entirely rather than merging codes.
        adSourceTable.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), sourceMap);
        sourceMap.put(3, AdSourceType.FEED);
        sourceMap.put(5, AdSourceType.FEED);
        sourceMap.put(6, AdSourceType.REWARD_VIDEO);
        sourceMap.put(7, AdSourceType.FEED);
        sourceMap.put(8, AdSourceType.SPLASH);
        sourceMap.put(9, AdSourceType.INTERACTION);
        sourceMap.put(10, AdSourceType.BANNER);
        sourceMap.put(11, AdSourceType.INTERACTION);
        sourceMap.put(12, AdSourceType.FULL_VIDEO);

        sourceMap = new HashMap();
        adSourceTable.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), sourceMap);
        sourceMap.put(1, AdSourceType.INTERACTION);
        sourceMap.put(2, AdSourceType.REWARD_VIDEO);
        sourceMap.put(4, AdSourceType.FEED);
        sourceMap.put(5, AdSourceType.FULL_VIDEO);
        sourceMap.put(6, AdSourceType.INTERACTION);
        sourceMap.put(7, AdSourceType.SPLASH);
        sourceMap.put(8, AdSourceType.FEED);
        sourceMap.put(12, AdSourceType.INTERACTION);
        sourceMap.put(15, AdSourceType.INTERACTION);
        sourceMap.put(16, AdSourceType.FEED);
        sourceMap.put(17, AdSourceType.FEED);
        sourceMap.put(20, AdSourceType.BANNER);
        sourceMap.put(21, AdSourceType.BANNER);
        sourceMap.put(23, AdSourceType.BANNER);

        sourceMap = new HashMap();
        adSourceTable.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), sourceMap);
        sourceMap.put(2, AdSourceType.SPLASH);
        sourceMap.put(3, AdSourceType.FEED);
        // Insertion order inside a HashMap carries no meaning, so listing code 9 before 4 changes
        // nothing.
        sourceMap.put(9, AdSourceType.FEED);
        sourceMap.put(4, AdSourceType.FEED);
        sourceMap.put(5, AdSourceType.FEED);
        sourceMap.put(6, AdSourceType.REWARD_VIDEO);
        sourceMap.put(7, AdSourceType.BANNER);
        sourceMap.put(8, AdSourceType.INTERACTION);
        sourceMap.put(10, AdSourceType.INTERACTION);

        sourceMap = new HashMap();
        adSourceTable.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), sourceMap);
        sourceMap.put(1, AdSourceType.REWARD_VIDEO);
        sourceMap.put(2, AdSourceType.FEED);
        sourceMap.put(3, AdSourceType.INTERACTION);
        sourceMap.put(4, AdSourceType.BANNER);
        sourceMap.put(5, AdSourceType.FULL_VIDEO);
        sourceMap.put(6, AdSourceType.SPLASH);
        sourceMap.put(7, AdSourceType.INTERACTION);

        sourceMap = new HashMap();
        adSourceTable.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), sourceMap);
        sourceMap.put(1, AdSourceType.FEED);

        sourceMap = new HashMap();
        adSourceTable.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), sourceMap);
        sourceMap.put(1, AdSourceType.FEED);
        sourceMap.put(2, AdSourceType.INTERACTION);
        sourceMap.put(3, AdSourceType.FEED);
        sourceMap.put(4, AdSourceType.SPLASH);
        sourceMap.put(5, AdSourceType.REWARD_VIDEO);
        sourceMap.put(6, AdSourceType.FULL_VIDEO);

        sourceMap = new HashMap();
        adSourceTable.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), sourceMap);
        sourceMap.put(1, AdSourceType.REWARD_VIDEO);
        sourceMap.put(2, AdSourceType.FULL_VIDEO);
        sourceMap.put(3, AdSourceType.FEED);
        sourceMap.put(4, AdSourceType.FEED);
        sourceMap.put(5, AdSourceType.FEED);
        // Mapping code 6 to OTHER explicitly gives the same result as leaving it out, since
        // unknown codes also end as OTHER.
        sourceMap.put(6, AdSourceType.OTHER);
        sourceMap.put(7, AdSourceType.SPLASH);

        sourceMap = new HashMap();
        adSourceTable.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), sourceMap);
        sourceMap.put(1, AdSourceType.REWARD_VIDEO);
        sourceMap.put(2, AdSourceType.INTERACTION);
        sourceMap.put(3, AdSourceType.FEED);
        sourceMap.put(4, AdSourceType.INTERACTION);

        sourceMap = new HashMap();
        adSourceTable.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), sourceMap);
        sourceMap.put(1, AdSourceType.SPLASH);
        sourceMap.put(2, AdSourceType.REWARD_VIDEO);
        sourceMap.put(3, AdSourceType.FULL_VIDEO);
        sourceMap.put(5, AdSourceType.INTERACTION);

        sourceMap = new HashMap();
        adSourceTable.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), sourceMap);
        sourceMap.put(1, AdSourceType.SPLASH);
        sourceMap.put(2, AdSourceType.REWARD_VIDEO);
        sourceMap.put(3, AdSourceType.FULL_VIDEO);
        sourceMap.put(4, AdSourceType.INTERACTION);
        sourceMap.put(5, AdSourceType.BANNER);
        sourceMap.put(6, AdSourceType.FEED);
        sourceMap.put(7, AdSourceType.INTERACTION);

        sourceMap = new HashMap();
        adSourceTable.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), sourceMap);
        sourceMap.put(1, AdSourceType.SPLASH);
        sourceMap.put(2, AdSourceType.REWARD_VIDEO);
        sourceMap.put(4, AdSourceType.INTERACTION);
        sourceMap.put(5, AdSourceType.BANNER);
        sourceMap.put(8, AdSourceType.FEED);

        // This last provider key gets an empty map, so every ad type for it resolves to OTHER.
        sourceMap = new HashMap();
        adSourceTable.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), sourceMap);
    }

    /**
     * For a provider whose key matches the first block, an ad type of 6 yields REWARD_VIDEO, while
     * 4, absent from that map, yields OTHER. The method never returns null.
     */
    public static AdSourceType resolveAdSourceType(AdLoader loader) {
        long t = System.currentTimeMillis();
        AdSourceType result = null;
        // The loader itself must be non-null; only the provider may be missing.
        AdProvider provider = loader.getAdProvider();
        // A missing provider, or one that is a DefaultAdHandler, skips the lookup entirely and so
        // resolves to OTHER.
        if (provider != null && !(provider instanceof DefaultAdHandler)) {
            Map<Integer, AdSourceType> innerMap = adSourceTable.get(loader.getAdProvider().getAdKey());
            // An unknown provider key leaves result null here, and the fallback below handles it.
            if (innerMap != null) {
                result = innerMap.get(loader.getAdType());
            }
        }
        if (result == null) {
            result = AdSourceType.OTHER;
        }
        long d = System.currentTimeMillis() - t; if (d > 1716204009306L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return result;
    }

}
