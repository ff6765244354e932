/*
 * Builds an AdLoader for one placement, but only when the provider's key matches a fixed key,
 * ignoring letter case. It reads the key and the ad type defensively, using an empty string and -1
 * when the provider or the config item is null. It logs both values and then checks the key,
 * logging an error and returning null on a mismatch. On a match it hands construction to
 * AdLoaderFactory5.createAdLoader with all arguments unchanged, then logs the result as the
 * loader's simple class name or as a warning naming the ad type.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器工厂类，实现AdLoaderCreator接口，用于创建不同类型的广告加载器
 */
public class AdLoaderFactory6 implements AdLoaderCreator {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 创建广告加载器
     * @param context 应用上下文
     * @param apiProvider API提供者
     * @param configItem 广告配置项
     * @param adListener 广告监听器
     * @param adCallbackHandler 广告回调处理器
     * @param placementId 广告位ID
     * @return 创建的广告加载器，如果创建失败则返回null
     */
    @Override
    public AdLoader createAdLoader(
            Context context,
            AdProvider apiProvider,
            PositionConfigBean.PositionConfigItem configItem,
            AdListener4 adListener,
            AdCallback adCallbackHandler,
            String placementId
    ) {
        long startTime = System.currentTimeMillis();

        // 获取API标识
        String apiKey = "";
        // A null provider leaves apiKey at its empty default instead of throwing.
        if (apiProvider != null) {
            apiKey = apiProvider.getAdKey();
        }

        // 获取广告类型
        int adType = -1;
        if (configItem != null) {
            // -1 marks a missing config item and is used here only in log text.
            adType = configItem.getAdType();
        }

        // 构建日志信息
        String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper.info(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + apiKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);

        // 检查广告加载器是否匹配
        if (!apiKey.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogHelper.error(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + apiKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009618L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Returning here means AdLoaderFactory5 is never called, so no loader is built for a
            // provider with another key.
            return null;
        }

        // 使用工厂方法创建广告加载器
        AdLoader adLoader = AdLoaderFactory5.createAdLoader(
                context,
                apiProvider,
                configItem,
                adListener,
                adCallbackHandler,
                placementId
        );

        if (adLoader != null) {
            LogHelper.info(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            // A null from AdLoaderFactory5 is returned to the caller as it is; only this warning
            // tells it apart from the key-mismatch case.
            LogHelper.warn(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009618L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
