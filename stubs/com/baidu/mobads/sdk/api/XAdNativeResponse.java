// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which is closed and not served:
// a self-rendered ad: plain texts, no images, not an app; registering its views reports exposure
// once on screen.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import standin.ads.PlainAds;

/**
 * A self-rendered ad with fixed texts, no images or video, and action type 1. Its impression,
 * bidding and video-preload calls do nothing, and its ECPM level comes from PlainAds for the
 * placement.
 */
public class XAdNativeResponse implements NativeResponse {
    private final PlainAds.Once exposure = new PlainAds.Once();
    private final String placementId;

    XAdNativeResponse(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getTitle() {
        return "Stand-in ad";
    }

    @Override
    public String getDesc() {
        return "A plain ad of the stand-in SDK";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    @Override
    public String getBaiduLogoUrl() {
        return null;
    }

    @Override
    public String getBrandName() {
        return "Stand-in";
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public String getAppVersion() {
        return null;
    }

    @Override
    public String getPublisher() {
        return null;
    }

    @Override
    public String getAppPrivacyLink() {
        return null;
    }

    @Override
    public String getAppPermissionLink() {
        return null;
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    @Override
    public String getECPMLevel() {
        return String.valueOf(PlainAds.ecpm(placementId));
    }

    @Override
    public void biddingSuccess(String price) {
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    @Override
    public void recordImpression(View view) {
    }

    public void preloadVideoMaterial() {
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        // Clicks on the given views only forward to onAdClick, and nothing opens. Exposure waits
        // until the container is on screen.
        PlainAds.whenOnScreen(container, () -> exposure.run(listener::onADExposed));
    }
}
