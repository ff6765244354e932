// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which is closed and not served:
// a template ad: render() reports a plain view rendered; on screen it reports exposure.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import standin.ads.PlainAds;

/**
 * The ad view here is a plain coloured view. render always reports success at 0 by 0, where the
 * SDK reports the rendered size or a failure. Exposure fires once that view reaches the screen.
 */
public class ExpressResponse {
    private final View adView;
    private final String placementId;
    private ExpressInteractionListener listener;

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    ExpressResponse(Context context, String placementId) {
        this.placementId = placementId;
        adView = PlainAds.plainView(context, StandIn.COLOR);
        PlainAds.whenOnScreen(adView, () -> {
            if (listener != null) {
                listener.onAdExposed();
            }
        });
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        PlainAds.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(adView, 0, 0);
            }
        });
    }

    public View getExpressAdView() {
        return adView;
    }

    public boolean isAdAvailable() {
        return true;
    }

    public int getStyleType() {
        return 0;
    }

    public String getECPMLevel() {
        return String.valueOf(PlainAds.ecpm(placementId));
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
