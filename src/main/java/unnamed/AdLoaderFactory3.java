/*
 * Picks and builds the AdLoader for one ad request, using the request's ad key and the configured
 * ad type. Building the loader is all it does. Every branch hands the same six arguments to the
 * chosen loader. When no branch applies, the result is null, so callers must check it before
 * loading anything.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器工厂
 * 用于获取对应广告类型的加载器
 */
public class AdLoaderFactory3 {
    /**
     * A null config does not throw; it falls back to a default that no case matches. The method
     * returns null unless both the ad key and the ad type pick a loader.
     */
    public static AdLoader createAdLoader(
            Context context,
            AdProvider request,
            PositionConfigBean.PositionConfigItem config,
            AdListener4 listener,
            AdCallback container,
            String tag
    ) {
        long enterTime2 = System.currentTimeMillis();
        String adNamePrefix = request != null ? request.getAdKey() : "";
        // A missing config gives -1. No case matches -1, so the method returns null.
        int adType = config != null ? config.getAdType() : -1;
        AdLoader handler = null;
        // The type switch runs only when the request's ad key equals this decoded key. Any other
        // key skips the switch and leaves handler null.
        if (adNamePrefix.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switch (adType) {
                // Types 1 and 2 (feed) load through the Kuaishou native loader, as type 11 does
                case 1:
                    handler = new KsNativeAdProvider(context, request, config, listener, container, tag);
                    break;
                case 2:
                    handler = new KsNativeAdProvider(context, request, config, listener, container, tag);
                    break;
                case 3:
                    handler = new InterstitialAdSource(context, request, config, listener, container, tag);
                    break;
                case 4:
                    handler = new RewardVideoAdSlot(context, request, config, listener, container, tag);
                    break;
                case 5:
                    handler = new FullScreenVideoAdWrapper(context, request, config, listener, container, tag);
                    break;
                case 7:
                    handler = new KsSplashAd(context, request, config, listener, container, tag);
                    break;
                case 9:
                    handler = new InteractionAd(context, request, config, listener, container, tag);
                    break;
                case 10:
                    handler = new KsDrawAdPresenter(context, request, config, listener, container, tag);
                    break;
                case 11:
                    handler = new KsNativeAdProvider(context, request, config, listener, container, tag);
                    break;
                // Types 6 and 8, and any value below 1 or above 11, land here and give null.
                default:
                    handler = null;
                    break;
            }
        }
        long enterTime1 = System.currentTimeMillis();
        if (enterTime1 - enterTime2 > 1716204009960L) {
            System.out.println((enterTime1 - enterTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

}
