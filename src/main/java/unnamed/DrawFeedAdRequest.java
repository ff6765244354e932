/*
 * Loads one draw-style feed ad through the TTAdSdk for a bidding placement and exposes it to the
 * rest of the ad stack. finishLoading asks the SDK for an ad; on success the listener keeps the
 * first ad, passes its media extra info to handleExtraMap, wraps it in a NativeAdWrapper stored in
 * nativeAdData, and then tells adListener the load finished. An error or an empty list instead
 * resets state and reports failure. The listener reads and writes this object's fields through the
 * static helpers that take an instance. showAd, getResponseJson and readJsonExtra read drawFeedAd,
 * so they need a successful load first, and destroy releases that ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Draw 信息流广告加载器
 */
public class DrawFeedAdRequest extends CsjBiddingAdLoader {

    /**
     * Null until onDrawFeedAdLoad stores the first ad of a non-empty result. setDrawFeedAd is its
     * only writer, and destroy releases it when it is set.
     */
    private TTDrawFeedAd drawFeedAd;
    /** The draw-video banner's colours; what is not set keeps the banner's own. */
    private final DrawBannerStyle viewHolder = new DrawBannerStyle();

    /**
     * Plain colour holder. wrapAdView reads a null gradientColors array and a textColor of 0 as
     * not set, so the banner keeps its own values; as a result, a colour value of exactly 0 can
     * never be applied.
     */
    static final class DrawBannerStyle {
        int[] gradientColors;
        int textColor;

        int[] getGradientColors() {
            return gradientColors;
        }

        /**
         * Returns 0 when no text colour was set, which wrapAdView treats as leaving the banner's
         * colour alone.
         */
        int getTextColor() {
            return textColor;
        }
    }

