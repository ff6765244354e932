/*
 * Adapts the Baidu splash ad SDK to the AdNativeLoader contract. loadAd builds request parameters
 * from the screen size, creates a SplashAd whose listener forwards click, dismiss, show and load
 * events to adListener, and starts loading. When the SDK reports its cache ready, the eCPM level
 * becomes this loader's price and onAdLoaded fires. showAd renders into the container from
 * adCallback, and bidding outcomes go back to the SDK through biddingSuccess on show and
 * biddingFail on a lower bid result. loadAd must run before showAd, because splashAd is only
 * assigned there.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百青藤开屏广告
 */

public class SplashAdAdapter extends AdNativeLoader {

    /**
     * Assigned only in loadAd, so it is null before the first load; destroy and onLowerBidResult
     * check for that, while showAd uses it directly.
     */
    private SplashAd splashAd;

    public SplashAdAdapter(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem pcItem, AdListener4 listener, AdCallback adCallback, String slotId) {
        super(context, adProvider, pcItem, listener, adCallback, slotId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // destroy may run before any load, when no SDK ad exists yet.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void loadAd() {
        // The requested ad height and width are the current screen size in dp, taken from the
        // resource configuration.
        Configuration d = context.getResources().getConfiguration();

        RequestParameters.Builder reqBuilder = buildRequestParameters()
                .setHeight(d.screenHeightDp)
                .setWidth(d.screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        splashAd = new SplashAd(context.getApplicationContext(), codeId, reqBuilder.build(), new SplashInteractionListener() {
            @Override
            public void onAdCacheFailed() {
            }

            /**
             * 广告点击
             */
            @Override
            public void onAdClick() {
                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onAdClicked();
                }
            }

            /**
             * 广告关闭
             */
            @Override
            public void onAdDismissed() {
                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onAdClosed();
                }
            }

            /**
             * 广告失败
             */
            @Override
            public void onAdFailed(String description) {
                LogHelper.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + description);
                // The SDK's description is recorded and the loader is marked failed; adListener
                // gets no callback on this path.
                recordError(description);
                markLoadFailed();
            }

            /**
             * 广告展示成功
             */
            @Override
            public void onAdPresent() {
                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onAdShowed();
                }
                // At show time the ad's own eCPM level is reported to the SDK as the winning
                // price.
                if (splashAd != null) {
                    LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getProvider().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            /**
             * 广告加载成功
             */
            @Override
            public void onADLoaded() {}

            @Override
            public void onLpClosed() {
                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheSuccess() {
                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // setEcpm runs before onAdLoaded, so a listener reacting to the load can already
                // read the price. When isStatusOk is false the price is left as it was, but the
                // load is still reported.
                if (isStatusOk()) {
                    double bidPrice = parsePrice(splashAd.getECPMLevel());
                    setEcpm(bidPrice);
                }
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
            }
        });
        // The app sid from the SDK configuration is set after construction and before load, so the
        // request carries it.
        splashAd.setAppSid(SdkCore.getAppConfig().getBaiduAppSid());
        splashAd.load();
    }

    @Override
    public void showAd(Activity ignored) {
        // With no container nothing is shown, and the logged message is passed to onLoadFailed
        // instead.
        if (adCallback.getContainer() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper.error(logTag, msg);
            onLoadFailed(msg);
        } else {
            splashAd.show(adCallback.getContainer());
        }
    }

    @Override
    public Object getResponseJson() throws Throwable {
        // Reads a field of splashAd by reflection, then a field of that object, and returns the
        // result; a missing field makes this throw.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void onLowerBidResult(AdLoader downStreamLoader) {
        // The base class handles the result first. Then, if an ad exists, the SDK is told it lost,
        // with the price text from describePrice and a report map built from the downstream
        // loader.
        super.onLowerBidResult(downStreamLoader);
        if (null != splashAd) {
            String winPrice = describePrice();
            HashMap leastInfo = buildReportMap(downStreamLoader);
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getProvider().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + leastInfo.toString());
            splashAd.biddingFail(winPrice, leastInfo);
        }
    }
}
