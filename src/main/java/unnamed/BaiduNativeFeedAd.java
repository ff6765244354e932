/*
 * Loads one Baidu native feed ad through a BaiduNativeManager, wraps the first returned
 * NativeResponse in a BaiduNativeAd and hands it to the inherited loader flow. loadAd only starts
 * the request; the anonymous FeedAdListener later sets nativeResponse and nativeAdData, or records
 * an error and calls notifyFailed. showAd, getResponseJson and onLowerBidResult all read that
 * shared nativeResponse, so they only have something to act on after a successful onNativeLoad.
 * Bidding results go back to the SDK in two places: biddingSuccess when the shown ad is destroyed,
 * and biddingFail from onLowerBidResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeFeedAd extends AdNativeLoader {

    /**
     * Created once per instance and reused by every loadAd call on it.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad gets a non-empty list; it is replaced on each later successful
     * load.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedAd(Context context, AdProvider provider, PositionConfigBean.PositionConfigItem positionConfig, AdListener4 adListener, AdCallback callback, String logTag) {
        super(context, provider, positionConfig, adListener, callback, logTag);
        // positionId is an inherited field, read here after the superclass constructor has
        // returned.
        this.nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public boolean isAvailable() {
        long j = 1716204009612L;
        long classLoad = System.currentTimeMillis();
        // Availability is decided entirely by the superclass; this override only adds the
        // elapsed-time check around it.
        boolean result = super.isAvailable();
        long classLoad2 = System.currentTimeMillis();
        // Prints the elapsed milliseconds only when they exceed j; otherwise the method has no
        // extra effect.
        if (classLoad2 - classLoad > j) {
            System.out.println((classLoad2 - classLoad) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long j = 1716204009612L;
        long classLoad = System.currentTimeMillis();
        // Returns INTERACTION on every call, whatever the request outcome.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long classLoad2 = System.currentTimeMillis();
        if (classLoad2 - classLoad > j) {
            System.out.println((classLoad2 - classLoad) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void loadAd() {
        long j = 1716204009612L;
        long classLoad = System.currentTimeMillis();
        // Parameters come from the inherited builder, so any per-position settings are applied
        // there rather than here.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is read from global config on every load, so it is set on the manager before
        // each request is sent.
        this.nativeManager.setAppSid(SdkCore.getAppConfig().getBaiduAppSid());
        // The request completes asynchronously: loadAd returns at once, and the result arrives
        // through exactly one of the failure or load callbacks below.
        this.nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long j = 1716204009611L;
                long classLoad = System.currentTimeMillis();
                long classLoad2 = System.currentTimeMillis();
                if (classLoad2 - classLoad > j) {
                    System.out.println((classLoad2 - classLoad) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                long j = 1716204009611L;
                long classLoad = System.currentTimeMillis();
                // Prefixes the numeric code to the SDK message, joined by a decoded separator, so
                // the stored error keeps both parts.
                message = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogHelper.error(BaiduNativeFeedAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The error is stored before notifyFailed, so failure handling can read it.
                BaiduNativeFeedAd.this.setErrorMessage(message);
                BaiduNativeFeedAd.this.notifyFailed();
                long classLoad2 = System.currentTimeMillis();
                if (classLoad2 - classLoad > j) {
                    System.out.println((classLoad2 - classLoad) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long j = 1716204009611L;
                long classLoad = System.currentTimeMillis();
                LogHelper.info(BaiduNativeFeedAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like an SDK failure: an error message is set and
                // notifyFailed is called.
                if (list == null || list.size() == 0) {
                    BaiduNativeFeedAd.this.setErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduNativeFeedAd.this.notifyFailed();
                    long classLoad2 = System.currentTimeMillis();
                    if (classLoad2 - classLoad > j) {
                        System.out.println((classLoad2 - classLoad) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; any further entries in the list are ignored.
                BaiduNativeFeedAd.this.nativeResponse = list.get(0);
                // eCPM is reported only when the inherited status check passes; parsePrice turns
                // the SDK's eCPM level string into the price that is reported.
                if (BaiduNativeFeedAd.this.isStatusOk()) {
                    BaiduNativeFeedAd.this.reportEcpm(BaiduNativeFeedAd.this.parsePrice(BaiduNativeFeedAd.this.nativeResponse.getECPMLevel()));
                }
                // The wrapper is built with the load-time context; showAd later swaps in the
                // showing Activity.
                BaiduNativeFeedAd.this.nativeAdData = new BaiduNativeAd(BaiduNativeFeedAd.this.context, BaiduNativeFeedAd.this.nativeResponse, BaiduNativeFeedAd.this.adListener);
                // The listener may be null, in which case loading still completes silently.
                if (BaiduNativeFeedAd.this.adListener != null) {
                    BaiduNativeFeedAd.this.adListener.onAdLoaded();
                }
                long classLoad3 = System.currentTimeMillis();
                if (classLoad3 - classLoad > j) {
                    System.out.println((classLoad3 - classLoad) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                long j = 1716204009611L;
                long classLoad = System.currentTimeMillis();
                // Handled the same way as onNativeFail: combined message, error log, stored error,
                // then failure notification.
                message = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogHelper.error(BaiduNativeFeedAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                BaiduNativeFeedAd.this.setErrorMessage(message);
                BaiduNativeFeedAd.this.notifyFailed();
                long classLoad2 = System.currentTimeMillis();
                if (classLoad2 - classLoad > j) {
                    System.out.println((classLoad2 - classLoad) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long j = 1716204009611L;
                long classLoad = System.currentTimeMillis();
                // Video download results are only logged; they change no loader state.
                LogHelper.info(BaiduNativeFeedAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long classLoad2 = System.currentTimeMillis();
                if (classLoad2 - classLoad > j) {
                    System.out.println((classLoad2 - classLoad) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long j = 1716204009611L;
                long classLoad = System.currentTimeMillis();
                LogHelper.error(BaiduNativeFeedAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long classLoad2 = System.currentTimeMillis();
                if (classLoad2 - classLoad > j) {
                    System.out.println((classLoad2 - classLoad) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long classLoad2 = System.currentTimeMillis();
        if (classLoad2 - classLoad > j) {
            System.out.println((classLoad2 - classLoad) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long j = 1716204009612L;
        long classLoad = System.currentTimeMillis();
        // With no loaded ad data the binding is skipped, but notifyShown below still runs.
        if (this.nativeAdData != null) {
            // The wrapper's context is replaced with the Activity that shows the ad.
            if (this.nativeAdData instanceof BaiduNativeAd) {
                ((BaiduNativeAd) this.nativeAdData).setContext(activity);
            }
            // Wraps the original listener; the override adds a step to notifyDestroy and leaves
            // the rest to AdTask.
            this.nativeAdData.setAdListener(new AdTask(adListener, null) {
                @Override
                public void notifyDestroy() {
                    long j = 1716204009611L;
                    long classLoad = System.currentTimeMillis();
                    // The wrapped destroy handling runs first; the bidding report comes after it.
                    super.notifyDestroy();
                    // Win is reported only if a response exists and the status check passes, using
                    // the ad's own eCPM level as the price.
                    if (BaiduNativeFeedAd.this.isStatusOk() && BaiduNativeFeedAd.this.nativeResponse != null) {
                        LogHelper.debugChunked(BaiduNativeFeedAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeFeedAd.this.getProvider().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeFeedAd.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeFeedAd.this.nativeResponse.getECPMLevel());
                        BaiduNativeFeedAd.this.nativeResponse.biddingSuccess(BaiduNativeFeedAd.this.nativeResponse.getECPMLevel());
                    }
                    long classLoad2 = System.currentTimeMillis();
                    if (classLoad2 - classLoad > j) {
                        System.out.println((classLoad2 - classLoad) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs whether or not ad data was present.
        notifyShown();
        long classLoad2 = System.currentTimeMillis();
        if (classLoad2 - classLoad > j) {
            System.out.println((classLoad2 - classLoad) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long j = 1716204009612L;
        long classLoad = System.currentTimeMillis();
        // Reads a field of the native response by reflection.
        Object result = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long classLoad2 = System.currentTimeMillis();
        if (classLoad2 - classLoad > j) {
            System.out.println((classLoad2 - classLoad) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onLowerBidResult(AdLoader loser) {
        long j = 1716204009612L;
        long classLoad = System.currentTimeMillis();
        // Superclass handling runs before the SDK is told of the lost bid.
        super.onLowerBidResult(loser);
        // Without a loaded response nothing is sent to the SDK.
        if (this.nativeResponse != null) {
            String winPrice = describePrice();
            // The report map is built from the passed loader and sent together with the price
            // string from describePrice.
            HashMap adResult = buildReportMap(loser);
            LogHelper.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getProvider().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.toString());
            this.nativeResponse.biddingFail(winPrice, adResult);
        }
        long classLoad2 = System.currentTimeMillis();
        if (classLoad2 - classLoad > j) {
            System.out.println((classLoad2 - classLoad) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
