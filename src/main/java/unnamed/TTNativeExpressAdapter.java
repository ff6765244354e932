/*
 * Loads, renders and shows a single native express ad through the bytedance ad SDK, on top of the
 * bidding loader base class. finishLoading builds an ad slot, loads, keeps the first ad, attaches
 * listeners and calls render; only a successful render stores the view and its pixel size and
 * reports onAdLoaded. showAd then puts that stored view into the callback's container, so it has
 * an effect only after render success. The bidding token and the load share one slot builder, and
 * destroy releases the held ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲原生模板广告封装实现。
 */
public class TTNativeExpressAdapter extends CsjBiddingAdLoader {

    /**
     * Set when a load returns ads and cleared in destroy; showAd and readMediaExtraJson read it.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Kept so showAd can register the same listener again and clicks and shows still reach
     * adListener.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /**
     * Set only in onRenderSuccess; while it is null, showAd adds nothing to the container.
     */
    private View adView;
    /**
     * Pixel sizes converted from the dip values given on render; if either stays 0, showAd adds
     * the view with default layout params.
     */
    private int adWidth;
    private int adHeight;

    public TTNativeExpressAdapter(Context context,
                                  AdProvider provider,
                                  PositionConfigBean.PositionConfigItem config,
                                  AdListener4 pendingFlag,
                                  AdCallback callback,
                                  String pendingParam) {
        super(context, provider, config, pendingFlag, callback, pendingParam);
    }

    @Override
    public Object getResponseJson() throws Throwable {
        // Returns null until a load has stored an ad.
        return readMediaExtraJson();
    }

    @Override
    public void destroy() {
        // The base class is torn down first; nulling the ad afterwards also makes
        // readMediaExtraJson return null.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public String getBiddingToken2() {
        // Uses the same slot as loading, so the token reflects the container width at the time of
        // the call.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 5);
    }

    @Override
    public void finishLoading() {
        AdSlot slot = buildAdSlot4();
        TTAdNative adNative = createAdNative2();
        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Error text is the code and the message joined by a separator string.
                setErrorMessage(code + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + message);
                LogHelper.error(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + code
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + message);
                markLoadFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is treated like a load error.
                if (ads == null || ads.isEmpty()) {
                    markLoadFailed();
                    return;
                }
                LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                // Only the first ad is used, matching the ad count of 1 set on the slot.
                expressAd = ads.get(0);
                // Media extra info is passed to the base class before render starts.
                handleExtraMap(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(TTNativeExpressAdapter.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Sizes arrive in dip and are converted for the layout params used in
                        // showAd.
                        adView = view;
                        adWidth = DensityUtils2.dipToPx(width);
                        adHeight = DensityUtils2.dipToPx(height);
                        LogHelper.info(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        // The load is reported only here, after rendering, not when the ad list
                        // arrives.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        LogHelper.error(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + message);
                        setErrorMessage(code + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + message);
                        // A render failure is reported as a load failure, so no view is stored.
                        markLoadFailed();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShow();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // Rendering is asynchronous; its result comes back through the listener set just
                // above.
                expressAd.render();
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // Without an activity neither the dislike callback nor the wrapper layout can be created.
        if (activity == null) {
            LogHelper.error(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return;
        }
        if (expressAd != null) {
            // Listeners are registered again before display so events go to this adapter's
            // listener.
            expressAd.setDownloadListener(new AdDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Choosing a dislike reason detaches the ad view and reports the ad as closed.
                    if (expressAd != null) {
                        ViewHelper.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onShow() {
                }

                @Override
                public void onCancel() {
                }
            });
        }
        // Skips a view that was never rendered or is already in a parent, since Android's addView
        // rejects a child that already has a parent.
        if (adView == null || adView.getParent() != null) {
            return;
        }
        AdCallback holder = adCallback;
        if (holder == null || holder.getContainer() == null) {
            return;
        }
        ViewGroup container = holder.getContainer();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // A full-width wrapper centers the ad inside the container.
        FrameLayout wrapper = new FrameLayout(activity);
        FrameLayout.LayoutParams wrapperLp = new FrameLayout.LayoutParams(params);
        wrapperLp.gravity = Gravity.CENTER;
        container.addView(wrapper, wrapperLp);
        // The rendered size is used only when both dimensions are positive.
        if (adWidth > 0 && adHeight > 0) {
            FrameLayout.LayoutParams adLp = new FrameLayout.LayoutParams(adWidth, adHeight);
            adLp.gravity = Gravity.CENTER;
            wrapper.addView(adView, adLp);
        } else {
            wrapper.addView(adView);
        }
    }

    /**
     * 构建模板广告位参数，使用容器宽度计算应答尺寸。
     */
    private AdSlot buildAdSlot4() {
        // Default width in dip, used when there is no container or it has not been laid out yet.
        float width = 320;
        AdCallback holder = adCallback;
        if (holder != null && holder.getContainer() != null) {
            ViewGroup container = holder.getContainer();
            // Usable width is the container width minus horizontal padding, e.g. 720 px wide with
            // 20 px padding on each side gives 680 px before conversion.
            int px = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (px > 0) {
                width = DensityUtils2.pxToDip(px);
            }
        }
        // Width comes from the container and height is passed as 0.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640, 320);
        // A non-empty ad markup turns the request into a bid-based load.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Base class parameters are applied last, just before the slot is built.
        applyAdSlotParams(builder);
        return builder.build();
    }

    public JSONObject readMediaExtraJson() throws Throwable {
        // Before any load there is no ad object to inspect.
        if (expressAd == null) {
            return null;
        }
        // 通过反射读取 SDK 内部对象上的扩展 JSON
        return (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                .field(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).get())
                .field(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).get())
                .method(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).get();
    }
}
