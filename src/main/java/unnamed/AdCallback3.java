package unnamed;

import com.talratra.guang.content.base.ContentAdType;

/**
 * A content page's ad listener (RequestConfig2 holds it; TimedAdListener implements it): load state and the
 * shown/clicked/closed/error events of each content ad type.
 */
public interface AdCallback3 {
    void onAdError(ContentAdType adType, String message);

    void onAdLoading();

    void onAdShown(ContentAdType adType);

    void onAdClicked(ContentAdType adType);

    void onAdClosed(ContentAdType adType);

    String getAdId();

    void onLoaded();

    void onLoadedError(String message);
}
