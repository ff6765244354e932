package unnamed;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

/**
 * The ad provider that ComponentManager hands out ({@code getAdProvider()}): builds the ad component of a
 * screen's request, which is {@link AdShowController}.
 */
public class AdComponentProvider {

    public AdComponent createAdComponent(AdRequestBuilder request) {
        return new AdShowController(request);
    }

    public AdComponent createFeedAd(AdRequestBuilder request) {
        return new AdShowController(request);
    }

    /** Builds the splash component with its listener; its caller (SplashAdManager.startAd) prepares and loads it. */
    public AdComponent loadSplashAd(AdRequestBuilder request, AdListener2 listener) {
        request.setAdListener(listener);
        return new AdShowController(request);
    }

    /** Whether the loaded ad is of the kind a splash shows by itself (a splash ad). */
    public boolean isDefaultSource(AInfoAdSourceType sourceType) {
        return sourceType == AInfoAdSourceType.SPLASH;
    }
}
