/*
 * Loads a single Baidu feed ad for one placement and hands it to the surrounding ad framework.
 * loadAd builds request parameters, sizes them to the host container when it has a width, and
 * starts an asynchronous feed request. The listener's callbacks record errors and mark the load
 * failed, or keep the first returned response, report its price and wrap it in one of two
 * renderers. showAd later attaches a show listener to that renderer, and the bidding callbacks
 * tell the same response whether it won or lost. The many static helpers only read or write this
 * loader's inherited state for the anonymous listeners.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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
 * Keeps one Baidu manager per instance for the whole lifetime and at most one response at a time;
 * each successful load overwrites the previous response.
 */
public class BaiduFeedAd2 extends AdNativeLoader {
    /**
     * Created once in the constructor and reused for every loadAd call, so repeated loads go
     * through the same manager and placement.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list. showAd's bidding report and
     * onLowerBidResult check it before use; getResponseJson reflects into it without a check.
     */
    private NativeResponse nativeResponse;

    /**
     * The super constructor runs first, so placementId is already set by the time the manager is
     * built from it.
     */
    public BaiduFeedAd2(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem configItem, AdListener4 listener4, AdCallback adCallback, String str) {
        super(context, adProvider, configItem, listener4, adCallback, str);
        // The manager is tied to the placement given at construction; changing placementId
        // afterwards does not affect it.
        this.baiduNativeManager = new BaiduNativeManager(context, this.placementId);
    }

