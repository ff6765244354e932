/*
 * Splash variant of GdtNativeAd that reports the SPLASH source type. When the ad callback supplies
 * a container, it wraps the ad in a SplashAdStyle built on that container instead of using the
 * parent's wrapping. It keeps the most recent style so that style's animation can be stopped when
 * it is replaced or when the ad is destroyed.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAdLoader3 extends GdtNativeAd {

    /**
     * Most recent style from wrapAdView. It is null before the first wrap with a container and
     * after destroy.
     */
    private SplashAdStyle splashView;

    public SplashAdLoader3(Context context, AdProvider provider, PositionConfigBean.PositionConfigItem adPositionConfig, AdListener4 adListener, AdCallback adViewHolder, String uuid) {
        super(context, provider, adPositionConfig, adListener, adViewHolder, uuid);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716204009708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public AdResult2 wrapAdView(AdResult2 self) {
        long startTime = System.currentTimeMillis();
        // Falls back to the parent wrapping when there is no callback or the callback has no
        // container.
        ViewGroup flContainer = adCallback == null? null : adCallback.getContainer();
        if (flContainer == null){
            AdResult2 ret = super.wrapAdView(self);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1716204009708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        // On this path the passed result is not used, and callers receive the new style instead.
        SplashAdStyle splashAdStyle = new SplashAdStyle(context, flContainer);
        // Stops the previous style's animation before replacing it, so a replaced style is not
        // left animating.
        if (splashView != null) {
            splashView.stopAnimation();
        }
        splashView = splashAdStyle;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716204009708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashAdStyle;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent cleanup runs first. Clearing splashView afterwards means a second destroy
        // skips the animation stop.
        super.destroy();
        if (splashView != null) {
            splashView.stopAnimation();
            splashView = null;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716204009708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
