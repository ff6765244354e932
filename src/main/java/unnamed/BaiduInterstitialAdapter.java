/*
 * Wraps the Baidu SDK's express interstitial ad as a loader for the ad core. loadAd creates the
 * SDK ad from the inherited context and codeId, sets the app sid and request parameters, attaches
 * a listener and starts the request; showAd later displays it in an Activity. The listener turns
 * SDK events into calls on the shared adListener field, and turns failure or no fill into
 * onLoadFailed followed by loadNext. The interstitialAd field is null until loadAd runs, and
 * showAd and onLowerBidResult check for that. The static one-line helpers either return one field
 * (logTag, adListener or interstitialAd) or forward to one inherited method, and the anonymous
 * listener goes through them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduInterstitialAdapter extends AdNativeLoader {

    /**
     * Replaced by a new SDK object on every loadAd call, so any earlier ad is dropped; it stays
     * null until the first load.
     */
    private ExpressInterstitialAd interstitialAd;

    public BaiduInterstitialAdapter(Context context, AdProvider provider, PositionConfigBean.PositionConfigItem configItem, AdListener4 pendingFlag, AdCallback callback, String tag) {
        super(context, provider, configItem, pendingFlag, callback, tag);
    }

    @Override
    public boolean isAvailable() {
        // Defers wholly to the parent; readiness of the SDK ad itself is only checked later, in
        // showAd.
        return super.isAvailable();
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Fixed value: this loader reports INTERACTION whatever its configuration item says.
        return AdSourceType.INTERACTION;
    }

    @Override
    public void loadAd() {
        interstitialAd = new ExpressInterstitialAd(context, codeId);

        // The app sid comes from the global app config and is set before the request starts at the
        // end of this method.
        interstitialAd.setAppSid(SdkCore.getAppConfig().getBaiduAppSid());

        // Attached before load() is called, so the outcome of this request reaches these
        // callbacks.
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
                // Cache success is only logged; listeners are told of a finished load in
                // onVideoDownloadSuccess instead.
                LogHelper.info(getCacheSuccessTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClick() {
                LogHelper.info(getClickTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getClickCallback and getClickListener read the same adListener field, so the
                // null check covers the call below it.
                if (getClickCallback(BaiduInterstitialAdapter.this) != null) {
                    // 通知广告被点击
                    getClickListener(BaiduInterstitialAdapter.this).onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                LogHelper.info(getCloseTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Same pattern as for clicks: both helpers return adListener, checked for null
                // before onAdClosed.
                if (getCloseCallback(BaiduInterstitialAdapter.this) != null) {
                    // 通知广告被关闭
                    getCloseListener(BaiduInterstitialAdapter.this).onAdClosed();
                }
            }

            @Override
            public void onADExposed() {
                LogHelper.info(getExposedTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An SDK exposure is passed on to the listener as onAdShowed.
                if (getExposureCallback(BaiduInterstitialAdapter.this) != null) {
                    // 通知广告曝光
                    getExposureListener(BaiduInterstitialAdapter.this).onAdShowed();
                }
            }

            @Override
            public void onADExposureFailed() {
                // A failed exposure goes through notifyFailure with code -100, the same code
                // showAd uses when the ad is not ready.
                notifyFailure(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // The price is stored only when isStatusOk holds; the SDK's eCPM level is parsed
                // by parsePrice and saved through updateEcpm before onAdLoaded fires, so listeners
                // see the price already set.
                if (isStatusOk()) {
                    double price = parsePrice(getInterstitialAd(BaiduInterstitialAdapter.this).getECPMLevel());
                    reportEcpm(BaiduInterstitialAdapter.this, price);
                }

                // This callback, not onADLoaded, is where listeners learn that the ad has loaded.
                if (getLoadListener(BaiduInterstitialAdapter.this) != null) {
                    LogHelper.info(getDownloadSuccessTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    getLoadedListener(BaiduInterstitialAdapter.this).onAdLoaded();
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {

                // A failed download is only logged; no failure is reported and loadNext is not
                // called here.
                LogHelper.info(getDownloadFailedTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdFailed(int code, String message) {
                LogHelper.info(getFailedTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK error code is dropped: handleFailure passes only the message to
                // onLoadFailed, and loadNext runs after that.
                handleFailure(BaiduInterstitialAdapter.this, code, message);
                loadNextAfterFailure(BaiduInterstitialAdapter.this);
            }

            @Override
            public void onADLoaded() {
                // Only logged; onAdLoaded is sent from onVideoDownloadSuccess.
                LogHelper.info(getLoadedTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheFailed() {
                // Cache failure is only logged and does not advance to the next loader.
                LogHelper.info(getCacheFailedTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                // Closing the landing page is only logged; listeners are not told.
                LogHelper.info(getLpClosedTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int code, String message) {
                //广告为空时回调，通知无可填充的广告
                LogHelper.info(getNoAdTag(BaiduInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // No fill is handled exactly like a failure: the message goes to onLoadFailed,
                // then loadNext.
                handleNoAd(BaiduInterstitialAdapter.this, code, message);
                loadNextAfterNoAd(BaiduInterstitialAdapter.this);
            }
        });
        // The parameters come from the parent's builder; once load() is called, results arrive
        // only through the listener above.
        interstitialAd.setRequestParameters(buildRequestParameters().build());
        interstitialAd.load();
    }

    public static String getExposedTag(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.logTag;
    }

    public static AdListener4 getExposureCallback(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.adListener;
    }

    /**
     * The int code is ignored; only the message reaches onLoadFailed.
     */
    public static void handleFailure(BaiduInterstitialAdapter baiduInterstitialAdapter, int i, String str) {
        baiduInterstitialAdapter.onLoadFailed(str);
    }

    public static String getCacheFailedTag(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.logTag;
    }

    public static String getLoadedTag(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.logTag;
    }

    /**
     * Returns null if loadAd has not run yet.
     */
    public static ExpressInterstitialAd getInterstitialAd(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.interstitialAd;
    }

    public static AdListener4 getLoadedListener(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.adListener;
    }

    public static void handleNoAd(BaiduInterstitialAdapter baiduInterstitialAdapter, int i, String str) {
        baiduInterstitialAdapter.onLoadFailed(str);
    }

    public static AdListener4 getLoadListener(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.adListener;
    }

    public static String getCloseTag(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.logTag;
    }

    public static AdListener4 getClickCallback(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.adListener;
    }

    public static AdListener4 getCloseCallback(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.adListener;
    }

    /**
     * The double from parsePrice is autoboxed to Double here, then stored by updateEcpm.
     */
    public static void reportEcpm(BaiduInterstitialAdapter baiduInterstitialAdapter, Double d) {
        baiduInterstitialAdapter.updateEcpm(d);
    }

    public static String getNoAdTag(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.logTag;
    }

    /**
     * Moves on with loadNext after an SDK failure; loadNextAfterNoAd does the same for no fill.
     */
    public static void loadNextAfterFailure(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        baiduInterstitialAdapter.loadNext();
    }

    public static String getCacheSuccessTag(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.logTag;
    }

    public static String getFailedTag(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.logTag;
    }

    public static AdListener4 getClickListener(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.adListener;
    }

    @Override
    public void showAd(Activity activity) {
        // The ad is shown only when it exists and the SDK reports it ready; otherwise the caller
        // gets a -100 failure and no exception.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity);
        } else {
            notifyFailure(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLpClosedTag(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.logTag;
    }

    public static String getClickTag(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.logTag;
    }

    public static String getDownloadFailedTag(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.logTag;
    }

    public static String getDownloadSuccessTag(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.logTag;
    }

    /**
     * Reads one field of interstitialAd by reflection, then one field of that value, with both
     * names taken from StringDecoder. Any reflection error is passed to the caller, since the
     * method declares Throwable.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        // 通过反射逐层读取广告对象内部的字段
        return ReflectUtils.reflect((Object)
                ReflectUtils.reflect(interstitialAd)
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
    }

    public static AdListener4 getExposureListener(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.adListener;
    }

    public static AdListener4 getCloseListener(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        return baiduInterstitialAdapter.adListener;
    }

    /**
     * Same step as loadNextAfterFailure, used on the no-fill path.
     */
    public static void loadNextAfterNoAd(BaiduInterstitialAdapter baiduInterstitialAdapter) {
        baiduInterstitialAdapter.loadNext();
    }

    @Override
    public void onLowerBidResult(AdLoader adLoader) {
        // The parent's handling runs first, even when no SDK ad exists.
        super.onLowerBidResult(adLoader);

        // interstitialAd is null only if loadAd never ran, and then there is no SDK bid to report
        // as lost.
        if (interstitialAd == null) {
            return;
        }

        String price = describePrice();
        HashMap errorParams = buildReportMap(adLoader);

        // Logs the source type, isShowing, the price and the report map in one message, which
        // debugChunked writes out in chunks.
        LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdProvider().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isShowing + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorParams.toString());

        // Tells the SDK that this bid lost, passing the price string from describePrice and the
        // map from buildReportMap.
        interstitialAd.biddingFail(price, errorParams);
    }
}