    /**
     * Adds nothing to the parent's answer; the timing code around the call does not change the
     * returned value.
     */
    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        boolean isAvailable = super.isAvailable();
        long elapsed = System.currentTimeMillis() - startTime;
        // This timing check follows the same pattern used throughout the file: it prints only when
        // the measured duration exceeds a fixed threshold, and it never alters control flow or
        // return values.
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isAvailable;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder buildRequestParameters = buildRequestParameters();
        AdCallback adCallback = this.adCallback;
        ViewGroup container;
        int width;
        // The width falls back to 0 when there is no callback or it has no container. The
        // assignment inside the condition means getContainer is called only once.
        if (adCallback != null && (container = adCallback.getContainer()) != null) {
            width = container.getWidth();
        } else {
            width = 0;
        }
        // Only a positive width is passed on. For example, a container 720 px wide sets width 720,
        // while a container that has not been laid out yet reports 0, so the request keeps its
        // default size.
        if (width > 0) {
            buildRequestParameters.setWidth(width);
        }
        // The app id is read from SdkCore's app config and set again on each load, just before the
        // request, so a changed config value applies to the next request.
        this.baiduNativeManager.setAppSid(SdkCore.getAppConfig().getBaiduAppSid());
        this.baiduNativeManager.loadFeedAd(buildRequestParameters.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                LogHelper.info(BaiduFeedAd2.getLpClosedTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009616L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String str) {
                long startTime = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                LogHelper.error(BaiduFeedAd2.getLogTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                // The error is recorded before markLoadFailed runs, so anything reacting to the
                // failure can already read the message.
                BaiduFeedAd2.setFailError(BaiduFeedAd2.this, str2);
                BaiduFeedAd2.onFailDispatch(BaiduFeedAd2.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009616L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                LogHelper.info(BaiduFeedAd2.getSuccessTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: an error is recorded, the load is
                // marked failed, and the method returns before any renderer or price is set. The
                // nested return and the outer return exit the same way.
                if (list == null || list.size() == 0) {
                    BaiduFeedAd2.setEmptyResponseError(BaiduFeedAd2.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduFeedAd2.onEmptyDispatch(BaiduFeedAd2.this);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716204009616L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // From here on the other callbacks, showAd and onLowerBidResult work on this first
                // response.
                BaiduFeedAd2.setNativeResponse(BaiduFeedAd2.this, list.get(0));
                // The price is reported only when isStatusOk holds. parsePrice turns the SDK's
                // ECPM level string into a number, which is boxed into a Double for setEcpm.
                if (BaiduFeedAd2.this.isStatusOk()) {
                    BaiduFeedAd2.reportEcpm(BaiduFeedAd2.this, Double.valueOf(BaiduFeedAd2.this.parsePrice(BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this).getECPMLevel())));
                }
                // Video-style responses get the video renderer and preload their material
                if (BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this).getStyleType() == 37) {
                    LogHelper.info(BaiduFeedAd2.getVideoPreloadTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Style 37 takes this branch: BaiduNativeAd3 gets the loader's context, the
                    // response and adListener, and is stored in nativeAdData. The video material
                    // preload then starts on the same response.
                    BaiduFeedAd2.setVideoRender(BaiduFeedAd2.this, new BaiduNativeAd3(BaiduFeedAd2.getContext(BaiduFeedAd2.this), BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this), BaiduFeedAd2.getLoadListenerCopy(BaiduFeedAd2.this)));
                    ((XAdNativeResponse) BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this)).preloadVideoMaterial();
                } else {
                    LogHelper.info(BaiduFeedAd2.getRenderTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Every other style is wrapped in BaiduNativeAd2 with the response and
                    // adListener. Both branches write the same nativeAdData field that showAd
                    // later reads.
                    BaiduFeedAd2.setNativeRenderer(BaiduFeedAd2.this, new BaiduNativeAd2(BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this), BaiduFeedAd2.getNativeAdListener(BaiduFeedAd2.this)));
                }
                // onAdLoaded fires only after the renderer is stored, so a listener that shows the
                // ad right away finds nativeAdData set. With no listener the load still succeeds
                // silently.
                if (BaiduFeedAd2.getListenerOrNull(BaiduFeedAd2.this) != null) {
                    BaiduFeedAd2.getLoadListener(BaiduFeedAd2.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009616L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                long startTime = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                LogHelper.error(BaiduFeedAd2.getNoAdTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduFeedAd2.setNoAdError(BaiduFeedAd2.this, str2);
                BaiduFeedAd2.onNoAdDispatch(BaiduFeedAd2.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009616L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogHelper.info(BaiduFeedAd2.getVideoFailTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009616L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogHelper.info(BaiduFeedAd2.getVideoSuccessTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009616L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        NativeAdBase renderer = this.nativeAdData;
        if (renderer != null) {
            // The style-37 renderer was built with the loader's context; it is pointed at the
            // showing activity before display.
            if (renderer instanceof BaiduNativeAd3) {
                ((BaiduNativeAd3) renderer).setContext(activity);
            }
            // This replaces the renderer's listener with an AdTask wrapping adListener, so the
            // show event also triggers the bidding report below.
            this.nativeAdData.setAdListener(new AdTask(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // The super call runs first so the wrapped listener gets the show event before
                    // the bidding report.
                    super.onAdShowed();
                    // Reports a win only when the status check passes and a response exists. The
                    // response's own ECPM level is passed back to it as the winning price.
                    if (BaiduFeedAd2.this.isStatusOk() && BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this) != null) {
                        LogHelper.debugChunked(BaiduFeedAd2.getBiddingWinTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd2.this.getProvider().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd2.getBidTag(BaiduFeedAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this).getECPMLevel());
                        BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this).biddingSuccess(BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this).getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716204009617L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        notifyShown();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag, as getSuccessTag, getBiddingWinTag, getRenderTag, the video tag getters,
     * getNoAdTag and getLogTag also do; only the calling site differs.
     */
    public static String getLpClosedTag(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String str = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Lets the anonymous listeners read the private response field. It returns null before a
     * successful load.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        NativeResponse nativeResponse2 = ad.nativeResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse2;
    }

    public static String getSuccessTag(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String str = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getBiddingWinTag(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String str = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns its argument so it could be chained, but the callers here ignore the return value.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAd2 ad, NativeResponse nativeResponse2) {
        long startTime = System.currentTimeMillis();
        ad.nativeResponse = nativeResponse2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse2;
    }

    public static String getRenderTag(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String str = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * setNoAdError, setEmptyResponseError and setFailError all forward to recordError unchanged.
     */
    public static void setNoAdError(BaiduFeedAd2 ad, String str) {
        long startTime = System.currentTimeMillis();
        ad.recordError(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * setNativeRenderer and setVideoRender both assign the same nativeAdData field, so whichever
     * runs last on a load decides what showAd uses.
     */
    public static NativeAdBase setNativeRenderer(BaiduFeedAd2 ad, NativeAdBase nativeAdBase) {
        long startTime = System.currentTimeMillis();
        ad.nativeAdData = nativeAdBase;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdBase;
    }

    /**
     * onEmptyDispatch, onNoAdDispatch and onFailDispatch all call markLoadFailed; each is called
     * right after the matching error setter.
     */
    public static void onEmptyDispatch(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        ad.markLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setEmptyResponseError(BaiduFeedAd2 ad, String str) {
        long startTime = System.currentTimeMillis();
        ad.recordError(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the context given at construction. It is passed to BaiduNativeAd3 at load time,
     * before showAd replaces it with the activity.
     */
    public static Context getContext(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        Context context = ad.context;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    public static NativeAdBase setVideoRender(BaiduFeedAd2 ad, NativeAdBase nativeAdBase) {
        long startTime = System.currentTimeMillis();
        ad.nativeAdData = nativeAdBase;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdBase;
    }

    public static String getVideoSuccessTag(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String str = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getVideoFailTag(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String str = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static void onNoAdDispatch(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        ad.markLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setFailError(BaiduFeedAd2 ad, String str) {
        long startTime = System.currentTimeMillis();
        ad.recordError(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getNoAdTag(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String str = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static void onFailDispatch(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        ad.markLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getVideoPreloadTag(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String str = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used as a null check before getLoadListener. Both read adListener again, so they return the
     * same reference unless the field changes in between.
     */
    public static AdListener4 getListenerOrNull(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener4 = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Stores the price parsed from the response through the inherited setEcpm; it is called only
     * when isStatusOk holds.
     */
    public static void reportEcpm(BaiduFeedAd2 ad, Double d) {
        long startTime = System.currentTimeMillis();
        ad.setEcpm(d);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the tag getters, this returns placementId; it is included in the bidding-win log
     * line.
     */
    public static String getBidTag(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String str = ad.placementId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 getLoadListener(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener4 = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * getLoadListenerCopy and getNativeAdListener return the adListener field as it is, with no
     * wrapping, so both renderers share the caller's listener.
     */
    public static AdListener4 getLoadListenerCopy(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener4 = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static String getLogTag(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String str = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 getNativeAdListener(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener4 = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object obj = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * Handles losing an auction to adLoader: the parent's handling runs first, then the Baidu
     * response is told it lost.
     */
    @Override
    public void onLowerBidResult(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.onLowerBidResult(adLoader);
        // Before a successful load there is no response, so only the parent's handling happens and
        // the SDK gets no loss report.
        if (this.nativeResponse != null) {
            String describePrice = describePrice();
            HashMap buildReportMap = buildReportMap(adLoader);
            LogHelper.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getProvider().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + describePrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildReportMap.toString());
            // describePrice supplies the price text and buildReportMap supplies details about the
            // winning loader. The same two values appear in the debug log just above, so the log
            // matches what the SDK receives.
            this.nativeResponse.biddingFail(describePrice, buildReportMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
