/*
 * Loads one Baidu template feed ad through a BaiduNativeManager, renders it, and later attaches
 * its view to the container that the ad callback supplies. loadAd starts an asynchronous request.
 * The load listener keeps the first returned response, records its price, registers interaction
 * callbacks and then calls render. Render success is what reports the ad as loaded, while every
 * failure path stores an error message and marks the load failed. The expressResponse field is
 * shared by the callbacks, showAd, getResponseJson and onLowerBidResult, so showAd only has
 * something to show after a load has delivered a response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流模板加载器
 */
public class BaiduExpressAdLoader extends AdNativeLoader {

    /**
     * Created once in the constructor and reused for every loadAd call on this loader.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Holds the most recent ad from onNativeLoad and stays null until a non-empty list arrives. A
     * later load overwrites it, so the exposure and bidding reports always refer to the latest
     * response.
     */
    private ExpressResponse expressResponse;
    /**
     * Style type compared in showAd; responses with this style get a fixed fraction of the screen
     * width instead of the full parent width.
     */
    private static final int expressStyleType = 41;

    public BaiduExpressAdLoader(Context filterContext, AdProvider providerSettings, PositionConfigBean.PositionConfigItem positionItem, AdListener4 loadListener, AdCallback hasClickListener, String codeId) {
        super(filterContext, providerSettings, positionItem, loadListener, hasClickListener, codeId);
        // Passes this.codeId, the field the superclass constructor stores, rather than the raw
        // parameter. This works only because the super call has already run.
        baiduNativeManager = new BaiduNativeManager(filterContext, this.codeId);
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The builder comes from the inherited buildRequestParameters, so any shared request
        // options are set there rather than here.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is read from the global app config before every request, so a config change
        // takes effect on the next load.
        baiduNativeManager.setAppSid(SdkCore.getAppConfig().getBaiduAppSid());
        baiduNativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> expressResponses) {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled exactly like onNoAd: error message set, load
                // marked failed, and no response stored.
                if (expressResponses == null || expressResponses.size() == 0) {
                    setErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    markLoadFailed();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1716204009613L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used; any further responses in the list are ignored.
                expressResponse = expressResponses.get(0);
                // The ECPM is recorded only when isStatusOk is true. parsePrice turns the SDK's
                // ECPM level string into a double for setEcpm.
                if (isStatusOk()) {
                    double price = parsePrice(expressResponse.getECPMLevel());
                    setEcpm(price);
                }
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdUnionClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1716204009613L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // adListener may be null, so every forward to it is guarded.
                        if (adListener != null) {
                            adListener.onAdShow();
                        }
                        //百度信息流需要上报bidding数据
                        if (expressResponse != null) {
                            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdProvider().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());
                            // Reports a bidding win to Baidu using the ad's own ECPM level as the
                            // price. This happens at exposure, not at load, so an ad that is never
                            // shown never reports a win.
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1716204009613L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String s, int i) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Builds the error text as the SDK error code, a separator, then the SDK
                        // message; onNoAd and onNativeFail build theirs the same way.
                        String errorMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                        LogHelper.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        setErrorMessage(errorMsg);
                        // A render failure marks the whole load as failed even though the request
                        // itself returned an ad.
                        markLoadFailed();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1716204009613L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float v, float v1) {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + v + StringDecoder.decode(new byte[]{}, new byte[]{}) + v1);
                        if (adListener != null) {
                            // Loaded is signalled only here, after rendering succeeds. Callers
                            // therefore see no load success at onNativeLoad, and for a render
                            // failure they see only the failed state.
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1716204009613L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1716204009613L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Starts rendering, which ends in either onAdRenderSuccess or onAdRenderFail on
                // the listener set above.
                expressResponse.render();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009613L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogHelper.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                setErrorMessage(errorMsg);
                markLoadFailed();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009613L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogHelper.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                setErrorMessage(errorMsg);
                markLoadFailed();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009613L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009613L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009613L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009613L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009614L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean ready = super.isReady();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009614L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009614L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // isAdAvailable lets the SDK reject an ad that is no longer valid, even after a successful
        // load.
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyFailure(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009614L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        View expressAdView = expressResponse.getExpressAdView();

        if (adCallback.getContainer() == null || expressAdView == null) {
            notifyFailure(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009614L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ViewGroup.LayoutParams params;
        // For the special style the width is ScreenUtils.getScreenWidth() * 3 / 4 in integer
        // arithmetic. For example, 1080 gives 3240 / 4 = 810 px, and 1081 gives 3243 / 4 = 810 px
        // as well. Height wraps the content in both branches.
        if (expressResponse.getStyleType() == expressStyleType) {
            params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {  //常规模板
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The activity is bound before the view is added, so any interaction after display goes
        // through the showing activity.
        expressResponse.bindInteractionActivity(activity);
        // The view is added to the container without clearing it first, so calling showAd twice
        // adds the same view twice.
        adCallback.getContainer().addView(expressAdView, params);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009614L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object data = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009614L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * 竞价失败时向百度上报竞价结果
     *
     * @param adLoader 竞价中胜出的加载器
     */
    @Override
    public void onLowerBidResult(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onLowerBidResult(adLoader);
        if (expressResponse != null) {
            String price = describePrice();
            HashMap<String, Object> stringObjectMap = buildReportMap(adLoader);
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdProvider().getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + stringObjectMap.toString());
            expressResponse.biddingFail(price, stringObjectMap);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009614L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
