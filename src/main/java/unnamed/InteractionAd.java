/*
 * Specializes KsNativeAdProvider by reporting AdSourceType.INTERACTION as its source type.
 * Construction and showing pass straight to the superclass, so loading and display behaviour come
 * from KsNativeAdProvider.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class InteractionAd extends KsNativeAdProvider {
    /**
     * All six arguments, ritId included, go unchanged to the superclass constructor; this class
     * keeps no fields of its own.
     */
    public InteractionAd(Context context, AdProvider provider, PositionConfigBean.PositionConfigItem item, AdListener4 adListener, AdCallback adCallback, String ritId) {
        super(context, provider, item, adListener, adCallback, ritId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009954L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

    /**
     * Delegates directly to KsNativeAdProvider.showAd with the same activity.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        super.showAd(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009954L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }
}
