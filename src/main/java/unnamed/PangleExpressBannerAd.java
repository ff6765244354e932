/*
 * Loads one express banner through the ad SDK, renders it, and later places its view into the
 * container that adCallback supplies. finishLoading builds an AdSlot sized from that container and
 * requests a banner. It keeps the first ad returned and attaches download and interaction
 * listeners before calling render. A successful render is reported as onAdLoaded, and a load or
 * render failure marks the loader failed. showAd must run after a successful load: it re-attaches
 * the listeners, adds a dislike callback that removes the view and reports closing, and adds the
 * view once. The static helpers let the anonymous listeners read and write this object's fields,
 * and destroy releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class PangleExpressBannerAd extends CsjBiddingAdLoader {

    /**
     * The first ad from the last successful load. It is null before loading and after destroy, and
     * in both cases showAd does nothing.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Both pending flags are cleared together in onAdShow, and nothing else in this class sets
     * them.
     */
    private boolean showPending;
    private boolean renderPending;
    /**
     * Built once per load and attached again in showAd, so the same click, show and render
     * handlers serve the view after it is placed.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /**
     * Passed as the accepted express view height in every AdSlot this class builds, including the
     * one used for the bidding token.
     */
    public int expressHeight = 0;

    public PangleExpressBannerAd(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adListener, AdCallback adCallback, String tagId) {
        super(context, adProvider, positionConfigItem, adListener, adCallback, tagId);
    }

    /**
     * Static accessors for the anonymous listeners: every callback getter returns adListener and
     * every tag getter returns logTag, so each holder and callback pair checked below refers to
     * the same object.
     */
    public static String getRenderFailTag(PangleExpressBannerAd ad) {
        return ad.logTag;
    }

    public static String getAdShowTag(PangleExpressBannerAd ad) {
        return ad.logTag;
    }

    public static AdListener4 getClickCallback(PangleExpressBannerAd ad) {
        return ad.adListener;
    }

    public static AdListener4 getCloseCallbackHolder(PangleExpressBannerAd ad) {
        return ad.adListener;
    }

    public static void reportLoadErrorMessage(PangleExpressBannerAd ad, String message) {
        ad.setErrorMessage(message);
    }

    public static void markLoadFailed(PangleExpressBannerAd ad) {
        ad.markLoadFailed();
    }

    /**
     * A render failure sets the same failed state as a load failure.
     */
    public static void markRenderFailed(PangleExpressBannerAd ad) {
        ad.markLoadFailed();
    }

    public static AdListener4 getClickCallbackHolder(PangleExpressBannerAd ad) {
        return ad.adListener;
    }

    public static AdListener4 getShowCallback(PangleExpressBannerAd ad) {
        return ad.adListener;
    }

    public static String getClickTag(PangleExpressBannerAd ad) {
        return ad.logTag;
    }

    public static AdListener4 getRenderCallbackHolder(PangleExpressBannerAd ad) {
        return ad.adListener;
    }

    /**
     * Each of these setters returns the value it stored.
     */
    public static boolean setShowPending(PangleExpressBannerAd ad, boolean showPending) {
        ad.showPending = showPending;
        return showPending;
    }

    public static TTNativeExpressAd getExpressAd(PangleExpressBannerAd ad) {
        return ad.expressAd;
    }

    public static AdListener4 getCloseCallback(PangleExpressBannerAd ad) {
        return ad.adListener;
    }

    public static String getRenderSuccessTag(PangleExpressBannerAd ad) {
        return ad.logTag;
    }

    public static TTNativeExpressAd setExpressAd(PangleExpressBannerAd ad, TTNativeExpressAd expressAd) {
        ad.expressAd = expressAd;
        return expressAd;
    }

    public static TTNativeExpressAd.ExpressAdInteractionListener getInteractionListener(PangleExpressBannerAd ad) {
        return ad.interactionListener;
    }

    public static boolean setRenderPending(PangleExpressBannerAd ad, boolean renderPending) {
        ad.renderPending = renderPending;
        return renderPending;
    }

    public static AdListener4 getLoadCallback(PangleExpressBannerAd ad) {
        return ad.adListener;
    }

    public static TTNativeExpressAd.ExpressAdInteractionListener setInteractionListener(PangleExpressBannerAd ad,
            TTNativeExpressAd.ExpressAdInteractionListener interactionListener) {
        ad.interactionListener = interactionListener;
        return interactionListener;
    }

    public static AdListener4 getShowCallbackHolder(PangleExpressBannerAd ad) {
        return ad.adListener;
    }

    @Override
    public void finishLoading() {
        // The slot is built when loading starts, so the width reflects the container's size at
        // that moment.
        AdSlot adSlot = buildAdSlot6();
        TTAdNative adNative = createAdNative2();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error code is prefixed to the message and recorded before the failed state
                // is set.
                reportLoadErrorMessage(PangleExpressBannerAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                markLoadFailed(PangleExpressBannerAd.this);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list returns without storing an ad or calling any listener.
                if (list == null || list.size() == 0) {
                    return;
                }
                // Only the first ad is kept, which matches the ad count of 1 requested in the
                // slot.
                setExpressAd(PangleExpressBannerAd.this, list.get(0));
                handleExtraMap(getExpressAd(PangleExpressBannerAd.this).getMediaExtraInfo());
                // 注册广告下载监听器
                getExpressAd(PangleExpressBannerAd.this).setDownloadListener(new AdDownloadListener(PangleExpressBannerAd.this));
                // 注册广告交互监听器
                setInteractionListener(PangleExpressBannerAd.this, new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // adListener may be null, so each callback is guarded.
                        if (getClickCallbackHolder(PangleExpressBannerAd.this) != null) {
                            getClickCallback(PangleExpressBannerAd.this).onAdClicked();
                        }
                        LogHelper.info(getClickTag(PangleExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Showing clears both pending states before the listener is told.
                        setShowPending(PangleExpressBannerAd.this, false);
                        setRenderPending(PangleExpressBannerAd.this, false);
                        if (getShowCallbackHolder(PangleExpressBannerAd.this) != null) {
                            getShowCallback(PangleExpressBannerAd.this).onAdShow();
                        }
                        LogHelper.info(getAdShowTag(PangleExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        markRenderFailed(PangleExpressBannerAd.this);
                        LogHelper.error(getRenderFailTag(PangleExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // A successful render, not the network load, is what reports onAdLoaded.
                        if (getRenderCallbackHolder(PangleExpressBannerAd.this) != null) {
                            getLoadCallback(PangleExpressBannerAd.this).onAdLoaded();
                        }
                        LogHelper.info(getRenderSuccessTag(PangleExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                // The listener is attached before render so that render results reach the handlers
                // above.
                getExpressAd(PangleExpressBannerAd.this).setExpressInteractionListener(getInteractionListener(PangleExpressBannerAd.this));
                // 渲染广告
                getExpressAd(PangleExpressBannerAd.this).render();
            }
        });
    }

    private AdSlot buildAdSlot6() {
        // 320 dp is the default width when there is no container or the container has no usable
        // width.
        int w = 320;
        // 如果设置了container，则通过Container来计算宽度
        if (adCallback != null && adCallback.getContainer() != null) {
            ViewGroup container = adCallback.getContainer();
            // Usable width is the container's pixel width minus its start and end padding. For
            // example, 1080 px with 24 px on each side gives 1032 px, which is then converted to
            // dp.
            w = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();
            if (w > 0) {
                w = DensityUtils2.pxToDip(w);
            } else {
                // A container that has not been laid out yet reports width 0, and large padding
                // can make w negative. In both cases the width falls back to 320.
                w = 320;
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(w, expressHeight)
                .setImageAcceptedSize(640, 320);
        // A non-empty bid markup is passed to the slot with withBid. Otherwise the slot is built
        // without it.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Extra slot parameters are applied after the fields set above, just before the slot is
        // built.
        applyAdSlotParams(builder);
        return builder.build();
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(Activity activity) {
        if (expressAd != null) {
            // 广告view已有父容器时不再添加
            if (expressAd.getExpressAdView().getParent() != null) {
                return;
            }
            // Without a container there is nowhere to place the view, so nothing is shown.
            if (adCallback == null || adCallback.getContainer() == null) {
                return;
            }
            // The listeners are set again before the view is added, reusing the
            // interactionListener built during the load.
            expressAd.setDownloadListener(new AdDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // The ad may have been destroyed by the time the user dislikes it, hence the
                    // null check before removing its view.
                    if (getExpressAd(PangleExpressBannerAd.this) != null) {
                        ViewHelper.removeFromParent(getExpressAd(PangleExpressBannerAd.this).getExpressAdView());
                    }
                    if (getCloseCallbackHolder(PangleExpressBannerAd.this) != null) {
                        getCloseCallback(PangleExpressBannerAd.this).onAdClosed();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            adCallback.getContainer().addView(expressAd.getExpressAdView());
        }
    }


    @Override
    public String getBiddingToken2() {
        // Builds the same slot as a load, so the width depends on the container at call time, and
        // adMarkup is included if it is already set.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), true, 1);
    }

    /**
     * 获取广告扩展字段
     */
    @Override
    public Object getResponseJson() throws Throwable {
        return fetchExtraInfo();
    }

    public JSONObject fetchExtraInfo() throws Throwable {
        // 通过反射逐层读取字段，最后调用方法得到JSONObject
        Object outerObject = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object innerObject = ReflectUtils.reflect(outerObject).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject jsonObject = (JSONObject) ReflectUtils.reflect(innerObject).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return jsonObject;
    }

    /**
     * 销毁广告代理
     */
    @Override
    public void destroy() {
        // The base class is torn down first. The SDK ad is then destroyed and cleared, so later
        // showAd calls and the dislike callback see null.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
