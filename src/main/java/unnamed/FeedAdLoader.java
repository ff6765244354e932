/*
 * Loads one Baidu feed ad for a placement, wraps it for display and reports its bidding outcome
 * back to the SDK. The constructor binds a native manager to codeId, and loadAd sets the app id
 * and requests feed ads asynchronously. The first returned response is kept in nativeResponse,
 * which showAd, getResponseJson and onLowerBidResult all read, so they only act on a prior
 * successful load. Success reports the price when the status check passes, builds nativeAdData and
 * signals loaded; an empty result or any SDK error sets a fail reason and calls notifyFailed.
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

public class FeedAdLoader extends AdNativeLoader {

    /**
     * codeId is read right after super returns, so the base constructor must already have set it.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Null until a load succeeds; each successful load replaces it.
     */
    private NativeResponse nativeResponse;

    public FeedAdLoader(Context context, AdProvider adRequest, PositionConfigBean.PositionConfigItem positionConfig, AdListener4 adListener, AdCallback ad, String adSourceId) {
        super(context, adRequest, positionConfig, adListener, ad, adSourceId);
        nativeManager = new BaiduNativeManager(context, codeId);
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAd() {

        RequestParameters requestParameters = buildRequestParameters().build();
        //设置应用ID
        nativeManager.setAppSid(SdkCore.getAppConfig().getBaiduAppSid());
        // The callbacks below run later, when the SDK answers, not during loadAd.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {

                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A null or empty list is treated as a failure, the same as an SDK error callback.
                if (list != null && list.size() != 0) {

                    // Only the first response is used; any others in the list are ignored.
                    nativeResponse = list.get(0);

                    // parsePrice turns the SDK's eCPM level string into the number passed to
                    // reportEcpm.
                    if (isStatusOk()) {
                        double ecpmPrice = parsePrice(nativeResponse.getECPMLevel());
                        reportEcpm(ecpmPrice);
                    }

                    // Built before onAdLoaded so the listener can already reach nativeAdData.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                } else {
                    setFailReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyFailed();
                }

            }

            @Override
            public void onNoAd(int i, String s) {

                // The fail reason joins the numeric SDK code and its message.
                String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogHelper.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);

                setFailReason(error);
                notifyFailed();

            }

            @Override
            public void onVideoDownloadSuccess() {
                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogHelper.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Closing the landing page is forwarded to the listener as the ad being closed.
            @Override
            public void onLpClosed() {
                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNativeFail(int i, String s1) {

                String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s1;
                LogHelper.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);

                setFailReason(error);
                notifyFailed();

            }
        });

    }

    @Override
    public void showAd(Activity activity) {

        // With no loaded ad, no listener is attached, yet the loader is still marked shown below.
        if (nativeAdData != null) {
            if (nativeAdData instanceof BaiduNativeAd) {
                ((BaiduNativeAd) nativeAdData).setContext(activity);
            }
            nativeAdData.setAdListener(new AdTask(adListener, null) {
                @Override
                public void notifyDestroy() {
                    super.notifyDestroy();

                    // Bidding success is reported when the shown ad is destroyed, using the
                    // response's own eCPM level as the price.
                    if (FeedAdLoader.this.isStatusOk() && nativeResponse != null) {

                        LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + FeedAdLoader.this.getAdProvider().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (nativeResponse.getECPMLevel()));

                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());

                    }

                }
            });
        }

        loadStatus = 2;
        notifyShown();

    }

    @Override
    public Object getResponseJson() throws Throwable {
        // Reads a field of the SDK response by reflection; any failure surfaces as the declared
        // Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void onLowerBidResult(AdLoader
                                             ad) {
        // After the base handling, the SDK is told this ad lost the bid, with the price from
        // describePrice and a report map built from the winning loader; nothing is sent if no
        // response was loaded.
        super.onLowerBidResult(ad);
        if (nativeResponse != null) {

            String maxPrice = describePrice();
            HashMap reportMap = buildReportMap(ad);

            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdProvider().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportMap.toString());

            nativeResponse.biddingFail(maxPrice, reportMap);

        }
    }

}
