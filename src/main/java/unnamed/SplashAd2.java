/*
 * Specializes FeedAdLoader2 for splash ads and reports AdSourceType.SPLASH. When adCallback
 * supplies a container, each result is wrapped in a SplashAdStyle built on that container. The
 * latest view is kept so its animation can be stopped when it is replaced or on destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAd2 extends FeedAdLoader2 {
    private SplashAdStyle adView;

    public SplashAd2(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adLoadListener, AdCallback adDisplayListener, String adId) {
        super(context, adProvider, positionConfigItem, adLoadListener, adDisplayListener, adId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (adView != null) {
            adView.stopAnimation();
            adView = null;
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public AdResult2 wrapAdView(AdResult2 adResult) {
        final ViewGroup adContainer = adCallback == null ? null : adCallback.getContainer();
        if (adContainer == null) {
            // Without a callback or container, the parent's wrapping is used and no view is
            // tracked.
            return super.wrapAdView(adResult);
        }
        SplashAdStyle adView = new SplashAdStyle(context, adContainer);
        // The previous view's animation is stopped before the field is overwritten, since
        // afterwards destroy could no longer reach it.
        if (this.adView != null) {
            this.adView.stopAnimation();
        }
        this.adView = adView;
        return adView;
    }
}
