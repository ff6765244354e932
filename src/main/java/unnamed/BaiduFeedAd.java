/*
 * Requests a Baidu native feed ad through BaiduNativeManager, keeps the first response returned
 * and exposes it for display and bidding reports. loadAd sizes the request to the screen width at
 * 16:9 and hands results to an anonymous FeedAdListener. On success, that listener stores
 * nativeResponse, wraps it as nativeAdData and notifies adListener; every failure path sets an
 * error message and calls markLoadFailed. showAd, getResponseJson and onLowerBidResult all read
 * the nativeResponse stored by that callback, so they have something to work with only after a
 * load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd extends AdNativeLoader {

    /**
     * 百度原生信息流api
     */
    private final BaiduNativeManager nativeManager;

    /**
     * api返回的对象
     */
    private NativeResponse nativeResponse;

    /**
     * The super call runs first and sets codeId, which the BaiduNativeManager is then built with,
     * so this manager is tied to one ad position for the loader's life.
     */
    public BaiduFeedAd(Context context, AdProvider provider, PositionConfigBean.PositionConfigItem configItem, AdListener4 adListener, AdCallback serverCallback, String sdkTag) {
        super(context, provider, configItem, adListener, serverCallback, sdkTag);
        nativeManager = new BaiduNativeManager(context, codeId, true);
    }

    /**
     * Always reports that a load may start, adding no checks of its own.
     */
    @Override
    public boolean canLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009615L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Availability is left entirely to the parent class.
     */
    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean available = super.isAvailable();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009615L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * Always classifies this loader as a feed ad source.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009615L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Builds the listener first and then sends the request, so every outcome of this load comes
     * back through feedAdListener rather than through a return value.
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();

        // 回调
        BaiduNativeManager.FeedAdListener feedAdListener;
        feedAdListener = new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                // A null or empty result counts as a failed load, the same as an SDK error, so
                // callers see one failure path.
                if (list == null || list.size() == 0) {
                    String error = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                    setErrorMessage(error);
                    markLoadFailed();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1716204009614L) {
                        System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept and any others are dropped; a later successful
                // load overwrites this field.
                nativeResponse = list.get(0);
                // eCPM is reported only when the loader status is OK, using the price that
                // parsePrice derives from the SDK's eCPM level string.
                if (isStatusOk()) {
                    double priceFromBaidu = parsePrice(nativeResponse.getECPMLevel());
                    reportEcpm(priceFromBaidu);
                }
                // The wrapper becomes nativeAdData, which showAd later rebinds to an activity and
                // listener.
                BaiduNativeAd3 ad3 = new BaiduNativeAd3(context, nativeResponse, adListener);
                nativeAdData = ad3;
                // 预加载视频素材
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                // Listener notification comes last, after the response, price and wrapper are all
                // in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009614L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            // The SDK error code and text are joined into one message, which is logged, stored and
            // followed by markLoadFailed.
            @Override
            public void onNativeFail(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                String message = i + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + s;
                LogHelper.error(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + message);
                setErrorMessage(message);
                markLoadFailed();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009614L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            // A no-fill result is handled exactly like onNativeFail, so both end the load as
            // failed with the code and text in the message.
            @Override
            public void onNoAd(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                String message = i + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + s;
                LogHelper.error(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + message);
                setErrorMessage(message);
                markLoadFailed();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009614L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            // Video download success, video download failure and landing page closing are only
            // logged and change no loader state.
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009614L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009614L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009614L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        };


        // 设置广告分辨率
        int width = ScreenUtils.getAppScreenWidth();
        // The height keeps a 16:9 ratio from the screen width; for a width of 1080 the division
        // gives about 607.5, and the int cast truncates it to 607.
        int height = (int) (width / (16f / 9));

        // 配置请求信息
        RequestParameters requestParameters = buildRequestParameters().setWidth(width).setHeight(height).build();

        // 请求原生信息流广告
        nativeManager.setAppSid(SdkCore.getAppConfig().getBaiduAppSid());
        // The app sid is set on the manager just before each request, so a changed app config
        // takes effect on the next load.
        nativeManager.loadFeedAd(requestParameters, feedAdListener);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009615L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A missing listener or missing show params ends the call early as a failure, and notifyShown
     * is not reached.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adListener == null || adListener.getShowParams() == null) {
            String error = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            LogHelper.error(logTag, error);
            setErrorMessage(error);
            markLoadFailed();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009615L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (nativeAdData != null) {
            // Only the BaiduNativeAd3 wrapper has its context replaced with the showing activity;
            // other nativeAdData types keep theirs.
            if (nativeAdData instanceof BaiduNativeAd3) {
                ((BaiduNativeAd3) nativeAdData).setContext(activity);
            }
            // The AdTask wraps the original adListener, so its events still reach that listener
            // while notifyDestroy gains the win report below.
            nativeAdData.setAdListener(new AdTask(adListener, null) {
                @Override
                public void notifyDestroy() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.notifyDestroy();
                    // A bidding win is reported only when the status is OK and a response was
                    // loaded, and it uses the response's own eCPM level as the price.
                    if (BaiduFeedAd.this.isStatusOk() && BaiduFeedAd.this.nativeResponse != null) {
                        String adKey = BaiduFeedAd.this.getAdProvider().getAdKey();
                        String adId = BaiduFeedAd.this.codeId;
                        String ecpm = BaiduFeedAd.this.nativeResponse.getECPMLevel();
                        LogHelper.debugChunked(BaiduFeedAd.this.logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adKey
                                + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adId
                                + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + ecpm);
                        BaiduFeedAd.this.nativeResponse.biddingSuccess(BaiduFeedAd.this.nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1716204009614L) {
                        System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        notifyShown();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009615L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads one field from the stored response by name through reflection and returns its raw
     * value without converting it; reflection errors propagate to the caller as Throwable.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object data = ReflectUtils.reflect(nativeResponse)
                .field(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009615L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * 上报竞胜信息
     */
    @Override
    public void onLowerBidResult(AdLoader winParty) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onLowerBidResult(winParty);
        if (nativeResponse != null) {
            String winPrice = describePrice();
            HashMap biddingExtra = buildReportMap(winParty);
            String adKey = getAdProvider().getAdKey();
            String adId = codeId;
            LogHelper.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adKey
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adId
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + winPrice
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + biddingExtra.toString());
            nativeResponse.biddingFail(winPrice, biddingExtra);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009615L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
