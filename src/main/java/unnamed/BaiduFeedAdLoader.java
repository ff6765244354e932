/*
 * Loads one Baidu feed ad per request through a BaiduNativeManager, wraps the first returned
 * NativeResponse in a video or image ad object, and reports bidding results back to the SDK.
 * loadAd sets the app sid and starts the request. Its callbacks either set an error message and
 * mark the load failed, or store the response, record its eCPM and publish the wrapped ad in the
 * inherited nativeAdData field before telling the listener. showAd attaches a listener whose
 * destroy hook reports a bidding win, while onLowerBidResult reports a loss. The static helpers
 * read or write this loader's fields for the inner classes, and every method but the constructor
 * wraps its body in the same elapsed-millisecond print check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Shares the inherited codeId, context, adListener, nativeAdData and loadStatus fields with the
 * anonymous callback classes below, reaching them through the static helpers.
 */
public class BaiduFeedAdLoader
        extends AdNativeLoader {
    /**
     * Created once in the constructor and reused by every loadAd call on this loader.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * Holds the first ad of the most recent non-empty load. It is null until onNativeLoad stores
     * one, and it is read by both bidding reports and by getResponseJson.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context paramContext, AdProvider paramAdProvider, PositionConfigBean.PositionConfigItem paramPositionConfigItem, AdListener4 paramAdListener4, AdCallback paramAdCallback, String paramString) {
        super(paramContext, paramAdProvider, paramPositionConfigItem, paramAdListener4, paramAdCallback, paramString);
        // The super constructor has already set codeId, so the manager is bound to this position's
        // code id. The app sid is attached later, in loadAd.
        this.baiduNativeManager = new BaiduNativeManager(paramContext, this.codeId);
    }

    @Override
    public boolean isAvailable() {
        long l1 = System.currentTimeMillis();
        // Availability is decided entirely by the superclass; this override only adds the timing
        // check.
        boolean bool = super.isAvailable();
        long l2 = System.currentTimeMillis() - l1;
        // Elapsed milliseconds are printed with a decoded suffix only when they exceed the
        // constant. The returned value is unaffected either way.
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bool;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long l1 = System.currentTimeMillis();
        // Always FEED, whether the loaded ad later turns out to be a video or an image.
        AdSourceType localAdSourceType = AdSourceType.FEED;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localAdSourceType;
    }

    @Override
    public void loadAd() {
        long l1 = System.currentTimeMillis();
        // The parameters are built fresh on each call, so a repeated loadAd sends a new request
        // through the same manager.
        RequestParameters localRequestParameters = buildRequestParameters().build();
        // The sid is read from SdkCore's app config at load time rather than at construction, so a
        // config change applies to the next request.
        this.baiduNativeManager.setAppSid(SdkCore.getAppConfig().getBaiduAppSid());
        // Results come back only through this listener. Each callback reaches the loader's fields
        // via the static helpers because they are written from the inner class.
        this.baiduNativeManager.loadFeedAd(localRequestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long l1 = System.currentTimeMillis();
                // A landing-page close is only logged; it changes no load or bid state.
                LogHelper.info(getPosIdOnLpClose(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1716204009608L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int paramAnonymousInt, String paramAnonymousString) {
                long l1 = System.currentTimeMillis();
                // The SDK error code, a decoded separator and the SDK message are joined into one
                // string, which is both logged and kept as the error message.
                String s = paramAnonymousInt + StringDecoder.decode(new byte[]{}, new byte[]{}) + paramAnonymousString;
                LogHelper.error(getPosIdOnLog(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The error message is stored before markLoadFailed runs, so it is already in
                // place when the failure state changes.
                BaiduFeedAdLoader.recordFailMessage(BaiduFeedAdLoader.this, s);
                BaiduFeedAdLoader.finishFailedLoad(BaiduFeedAdLoader.this);
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1716204009608L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> paramAnonymousList) {
                long l1 = System.currentTimeMillis();
                LogHelper.info(BaiduFeedAdLoader.getPosIdOnSuccess(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load. An error message is set and
                // markLoadFailed runs, and the listener never gets onAdLoaded.
                if ((paramAnonymousList == null) || (paramAnonymousList.size() == 0)) {
                    BaiduFeedAdLoader.handleEmptyResult(BaiduFeedAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduFeedAdLoader.finishEmptyLoad(BaiduFeedAdLoader.this);
                } else {
                    // Only the first response is kept; any further items are ignored. It must be
                    // stored before the checks below, because they read it back through
                    // getNativeResponse.
                    BaiduFeedAdLoader.setNativeResponse(BaiduFeedAdLoader.this, paramAnonymousList.get(0));
                    if (BaiduFeedAdLoader.this.isStatusOk()) {
                        // Only when isStatusOk holds is the response's ECPM level string converted
                        // by parsePrice and stored via setEcpm. Otherwise this callback sets no
                        // eCPM.
                        double d = BaiduFeedAdLoader.this.parsePrice(BaiduFeedAdLoader.getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                        BaiduFeedAdLoader.reportEcpm(BaiduFeedAdLoader.this, d);
                    }
                    // style type 37 is a video feed ad
                    if (BaiduFeedAdLoader.getNativeResponse(BaiduFeedAdLoader.this).getStyleType() == 37) {
                        LogHelper.info(BaiduFeedAdLoader.getPosIdOnLoad(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Video ads get a BaiduNativeAd3 built with the loader's context, which
                        // showAd later swaps for the showing Activity. The SDK is then asked to
                        // preload the video material, and the download callbacks below only log
                        // the outcome.
                        BaiduFeedAdLoader.setPendingAd(BaiduFeedAdLoader.this, new BaiduNativeAd3(BaiduFeedAdLoader.getContext(BaiduFeedAdLoader.this), BaiduFeedAdLoader.getNativeResponse(BaiduFeedAdLoader.this), BaiduFeedAdLoader.getAdListenerOnVideo(BaiduFeedAdLoader.this)));
                        ((XAdNativeResponse) BaiduFeedAdLoader.getNativeResponse(BaiduFeedAdLoader.this)).preloadVideoMaterial();
                    } else {
                        LogHelper.info(BaiduFeedAdLoader.getPosIdOnImage(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Every other style type becomes a BaiduNativeAd2, which takes no context.
                        // Both branches write the same nativeAdData field.
                        BaiduFeedAdLoader.setFallbackAd(BaiduFeedAdLoader.this, new BaiduNativeAd2(BaiduFeedAdLoader.getNativeResponse(BaiduFeedAdLoader.this), BaiduFeedAdLoader.getAdListenerOnImage(BaiduFeedAdLoader.this)));
                    }
                    // Both helpers return the same adListener field, so this null check guards the
                    // onAdLoaded call. onAdLoaded fires only after nativeAdData has been set.
                    if (BaiduFeedAdLoader.getAdListener(BaiduFeedAdLoader.this) != null) {
                        BaiduFeedAdLoader.getAdListenerOnLoad(BaiduFeedAdLoader.this).onAdLoaded();
                    }
                }
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1716204009608L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int paramAnonymousInt, String paramAnonymousString) {
                long l1 = System.currentTimeMillis();
                // Built the same way as in onNativeFail: code, decoded separator, then the SDK
                // text.
                String s = paramAnonymousInt + StringDecoder.decode(new byte[]{}, new byte[]{}) + paramAnonymousString;
                LogHelper.error(getPosIdOnNoAd(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // As with a native failure, the message is set first and markLoadFailed follows;
                // no listener callback is made.
                BaiduFeedAdLoader.handleNoAdFailure(BaiduFeedAdLoader.this, s);
                BaiduFeedAdLoader.finishNoAd(BaiduFeedAdLoader.this);
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1716204009608L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long l1 = System.currentTimeMillis();
                // A failed video download is only logged. The ad was already reported as loaded in
                // onNativeLoad, and that report is not withdrawn.
                LogHelper.info(BaiduFeedAdLoader.getPosIdOnVideoFail(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1716204009608L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long l1 = System.currentTimeMillis();
                // A successful video download is likewise only logged and changes no state.
                LogHelper.info(BaiduFeedAdLoader.getPosIdOnVideo(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1716204009608L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLowerBidResult(AdLoader paramAdLoader) {
        long l1 = System.currentTimeMillis();
        // The superclass handles the loss first. The SDK loss report is sent only if a response
        // was stored, so a loader that never received an ad skips it.
        super.onLowerBidResult(paramAdLoader);
        if (this.nativeResponse != null) {
            // describePrice supplies the price string and buildReportMap builds the extra fields
            // from the loader passed in. Both are logged and then passed unchanged to biddingFail.
            String str = describePrice();
            HashMap localHashMap = buildReportMap(paramAdLoader);
            LogHelper.debugChunked(this.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdProvider().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + localHashMap.toString());
            this.nativeResponse.biddingFail(str, localHashMap);
        }
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity paramActivity) {
        long l1 = System.currentTimeMillis();
        // With no loaded ad, no listener is attached, but loadStatus is still set and notifyShown
        // still runs.
        if (this.nativeAdData != null) {
            // Only the video wrapper holds a context; it is replaced with the Activity the ad is
            // shown in.
            if ((this.nativeAdData instanceof BaiduNativeAd3)) {
                ((BaiduNativeAd3) this.nativeAdData).setContext(paramActivity);
            }
            // Wraps the caller's adListener, so destroying the shown ad runs the inherited AdTask
            // handling and also reports a bidding win.
            this.nativeAdData.setAdListener(new AdTask(this.adListener, null) {
                @Override
                public void notifyDestroy() {
                    long l1 = System.currentTimeMillis();
                    super.notifyDestroy();
                    // The win is reported only when isStatusOk holds and a response exists. The
                    // response's own ECPM level string is passed back to biddingSuccess unchanged.
                    if ((BaiduFeedAdLoader.this.isStatusOk()) && (BaiduFeedAdLoader.getNativeResponse(BaiduFeedAdLoader.this) != null)) {
                        // Both the tag helper and getAppSid return codeId, so the code id appears
                        // as the tag and again inside the message.
                        LogHelper.debugChunked(BaiduFeedAdLoader.getPosIdOnBidding(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getAdProvider().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.getAppSid(BaiduFeedAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                        BaiduFeedAdLoader.getNativeResponse(BaiduFeedAdLoader.this).biddingSuccess(BaiduFeedAdLoader.getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                    }
                    long l2 = System.currentTimeMillis() - l1;
                    if (l2 > 1716204009608L) {
                        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Set after the listener is attached and before notifyShown, so anything notifyShown
        // triggers already sees the new status.
        this.loadStatus = 2;
        notifyShown();
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long l1 = System.currentTimeMillis();
        // Reads a field of the stored SDK response reflectively, by a decoded field name. Any
        // ReflectUtils failure propagates through the declared Throwable.
        Object localObject = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localObject;
    }

    /**
     * Returns codeId, which onNativeFail uses as its log tag.
     */
    public static String getPosIdOnLog(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        String localString = paramBaiduFeedAdLoader.codeId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localString;
    }

    /**
     * Returns codeId, used as the log tag in the video branch of onNativeLoad.
     */
    public static String getPosIdOnLoad(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        String localString = paramBaiduFeedAdLoader.codeId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localString;
    }

    /**
     * Returns the loader's original context. BaiduNativeAd3 keeps it until showAd replaces it with
     * an Activity.
     */
    public static Context getContext(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        Context localContext = paramBaiduFeedAdLoader.context;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localContext;
    }

    /**
     * Writes the video wrapper into nativeAdData, overwriting any ad from an earlier load, and
     * returns the same object.
     */
    public static NativeAdBase setPendingAd(BaiduFeedAdLoader paramBaiduFeedAdLoader, NativeAdBase paramNativeAdBase) {
        long l1 = System.currentTimeMillis();
        paramBaiduFeedAdLoader.nativeAdData = paramNativeAdBase;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paramNativeAdBase;
    }

    /**
     * Returns codeId for the landing-page-close log.
     */
    public static String getPosIdOnLpClose(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        String localString = paramBaiduFeedAdLoader.codeId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localString;
    }

    /**
     * Returns adListener for the null check in onNativeLoad. The value can be null, so callers
     * check it before use.
     */
    public static AdListener4 getAdListener(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        AdListener4 localAdListener4 = paramBaiduFeedAdLoader.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localAdListener4;
    }

    /**
     * Reads the same adListener field as getAdListener and is only called after that check passes.
     */
    public static AdListener4 getAdListenerOnLoad(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        AdListener4 localAdListener4 = paramBaiduFeedAdLoader.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localAdListener4;
    }

    /**
     * Returns codeId, not the sid set on the manager in loadAd, even though the bidding-win log
     * places it next to the app key.
     */
    public static String getAppSid(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        String localString = paramBaiduFeedAdLoader.codeId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localString;
    }

    /**
     * Stores the empty-result message. finishEmptyLoad must follow to mark the load failed.
     */
    public static void handleEmptyResult(BaiduFeedAdLoader paramBaiduFeedAdLoader, String paramString) {
        long l1 = System.currentTimeMillis();
        paramBaiduFeedAdLoader.setErrorMessage(paramString);
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored response. It is null until onNativeLoad receives a non-empty list.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        NativeResponse localNativeResponse = paramBaiduFeedAdLoader.nativeResponse;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localNativeResponse;
    }

    /**
     * Marks the load failed after an empty list, with the same effect as finishFailedLoad and
     * finishNoAd.
     */
    public static void finishEmptyLoad(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        paramBaiduFeedAdLoader.markLoadFailed();
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns codeId, used as the tag for the bidding-win log in showAd's destroy hook.
     */
    public static String getPosIdOnBidding(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        String localString = paramBaiduFeedAdLoader.codeId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localString;
    }

    /**
     * Returns adListener so it can be handed to the BaiduNativeAd3 wrapper.
     */
    public static AdListener4 getAdListenerOnVideo(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        AdListener4 localAdListener4 = paramBaiduFeedAdLoader.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localAdListener4;
    }

    /**
     * Replaces the stored response. A later successful load overwrites it, so win and loss reports
     * always refer to the most recent ad.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAdLoader paramBaiduFeedAdLoader, NativeResponse paramNativeResponse) {
        long l1 = System.currentTimeMillis();
        paramBaiduFeedAdLoader.nativeResponse = paramNativeResponse;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paramNativeResponse;
    }

    /**
     * Takes a boxed Double. onNativeLoad passes a primitive from parsePrice, so from that caller
     * the value is never null.
     */
    public static void reportEcpm(BaiduFeedAdLoader paramBaiduFeedAdLoader, Double paramDouble) {
        long l1 = System.currentTimeMillis();
        paramBaiduFeedAdLoader.setEcpm(paramDouble);
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the message built in onNoAd. finishNoAd then marks the failure.
     */
    public static void handleNoAdFailure(BaiduFeedAdLoader paramBaiduFeedAdLoader, String paramString) {
        long l1 = System.currentTimeMillis();
        paramBaiduFeedAdLoader.setErrorMessage(paramString);
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns codeId for the video-download-success log.
     */
    public static String getPosIdOnVideo(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        String localString = paramBaiduFeedAdLoader.codeId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localString;
    }

    /**
     * Returns codeId, used as the log tag in the image branch of onNativeLoad.
     */
    public static String getPosIdOnImage(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        String localString = paramBaiduFeedAdLoader.codeId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localString;
    }

    /**
     * Returns adListener so it can be handed to the BaiduNativeAd2 wrapper.
     */
    public static AdListener4 getAdListenerOnImage(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        AdListener4 localAdListener4 = paramBaiduFeedAdLoader.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localAdListener4;
    }

    /**
     * Marks the load failed after onNativeFail has stored its message.
     */
    public static void finishFailedLoad(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        paramBaiduFeedAdLoader.markLoadFailed();
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns codeId for the onNoAd error log.
     */
    public static String getPosIdOnNoAd(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        String localString = paramBaiduFeedAdLoader.codeId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localString;
    }

    /**
     * Marks the load failed after onNoAd has stored its message.
     */
    public static void finishNoAd(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        paramBaiduFeedAdLoader.markLoadFailed();
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns codeId for the first log in onNativeLoad, which is written before the list is
     * checked.
     */
    public static String getPosIdOnSuccess(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        String localString = paramBaiduFeedAdLoader.codeId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localString;
    }

    /**
     * Stores the message built in onNativeFail, before finishFailedLoad runs.
     */
    public static void recordFailMessage(BaiduFeedAdLoader paramBaiduFeedAdLoader, String paramString) {
        long l1 = System.currentTimeMillis();
        paramBaiduFeedAdLoader.setErrorMessage(paramString);
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns codeId for the video-download-failure log.
     */
    public static String getPosIdOnVideoFail(BaiduFeedAdLoader paramBaiduFeedAdLoader) {
        long l1 = System.currentTimeMillis();
        String localString = paramBaiduFeedAdLoader.codeId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localString;
    }

    /**
     * Makes the same write as setPendingAd, here for the image branch. Whichever branch ran in the
     * latest successful load owns nativeAdData.
     */
    public static NativeAdBase setFallbackAd(BaiduFeedAdLoader paramBaiduFeedAdLoader, NativeAdBase paramNativeAdBase) {
        long l1 = System.currentTimeMillis();
        paramBaiduFeedAdLoader.nativeAdData = paramNativeAdBase;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1716204009609L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paramNativeAdBase;
    }
}
