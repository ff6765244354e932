/*
 * Inherits all loading and callback behaviour from BaiduInterstitialAdapter and passes every
 * constructor argument to it unchanged. It overrides only getAdSourceType, so code that branches
 * on the source type treats this loader as a splash ad.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAdLoader extends BaiduInterstitialAdapter {

    public SplashAdLoader(Context context, AdProvider provider, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adListener4, AdCallback adCallback, String scenario) {
        super(context, provider, positionConfigItem, adListener4, adCallback, scenario);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long firstTime = System.currentTimeMillis();
        // Constant result, so this loader always reports SPLASH whatever its position config or
        // scenario.
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long totalTime = System.currentTimeMillis() - firstTime;
        if (totalTime > 1716204009611L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

}
