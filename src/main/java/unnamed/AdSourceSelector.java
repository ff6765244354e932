/*
 * Chooses an AdChannel for an ad loader by comparing the loader's configured source type with four
 * decoded type strings. When none match, it uses a fifth, fallback provider. Each branch creates
 * its channel once, through that provider's createAd, and caches it in a field, so later calls
 * that hit the same branch return the same channel instance. All providers share AdProviderBase.
 * Its createAd wraps the type in an AdChannelWrapper and sets the wrapper's limit from
 * getPriority. Each subclass reads a different count from the cached slot-count config, or uses 1
 * when none is cached.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 按广告源类型选择并缓存广告通道
 */
public class AdSourceSelector {

    /**
     * These are per-branch caches, assigned only while null. So a channel's limit stays at
     * whatever count was read when it was first created.
     */
    private AdChannel firstProvider;
    private AdChannel secondProvider;
    private AdChannel thirdProvider;
    private AdChannel fourthProvider;
    private AdChannel fallbackProvider;

    /**
     * 返回广告通道
     */
    public AdChannel selectProvider(AdLoader adLoader) {
        // adLoader must not be null, since its source config is read right away.
        long b = System.currentTimeMillis();
        // 获取配置的广告源类型
        String adType = adLoader.getSourceConfig().getSourceType();

        // Branches are tested in order, and the first decoded type equal to adType wins. A type
        // that matches none reaches the fallback branch.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
            // The channel is created on first match and reused afterwards, so this provider's
            // getPriority is consulted only once per selector instance.
            if (this.firstProvider == null) {
                this.firstProvider = new FirstProvider().createAd(adType);
            }
            AdChannel channel = this.firstProvider;
            long cost = System.currentTimeMillis() - b;
            if (cost > 1716204009346L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
            if (this.secondProvider == null) {
                this.secondProvider = new SecondProvider().createAd(adType);
            }
            AdChannel channel = this.secondProvider;
            long cost = System.currentTimeMillis() - b;
            if (cost > 1716204009346L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
            if (this.thirdProvider == null) {
                this.thirdProvider = new ThirdProvider().createAd(adType);
            }
            AdChannel channel = this.thirdProvider;
            long cost = System.currentTimeMillis() - b;
            if (cost > 1716204009346L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
            if (this.fourthProvider == null) {
                this.fourthProvider = new FourthProvider().createAd(adType);
            }
            AdChannel channel = this.fourthProvider;
            long cost = System.currentTimeMillis() - b;
            if (cost > 1716204009346L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        } else {
            if (this.fallbackProvider == null){
                // The fallback channel is built for a decoded type string rather than for adType.
                // Every unmatched type therefore shares this one channel.
                this.fallbackProvider = new FallbackProvider().createAd(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AdChannel channel = this.fallbackProvider;
            long cost = System.currentTimeMillis() - b;
            if (cost > 1716204009346L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        }
    }


    /**
     * Private constructor: only code inside AdSourceSelector can create this provider.
     */
    public static final class FirstProvider extends AdSourceSelector.AdProviderBase {

        private FirstProvider() {}

        @Override
        public int getPriority(String adType) {
            long b = System.currentTimeMillis();
            // Example: if the cached config has totalCount 3, the channel limit becomes 3. If
            // getAdConfig returns null, the limit is 1. getAdConfig is called twice here, and each
            // call reads the cache again.
            int priority = this.getAdConfig() != null ? this.getAdConfig().totalCount : 1;
            long cost = System.currentTimeMillis() - b;
            if (cost > 1716204009345L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    public static final class SecondProvider extends AdSourceSelector.AdProviderBase {

        private SecondProvider() {}

        @Override
        public int getPriority(String adType) {
            long b = System.currentTimeMillis();
            // Same rule as FirstProvider, but reads csjCount.
            int priority = this.getAdConfig() != null ? this.getAdConfig().csjCount : 1;
            long cost = System.currentTimeMillis() - b;
            if (cost > 1716204009346L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    public static final class ThirdProvider extends AdSourceSelector.AdProviderBase {

        private ThirdProvider() {}

        @Override
        public int getPriority(String adType) {
            long b = System.currentTimeMillis();
            // Same rule as FirstProvider, but reads ksCount.
            int priority = this.getAdConfig() != null ? this.getAdConfig().ksCount : 1;
            long cost = System.currentTimeMillis() - b;
            if (cost > 1716204009346L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    public static final class FourthProvider extends AdSourceSelector.AdProviderBase {

        private FourthProvider() {}

        @Override
        public int getPriority(String adType) {
            long b = System.currentTimeMillis();
            // Same rule as FirstProvider, but reads gdtCount.
            int priority = this.getAdConfig() != null ? this.getAdConfig().gdtCount : 1;
            long cost = System.currentTimeMillis() - b;
            if (cost > 1716204009344L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    public static final class FallbackProvider extends AdSourceSelector.AdProviderBase {

        private FallbackProvider() {}

        @Override
        public int getPriority(String adType) {
            long b = System.currentTimeMillis();
            // Same rule as FirstProvider, but reads riskCount. This is the count used for every
            // type no branch matched.
            int priority = this.getAdConfig() != null ? this.getAdConfig().riskCount : 1;
            long cost = System.currentTimeMillis() - b;
            if (cost > 1716204009345L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    /**
     * The constructor is private, so only classes nested in AdSourceSelector can extend this base.
     * Subclasses supply getPriority, and createAd does the rest.
     */
    public abstract static class AdProviderBase implements AdProvider {
        /**
         * Equals the literal 1 that each subclass returns when no slot counts are cached.
         */
        public static final int DEFAULT_PRIORITY = 1;

        private AdProviderBase() {}

        // 获取广告源数量配置
        public AdConfig5.SlotCounts getAdConfig() {
            long b = System.currentTimeMillis();
            // Returns null when AdCacheStore holds no AdConfig5 or the config has no slotCounts.
            // Callers must check for null before reading a count.
            AdConfig5 config = AdCacheStore.getAdSourceList();
            if (config != null) {
                AdConfig5.SlotCounts slotCounts = config.slotCounts;
                if (slotCounts != null) {
                    long cost = System.currentTimeMillis() - b;
                    if (cost > 1716204009345L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return slotCounts;
                }
            }
            long cost = System.currentTimeMillis() - b;
            if (cost > 1716204009345L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // 创建广告通道并设置尝试上限
        @Override
        public AdChannel createAd(String adType) {
            long b = System.currentTimeMillis();
            //包装类
            AdChannel adChannel = new AdChannelWrapper(adType);
            // getPriority is the subclass hook. It must run before setLimit so the wrapper starts
            // with the count for its source.
            int priority = getPriority(adType);
            // 设置当前顺序限制
            adChannel.setLimit(priority);
            // Logs the source type and the limit chosen for it.
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adType
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority);
            long cost = System.currentTimeMillis() - b;
            if (cost > 1716204009345L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adChannel;

        }
    }

}
