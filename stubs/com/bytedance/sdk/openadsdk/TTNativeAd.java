// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which is closed and not served:
// a self-rendered ad: plain texts, no images; registering its views reports it shown once on screen (once per ad).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import standin.ads.PlainAds;

public class TTNativeAd {
    private final String codeId;
    private final View adView;
    private final PlainAds.Once show = new PlainAds.Once();

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(Context context, String codeId) {
        this.codeId = codeId;
        adView = PlainAds.plainView(context, StandIn.COLOR);
    }

    /**
     * These texts are fixed here, while the real SDK returns those of the loaded ad.
     */
    public String getTitle() {
        return "Stand-in ad";
    }

    public String getDescription() {
        return "A plain ad of the stand-in SDK";
    }

    public String getButtonText() {
        return "Open";
    }

    public String getSource() {
        return "Stand-in";
    }

    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public int getInteractionType() {
        return 2;
    }

    public View getAdView() {
        return adView;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return PlainAds.extraInfo(StandIn.PRICE_KEY, codeId);
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    /**
     * This stub ignores creativeViews, so onAdCreativeClick never fires, unlike the real SDK.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        PlainAds.whenOnScreen(container, () -> show.run(() -> listener.onAdShow(this)));
    }

    public void destroy() {
    }
}
