// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which is closed and not served:
// loads feed and template ads: each load calls back with one plain ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import standin.ads.PlainAds;

/**
 * In this stub each load succeeds with one plain ad posted through PlainAds, and the request
 * parameters, app sid and video-cache flag are ignored. The real SDK fetches ads from its server
 * and can report failure or no ad.
 */
public class BaiduNativeManager {
    private final Context context;
    private final String placementId;

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String placementId) {
        this(context, placementId, false);
    }

    public BaiduNativeManager(Context context, String placementId, boolean cacheVideo) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAppSid(String appSid) {
    }

    public void loadFeedAd(RequestParameters params, FeedAdListener listener) {
        PlainAds.post(() -> listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(placementId))));
    }

    public void loadExpressAd(RequestParameters params, ExpressAdListener listener) {
        PlainAds.post(() -> listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, placementId))));
    }
}
