/*
 * Decides whether the given provider is handled here and, if so, hands construction of the loader
 * to NativeLoaderRegistry. A null provider becomes an empty ad key and a null config item becomes
 * ad type -1, so both still reach the log line and the key check instead of throwing. When the key
 * does not match the expected value, the factory returns null, and callers must treat null as
 * meaning this factory does not serve the provider. Otherwise the registry's result, which may
 * itself be null, is logged and passed back.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory7 implements AdLoaderCreator {

    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public com.talratra.guang.adcore.ad.loader.AdLoader createAdLoader(Context context, AdProvider provider, PositionConfigBean.PositionConfigItem configItem, AdListener4 container, AdCallback adCallback, String cacheKey) {
        long startTime = System.currentTimeMillis();
        String adKey = provider != null ? provider.getAdKey() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        // The cache key wrapped in fixed text forms the log tag shared by every log call in this
        // method.
        String logSuffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper.info(logSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        // The comparison ignores case. Any key that does not match ends here with null, and the
        // registry is never consulted.
        if (!adKey.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogHelper.error(logSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            // Elapsed milliseconds are printed only when they exceed this fixed threshold. The
            // check never alters the return value.
            long threshold = 1716204009626L;
            if (costTime > threshold) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A null from the registry is still returned as is. The only difference is a warning that
        // records the ad type instead of a class name.
        AdLoader adLoader = NativeLoaderRegistry.createAdLoader(context, provider, configItem, container, adCallback, cacheKey);
        if (adLoader != null) {
            LogHelper.info(logSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            LogHelper.warn(logSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009626L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

}
