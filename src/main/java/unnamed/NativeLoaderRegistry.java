/*
 * Picks the ad loader for one provider and ad type. When the provider's key matches a single
 * decoded value, the position's ad type selects one of the loader constructors, each called with
 * the same six arguments; any other key, a missing config or an unlisted type yields null. The
 * method times itself and prints the elapsed time only above a fixed constant.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 根据广告类型选择对应的广告加载器实现。
 */
public class NativeLoaderRegistry {

    /**
     * 创建广告加载器，广告源不匹配或广告类型未知时返回 null
     *
     * @param parent           上下文
     * @param usingAd          广告配置
     * @param positionConfig   广告位配置
     * @param adListener       广告加载监听器
     */
    public static AdLoader createAdLoader(Context parent,
                                          AdProvider usingAd,
                                          PositionConfigBean.PositionConfigItem positionConfig,
                                          AdListener4 adListener,
                                          AdCallback adCallback,
                                          String logTag) {
        long $time = System.currentTimeMillis();

        // A null provider is read as an empty key instead of throwing.
        String $vToken = (usingAd != null) ? usingAd.getAdKey() : "";

        // A null position config gives -1, which no case matches, so the result is null.
        int $value = (positionConfig != null) ? positionConfig.getAdType() : -1;

        AdLoader $adLoader;
        // Only one provider key is handled; for every other key no loader is built.
        if ($vToken.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Types 3, 9 to 11, 13, 14, 18, 19, 24 and anything above 27 have no case; for example
            // type 3 reaches default and returns null.
            $adLoader = switch ($value) {
                case 1 ->
                    new TtNativeAdLoader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 2 ->
                    new FeedAdLoader2(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 4 ->
                    new RewardVideoAdAdapter(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 5 ->
                    new FullScreenVideoAdapter(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 6 ->
                    new ToutiaoNativeAdLoader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 7 ->
                    new AdType7Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 8 ->
                    new FullScreenVideoAd2(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 12 ->
                    new TTNativeExpressAdapter(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 15 ->
                    new FullScreenVideoAdLoader2(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 16 ->
                    new FullScreenVideoLoader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 17 ->
                    new PangleExpressBannerAd(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 20 ->
                    new TTNativeExpressAdAdapter(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 21 ->
                    new DrawFeedAdRequest(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 22 ->
                    new ExpressDrawFeedAd(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                // Types 23 and 27 both create a TtAdLoader.
                case 23 ->
                    new TtAdLoader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 25 ->
                    new SplashAd2(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 26 ->
                    new SplashAdLoader2(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 27 ->
                    new TtAdLoader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                default -> null;
            };
        } else {
            $adLoader = null;
        }

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009644L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Callers must check for null, since null covers a provider mismatch, a missing config and
        // an unknown type alike.
        return $adLoader;
    }
}
