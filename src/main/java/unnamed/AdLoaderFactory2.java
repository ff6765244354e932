/*
 * Picks the ad loader for one ad position. Only a provider whose key matches the single key this
 * factory serves gets a loader. For that provider, the position's ad type selects which loader
 * class is built, and every class gets the same six arguments. Any other key, a null provider or
 * config, or an unlisted type yields null, so callers must handle a null result. Each call also
 * times itself and prints the elapsed time when it passes a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory2 {

    public static AdLoader createAdLoader(Context context, AdProvider provider, PositionConfigBean.PositionConfigItem positionConfigId,
                                          AdListener4 positionCode, AdCallback gmAdLoader, String customAppId) {
        long mGeneratedAtMillis = System.currentTimeMillis();
        AdLoader mWrapXApiCallback;
        // A null provider becomes an empty key. Its hash is 0, not 70423, so the check below fails
        // and the method returns null instead of throwing.
        final String adKey = provider != null ? provider.getAdKey() : "";
        // Only the provider with the matching key is served here
        if ((adKey.hashCode() == 70423 && adKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 0 : -1) == 0) {
            // A null config gives -1, which no case matches, so it reaches default and the result
            // is null.
            final int adType = positionConfigId != null ? positionConfigId.getAdType() : -1;
            // Types must match exactly; each listed value builds one loader class. Types 3 and 11,
            // 22 and 10, and 23 and 8 each build different classes. A value such as 1 or 14 falls
            // to default and gives null.
            switch (adType) {
                case 3:

                    mWrapXApiCallback = new RewardVideoAdapter(context, provider, positionConfigId, positionCode, gmAdLoader, customAppId);
                    break;
                case 22:
                    mWrapXApiCallback = new GdtInterstitialAd(context, provider, positionConfigId, positionCode, gmAdLoader, customAppId);
                    break;
                case 23:
                    mWrapXApiCallback = new GdtNativeAd(context, provider, positionConfigId, positionCode, gmAdLoader, customAppId);
                    break;
                case 6:
                    mWrapXApiCallback = new GdtSplashAdapter(context, provider, positionConfigId, positionCode, gmAdLoader, customAppId);
                    break;
                case 7:
                    mWrapXApiCallback = new BannerAd(context, provider, positionConfigId, positionCode, gmAdLoader, customAppId);
                    break;
                case 8:
                    mWrapXApiCallback = new GdtNativeAd2(context, provider, positionConfigId, positionCode, gmAdLoader, customAppId);
                    break;
                case 9:
                    mWrapXApiCallback = new InterstitialAdWrapper(context, provider, positionConfigId, positionCode, gmAdLoader, customAppId);
                    break;
                case 10:
                    mWrapXApiCallback = new GdtInterstitialAd2(context, provider, positionConfigId, positionCode, gmAdLoader, customAppId);
                    break;
                case 11:
                    mWrapXApiCallback = new RewardVideoAdLoader(context, provider, positionConfigId, positionCode, gmAdLoader, customAppId);
                    break;
                case 12:
                    mWrapXApiCallback = new SplashAdLoader3(context, provider, positionConfigId, positionCode, gmAdLoader, customAppId);
                    break;
                case 13:
                    mWrapXApiCallback = new NativeExpressAdLoader(context, provider, positionConfigId, positionCode, gmAdLoader, customAppId);
                    break;
                default:
                    mWrapXApiCallback = null;
                    break;
            }
        } else {
            mWrapXApiCallback = null;
        }
        // Elapsed time since entry; it is printed only above the constant and never changes the
        // returned loader.
        long currentTimeMillis = System.currentTimeMillis();
        long mWrapXApiCallback2 = mGeneratedAtMillis;

        if (currentTimeMillis - mWrapXApiCallback2 > 1716204009715L) {
            System.out.println((currentTimeMillis - mWrapXApiCallback2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null whenever the key check failed or the type was not listed.
        return mWrapXApiCallback;

    }

}
