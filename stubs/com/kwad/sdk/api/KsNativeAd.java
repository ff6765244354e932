// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is closed and not served:
// a self-rendered ad: plain texts, no images; registering its views reports it shown once on screen (once per ad).
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import standin.ads.PlainAds;

public class KsNativeAd {
    private final AdInfo adInfo;
    private final long posId;
    private final PlainAds.Once show = new PlainAds.Once();

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    KsNativeAd(Context context, AdTemplate adTemplate) {
        this.adInfo = adTemplate.adInfoList.get(0);
        this.posId = adTemplate.posId;
    }

    public String getAdDescription() {
        return adInfo.adBaseInfo.adDescription;
    }

    public String getAdSource() {
        return adInfo.adBaseInfo.productName;
    }

    /**
     * Fixed values in this stub (one action text, no icon, no images, one interaction type) rather
     * than data from the served ad.
     */
    public String getActionDescription() {
        return "Open";
    }

    public String getAppName() {
        return adInfo.adBaseInfo.appName;
    }

    public String getAppIconUrl() {
        return null;
    }

    public List<KsImage> getImageList() {
        return Collections.emptyList();
    }

    public int getInteractionType() {
        return 2;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return PlainAds.extraInfo(StandIn.PRICE_KEY, posId);
    }

    /**
     * The play config is ignored, and the view is a plain colored view with no video.
     */
    public View getVideoView(Context context, KsVideoPlayConfig config) {
        return PlainAds.plainView(context, StandIn.COLOR);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        Runnable shown = () -> show.run(() -> listener.onAdShow(this));
        if (container == null) {
            PlainAds.post(shown);
        } else {
            PlainAds.whenOnScreen(container, shown);
        }
    }
}
