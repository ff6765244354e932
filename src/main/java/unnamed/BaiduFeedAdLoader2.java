/*
 * Loads a Baidu feed ad through BaiduNativeManager and keeps the first returned NativeResponse for
 * display and bidding reports. loadAd sends an asynchronous request, and its listener does one of
 * two things: it records the error and marks the load failed, or it stores the response, sets the
 * eCPM, builds a BaiduNativeAd and notifies adListener. showAd expects a prior successful load; it
 * binds the ad to the activity and wraps its listener so that destroy reports a bidding win.
 * onLowerBidResult reports a bidding loss on the same stored response, and getResponseJson reads
 * one of its fields by reflection.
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

/**
 * 百度信息流广告加载器
 */
public class BaiduFeedAdLoader2 extends AdNativeLoader {

    /**
     * Created once in the constructor and reused by every loadAd call.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Null until a non-empty load arrives, and replaced by each later one. showAd's destroy
     * wrapper, getResponseJson and onLowerBidResult all read it, so each of them acts on the most
     * recent load.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader2(Context context, AdProvider provider, PositionConfigBean.PositionConfigItem positionConfig, AdListener4 adListener, AdCallback adCallback, String appSid) {
        super(context, provider, positionConfig, adListener, adCallback, appSid);
        // this.codeId is read after super(...) returns, so it holds whatever value the parent
        // constructor assigned.
        nativeManager = new BaiduNativeManager(context, this.codeId);
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        // The parent's availability check decides the result, which is returned unchanged.
        boolean available = super.isAvailable();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009613L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The source type is always FEED, whatever the position config says.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009613L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * 加载广告
     *
     */
    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // 构造请求参数
        RequestParameters requestParameters = buildRequestParameters().build();
        // The sid set on the manager comes from SdkCore's app config on each load, not from the
        // constructor's appSid argument, which only goes to the superclass.
        String baiduAppSid = SdkCore.getAppConfig().getBaiduAppSid();

        // 设置应用标识

        nativeManager.setAppSid(baiduAppSid);

        // 加载信息流广告
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            /**
             * 加载广告失败回调
             * @param errorCode 错误码
             * @param message 错误原因
             */
            @Override
            public void onNativeFail(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
                // The error text is the numeric code, then a decoded separator, then the SDK
                // message. This text is both logged and recorded.
                String errLog = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + message;
                LogHelper.error(placementId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + errLog);
                recordError(errLog);
                // A request failure and a no-fill are handled identically, and both end in a
                // failed load.
                markLoadFailed();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009612L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
                String errLog = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + message;
                LogHelper.error(placementId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + errLog);
                recordError(errLog);
                markLoadFailed();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009612L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download is only logged. The load is not marked failed, so an ad
                // that has already loaded stays in place.
                long startTime = System.currentTimeMillis();
                LogHelper.error(placementId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009612L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                // Closing the landing page triggers nothing.
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009612L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            /**
             * 请求成功回调
             * @param nrAdList 广告信息流数据集
             */
            @Override
            public void onNativeLoad(List<NativeResponse> nrAdList) {
                long startTime = System.currentTimeMillis();
                LogHelper.info(placementId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load. nativeResponse then keeps any
                // earlier value, and showAd and the bidding reports still use that value.
                if (nrAdList == null || nrAdList.size() == 0) {
                    recordError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    markLoadFailed();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716204009612L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }

                // Only the first ad is used; any further entries are dropped.
                nativeResponse = nrAdList.get(0);

                // The eCPM is set only when the loader's status is ok. It is parsed from the
                // response's eCPM level string, the same string later sent with bidding results.
                if (isStatusOk()) {
                    double perPrice = parsePrice(nativeResponse.getECPMLevel());
                    setEcpm(perPrice);
                }
                // adListener is handed over here, and showAd later replaces it with a wrapping
                // AdTask.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                // adListener may be null. The loaded notification is then skipped, but
                // nativeAdData is still set, so showAd can proceed.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009612L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess(){
                long startTime = System.currentTimeMillis();
                LogHelper.info(placementId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009612L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009613L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 调起广告
     *
     * @param activity Activity
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without loaded ad data, no listener is wrapped and no win can be reported, but
        // notifyShown below still runs.
        if (nativeAdData != null) {
            // Only a BaiduNativeAd gets the activity as its context; other NativeAd types keep
            // their original context.
            if (nativeAdData instanceof BaiduNativeAd) {
                ((BaiduNativeAd) nativeAdData).setContext(activity);
            }
            // 包装监听
            nativeAdData.setAdListener(new AdTask(adListener, null) {
                @Override
                public void notifyDestroy() {
                    long startTime = System.currentTimeMillis();
                    // The parent's destroy handling runs first, and the win is reported after it.
                    super.notifyDestroy();

                    // The status check uses the outer loader. Without a loaded response, no win is
                    // reported.
                    if (BaiduFeedAdLoader2.this.isStatusOk() && nativeResponse != null) {
                        LogHelper.debugChunked(placementId,
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                + BaiduFeedAdLoader2.this.getProvider().getAdKey()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + codeId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + nativeResponse.getECPMLevel());

                        String eCPMLevel = nativeResponse.getECPMLevel();
                        // The win price is the response's own eCPM level, the same value that
                        // parsePrice used for setEcpm.
                        nativeResponse.biddingSuccess(eCPMLevel);
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716204009612L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }
        // 广告展示
        notifyShown();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009613L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射读取广告响应中的字段
     *
     * @return Object
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reflection failures propagate to the caller through the declared Throwable, and no
        // fallback value is returned.
        Object nativeResponseObject = ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009613L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponseObject;
    }

    @Override
    public void onLowerBidResult(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The parent's bid handling runs before the Baidu loss report.
        super.onLowerBidResult(adLoader);
        // A loss is reported only if a response was loaded; otherwise only the parent handling
        // runs.
        if (nativeResponse != null) {
            // The price text and report map come from parent helpers; the map is built from the
            // winning loader passed in.
            String price = describePrice();
            HashMap obtainMap = buildReportMap(adLoader);
            LogHelper.debugChunked(placementId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getProvider().getAdKey()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + obtainMap.toString());
            // biddingFail receives the same price and map that were just logged.
            nativeResponse.biddingFail(price, obtainMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009613L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
