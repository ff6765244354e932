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

        String $vToken = (usingAd != null) ? usingAd.getAdKey() : "";

        int $value = (positionConfig != null) ? positionConfig.getAdType() : -1;

        AdLoader $adLoader;
        if ($vToken.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            $adLoader = switch ($value) {
                case 1 ->
                    new AdType1Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 2 ->
                    new AdType2Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 4 ->
                    new AdType4Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 5 ->
                    new AdType5Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 6 ->
                    new AdType6Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 7 ->
                    new AdType7Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 8 ->
                    new AdType8Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 12 ->
                    new AdType12Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 15 ->
                    new AdType15Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 16 ->
                    new AdType16Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 17 ->
                    new AdType17Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 20 ->
                    new AdType20Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 21 ->
                    new AdType21Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 22 ->
                    new AdType22Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 23 ->
                    new AdType23Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 25 ->
                    new AdType25Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 26 ->
                    new AdType26Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                case 27 ->
                    new AdType27Loader(parent, usingAd, positionConfig, adListener, adCallback, logTag);
                default -> null;
            };
        } else {
            $adLoader = null;
        }

        long $finish = System.currentTimeMillis();

        if ($finish - $time > 1716204009644L) {

            System.out.println($finish - $time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return $adLoader;
    }
}