    /**
     * @param context  上下文环境
     * @param provider 广告提供者实例
     * @param config   广告位配置信息
     * @param callback 广告事件监听回调，用于接收广告加载完成等事件
     * @param cache    提供广告展示容器等参数
     * @param eventTag 传递给父类的标签
     */
    public DrawFeedAdRequest(Context context, AdProvider provider, PositionConfigBean
            .PositionConfigItem config, AdListener4 callback, AdCallback cache, String eventTag) {
        // All arguments pass straight to CsjBiddingAdLoader; no field declared in this class
        // depends on them.
        super(context, provider, config, callback, cache, eventTag);
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Delegates to readJsonExtra, so it needs a loaded drawFeedAd and lets any reflection
        // failure propagate to the caller.
        JSONObject result = readJsonExtra();

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取已加载的 Draw 信息流广告
     */
    public static TTDrawFeedAd getDrawFeedAd(DrawFeedAdRequest bannerExpressAdLoader) {
        long startTime = System.currentTimeMillis();
        // Returns null until a load has stored an ad.
        TTDrawFeedAd video = bannerExpressAdLoader.drawFeedAd;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return video;
    }

    /**
     * 广告为空时重置广告状态
     */
    public static void cleanupAd(DrawFeedAdRequest adHandler) {
        long startTime = System.currentTimeMillis();
        // cleanupAd and cleanupAdOnError do the same thing, calling resetState on this instance;
        // the separate names only mark the empty-list and error paths of finishLoading's listener.
        adHandler.resetState();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener4 getAdCallback(DrawFeedAdRequest loader) {
        long startTime = System.currentTimeMillis();
        // getAdCallback, getCallbackRef and getCallbackHolder all return the same adListener
        // field, which may be null. The success path tests it through getAdCallback before calling
        // onAdLoaded through getCallbackRef.
        AdListener4 callback = loader.adListener;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * 广告加载失败时重置广告状态
     */
    public static void cleanupAdOnError(DrawFeedAdRequest adManager) {
        long startTime = System.currentTimeMillis();
        adManager.resetState();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告加载错误的回调，用于处理广告加载失败时的情况
     *
     * @param drawFeedAdRequest 表示自身实例
     * @param error             错误信息的字符串表示
     */
    public static void reportLoadError(DrawFeedAdRequest drawFeedAdRequest, String error) {
        long startTime = System.currentTimeMillis();
        // reportLoadError and reportNoAd both forward their text to onLoadFailed; only the message
        // built by the caller differs.
        drawFeedAdRequest.onLoadFailed(error);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param adLoader 广告加载器的实例
     * @param message  错误信息
     */
    public static void reportNoAd(DrawFeedAdRequest adLoader, String message) {
        long startTime = System.currentTimeMillis();
        adLoader.onLoadFailed(message);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLogTag(DrawFeedAdRequest adTagManager) {
        long startTime = System.currentTimeMillis();
        // Read by the error path of finishLoading's listener as the tag passed to LogHelper.info.
        String logTag = adTagManager.logTag;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * @param adHandler 广告加载器实例
     * @param ad        要设置的广告对象，类型为 TTDrawFeedAd
     */
    public static TTDrawFeedAd setDrawFeedAd(DrawFeedAdRequest adHandler, TTDrawFeedAd ad) {
        long startTime = System.currentTimeMillis();
        // Replaces any earlier reference and returns the same ad, so a caller can set and use it
        // in one expression.
        adHandler.drawFeedAd = ad;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * @param loader 广告加载器实例
     * @return 返回与广告加载器关联的 AdListener4 实例
     */
    public static AdListener4 getCallbackRef(DrawFeedAdRequest loader) {
        long startTime = System.currentTimeMillis();
        AdListener4 callback = loader.adListener;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * @param handler 广告加载器实例
     * @return 返回与广告加载器关联的 AdListener4 实例
     */
    public static AdListener4 getCallbackHolder(DrawFeedAdRequest handler) {
        long startTime = System.currentTimeMillis();
        AdListener4 callback = handler.adListener;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * @param request   广告加载器实例
     * @param presenter 要设置的广告包装对象
     */
    public static NativeAdBase setAdPresenter(DrawFeedAdRequest request, NativeAdBase presenter) {
        long startTime = System.currentTimeMillis();
        // Stores the wrapper in the inherited nativeAdData field and returns it unchanged.
        request.nativeAdData = presenter;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return presenter;
    }

    @Override
    public AdResult2 wrapAdView(AdResult2 adView) {
        long startTime = System.currentTimeMillis();
        // The parent's wrapping runs first. Its result is kept when it already is a
        // VideoDrawBannerView or when there is no container; otherwise it is replaced, not
        // wrapped.
        AdResult2 result = super.wrapAdView(adView);
        if (result instanceof VideoDrawBannerView) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204009643L) {
                System.out.println(endTime - startTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // adCallback may be null and is checked before its container is requested; if either is
        // null, the parent's result is returned.
        ViewGroup container = adCallback == null ? null : adCallback.getContainer();
        if (container == null) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204009643L) {
                System.out.println(endTime - startTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // The new banner is built over the container alone, and the parent's result is dropped.
        // Example: with gradientColors null and textColor 0xFFFFFFFF, only the text colour is
        // applied.
        VideoDrawBannerView videoDrawBannerView = new VideoDrawBannerView(context, container);
        if (viewHolder.getGradientColors() != null) {
            videoDrawBannerView.setGradientColors(viewHolder.getGradientColors());
        }
        if (viewHolder.getTextColor() != 0) {
            videoDrawBannerView.setTextColor(viewHolder.getTextColor());
        }

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoDrawBannerView;
    }

    /**
     * 销毁已加载的广告并交由父类继续清理
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // With no ad loaded there is nothing on the SDK side to release, so only the parent
        // cleanup runs.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取出价令牌
     */
    @Override
    public String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        // The token is built from buildAdSlot(), the same slot builder that finishLoading passes
        // to loadDrawFeedAd.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void finishLoading() {
        long startTime = System.currentTimeMillis();
        // The outcome of this request arrives only through the listener below; finishLoading
        // itself returns without a result.
        TTAdNative adNative = createAdNative2();
        adNative.loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                long onErrorStart = System.currentTimeMillis();
                // State is reset before the failure is reported, so whatever onLoadFailed triggers
                // sees the reset loader. The message joins errorCode, a StringDecoder string and
                // errorMessage in that order; for example, code 40000 and message "timeout" give
                // 40000, then that string, then "timeout".
                DrawFeedAdRequest.cleanupAdOnError(DrawFeedAdRequest.this);
                DrawFeedAdRequest.reportLoadError(DrawFeedAdRequest.this, errorCode +
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + errorMessage);
                LogHelper.info(DrawFeedAdRequest.getLogTag(DrawFeedAdRequest.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long onErrorEnd = System.currentTimeMillis();
                if ((onErrorEnd - onErrorStart) > 1716204009643L) {
                    System.out.println(onErrorEnd - onErrorStart +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                long onLoadStart = System.currentTimeMillis();
                // A null list and an empty list are both treated as no fill: reset, report through
                // reportNoAd, and return with drawFeedAd untouched.
                if (ads == null || ads.isEmpty()) {
                    DrawFeedAdRequest.cleanupAd(DrawFeedAdRequest.this);
                    DrawFeedAdRequest.reportNoAd(DrawFeedAdRequest.this,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long onLoadEnd = System.currentTimeMillis();
                    if ((onLoadEnd - onLoadStart) > 1716204009643L) {
                        System.out.println(onLoadEnd - onLoadStart +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // 获取列表中的第一个广告
                TTDrawFeedAd feedAd = ads.get(0);
                // Only index 0 is kept; if three ads come back, the second and third are ignored.
                DrawFeedAdRequest.setDrawFeedAd(DrawFeedAdRequest.this, feedAd);
                // 处理广告的媒体扩展信息
                DrawFeedAdRequest.this.handleExtraMap(DrawFeedAdRequest.getDrawFeedAd(DrawFeedAdRequest.this).getMediaExtraInfo());
                // 允许中断视频播放
                DrawFeedAdRequest.getDrawFeedAd(DrawFeedAdRequest.this).setCanInterruptVideoPlay(true);
                // 创建 NativeAdWrapper 并赋值给 adPresenter
                NativeAdBase wrapper = new NativeAdWrapper(DrawFeedAdRequest.getDrawFeedAd(DrawFeedAdRequest.this),
                        DrawFeedAdRequest.getCallbackHolder(DrawFeedAdRequest.this), DrawFeedAdRequest.this);
                // The wrapper gets the stored ad, the listener and this loader. It is stored
                // before onAdLoaded fires, so the listener can read a ready nativeAdData.
                DrawFeedAdRequest.setAdPresenter(DrawFeedAdRequest.this, wrapper);
                // 通知广告加载完成
                if (DrawFeedAdRequest.getAdCallback(DrawFeedAdRequest.this) != null) {
                    // Skipped when no listener is set; the ad stays stored and wrapped either way.
                    DrawFeedAdRequest.getCallbackRef(DrawFeedAdRequest.this).onAdLoaded();
                }
                long onLoadEnd = System.currentTimeMillis();
                if ((onLoadEnd - onLoadStart) > 1716204009643L) {
                    System.out.println(onLoadEnd - onLoadStart +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置下载类广告绑定的 Activity
     *
     * @param activity 用于下载类广告的 Activity
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A non-null activity needs drawFeedAd already loaded; with a null activity only
        // notifyShown runs.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        notifyShown();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射读取广告对象内部的 JSON 数据
     *
     * @return 返回读取到的 JSON 对象
     */
    public JSONObject readJsonExtra() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Three reflective steps: read a named field of drawFeedAd, read a named field of that
        // value, then call a named no-argument method on the result and cast it to JSONObject. The
        // names come from StringDecoder. A missing field or method surfaces as an exception from
        // ReflectUtils, and a non-JSONObject return fails the cast; a null return gives null.
        JSONObject jsonObject = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(drawFeedAd)
                                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .get())
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009643L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
