// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which is closed and not served:
// a template ad: render() makes a plain view and reports it rendered; on screen it reports shown.
// As an interstitial it attaches a plain view to the activity and fires show, then dismiss.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;
import standin.ads.PlainAds;

public class TTNativeExpressAd {
    private final String codeId;
    private final View expressView;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, String codeId) {
        this.codeId = codeId;
        expressView = PlainAds.plainView(context, StandIn.COLOR);
        PlainAds.whenOnScreen(expressView, () -> {
            if (listener != null) {
                listener.onAdShow(expressView, 1);
            }
        });
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void render() {
        PlainAds.post(() -> {
            if (listener != null) {
                // Width and height are reported as 0 here, while the real SDK reports the size of
                // the rendered view.
                listener.onRenderSuccess(expressView, 0, 0);
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionExpressAd(Activity activity) {
        ExpressAdInteractionListener current = listener;
        PlainAds.showFullScreen(activity, StandIn.COLOR, () -> {
            if (current != null) {
                current.onAdShow(expressView, 1);
            }
        }, () -> {
            if (current instanceof AdInteractionListener) {
                ((AdInteractionListener) current).onAdDismiss();
            }
        });
    }

    /**
     * This stub ignores the callback, so no dislike choice ever reaches it, unlike the real SDK.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return PlainAds.extraInfo(StandIn.PRICE_KEY, codeId);
    }

    public void destroy() {
        listener = null;
    }
}
