/*
 * Loads one native ad through the TTAdNative SDK, using slot and bidding support from
 * CsjBiddingAdLoader, and keeps it in nativeAd for display, bidding and release. finishLoading
 * builds the slot and starts an asynchronous request. Its listener either resets state and reports
 * failure, or stores the first ad, wraps it in a NativeAdWrapper held as nativeAdData and notifies
 * the listener. The static helpers read or write fields of a given loader and are what the
 * anonymous listener calls. release and readMediaExtraInfo both act on nativeAd, so they depend on
 * a successful load having set it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 头条原生广告加载器
 */
@Deprecated
public class ToutiaoNativeAdLoader extends CsjBiddingAdLoader {

    /**
     * Null until onNativeAdLoad stores the first returned ad. release and readMediaExtraInfo read
     * it.
     */
    private TTNativeAd nativeAd;

    public ToutiaoNativeAdLoader(Context context,
                                 AdProvider adProvider,
                                 PositionConfigBean.PositionConfigItem positionConfig,
                                 AdListener4 flag,
                                 AdCallback callback,
                                 String cacheKey) {
        super(context, adProvider, positionConfig, flag, callback, cacheKey);
    }

    /**
     * Every method here times itself and prints the elapsed time only above a fixed threshold;
     * this never changes control flow.
     */
    @Override
    public void finishLoading() {
        long startTime = System.currentTimeMillis();
        TTAdNative adNativeLoader = createAdNative2();
        // This returns as soon as the request is issued. The outcome arrives later through onError
        // or onNativeAdLoad, so nativeAd is not yet set when finishLoading returns.
        adNativeLoader.loadNativeAd(buildAdSlot2(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // State is reset before the failure is reported, so listeners see an already
                // cleared loader. The reason joins the SDK error code and message around fixed
                // text.
                resetOnError(ToutiaoNativeAdLoader.this);
                reportError(ToutiaoNativeAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long costTime = System.currentTimeMillis() - startTime;
                long threshold = 1716204009641L;
                if (costTime > threshold) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as no fill: it takes the same reset-then-report
                // order as onError, and nativeAd keeps its previous value.
                if (ads == null || ads.isEmpty()) {
                    resetOnEmpty(ToutiaoNativeAdLoader.this);
                    reportNoAd(ToutiaoNativeAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long costTime = System.currentTimeMillis() - startTime;
                    long threshold = 1716204009641L;
                    if (costTime > threshold) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept even if more arrive; the slot requests one with
                // setAdCount(1).
                setNativeAd(ToutiaoNativeAdLoader.this, ads.get(0));
                handleExtraMap(getNativeAd(ToutiaoNativeAdLoader.this).getMediaExtraInfo());
                // The wrapper receives the stored ad, the listener via getCallback and the loader
                // itself. getCallback reads the same adListener field as getAdListener and
                // getLoadListener.
                setAdWrapper(ToutiaoNativeAdLoader.this, new NativeAdWrapper(getNativeAd(ToutiaoNativeAdLoader.this), getCallback(ToutiaoNativeAdLoader.this), ToutiaoNativeAdLoader.this));
                LogHelper.info(getCacheKey(ToutiaoNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The check and the call read adListener through two helpers returning the same
                // field, so the null check does guard the onAdLoaded call.
                if (getAdListener(ToutiaoNativeAdLoader.this) != null) {
                    getLoadListener(ToutiaoNativeAdLoader.this).onAdLoaded();
                }
                long costTime = System.currentTimeMillis() - startTime;
                long threshold = 1716204009641L;
                if (costTime > threshold) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009641L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Only reports the show. Neither the activity nor nativeAd is used here.
        notifyShown();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009641L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        // A loader that never loaded skips the destroy. The SDK ad is destroyed before the parent
        // releases its own state.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.release();
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009641L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建原生广告位
     *
     * @return 广告位对象
     */
    private AdSlot buildAdSlot2() {
        long startTime = System.currentTimeMillis();
        // Requests one ad of native type 2 with an accepted image size of 600 by 257 and deep
        // links enabled, using the parent's codeId.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(this.codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);

        // TextUtils.isEmpty covers both null and empty markup. In either case the slot is built
        // without withBid.
        if (!TextUtils.isEmpty(this.adMarkup)) {
            builder.withBid(this.adMarkup);
        }
        // Parent adjustments run after the fixed settings above and before the slot is built.
        applyAdSlotParams(builder);
        AdSlot adSlot = builder.build();
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009641L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    public String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        // Uses the same builder as finishLoading, so the token request and the load share codeId,
        // image size, ad type and markup. The false and 2 arguments go straight to the SDK.
        AdSlot adSlot = buildAdSlot2();
        TTAdManager adManager = TTAdSdk.getAdManager();
        String rs = adManager.getBiddingToken(adSlot, false, 2);
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009641L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rs;
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Returns the JSON read by reflection from the loaded ad. Any reflection failure
        // propagates to the caller as a Throwable.
        JSONObject jobj = readMediaExtraInfo();
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009641L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jobj;
    }

    /**
     * 通过反射逐层读取广告对象内部字段，取得其中的 JSON 数据
     */
    public JSONObject readMediaExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Two field reads walk from the SDK ad to an inner object, and a no-argument method on
        // that object yields the JSONObject. If any of these names is absent at runtime,
        // ReflectUtils throws and nothing here catches it.
        Object adapter = ReflectUtils.reflect(nativeAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object nativeAdx = ReflectUtils.reflect(adapter).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject jobj = ReflectUtils.reflect(nativeAdx).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009641L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jobj;
    }

    /**
     * Writes the field on the given loader and returns the same ad unchanged.
     */
    public static TTNativeAd setNativeAd(ToutiaoNativeAdLoader receiver, TTNativeAd nativeAd) {
        long startTime = System.currentTimeMillis();
        receiver.nativeAd = nativeAd;
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009641L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAd;
    }

    /**
     * reportNoAd and reportError both route to notifyFailure. A no-fill and an SDK error differ
     * only in the reason text passed along.
     */
    public static void reportNoAd(ToutiaoNativeAdLoader receiver, String reason) {
        long startTime = System.currentTimeMillis();
        receiver.notifyFailure(reason);
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009641L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getAdListener, getLoadListener and getCallback all return receiver.adListener; none of them
     * copies or wraps it.
     */
    public static AdListener4 getAdListener(ToutiaoNativeAdLoader receiver) {
        long startTime = System.currentTimeMillis();
        AdListener4 adTag = receiver.adListener;
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009641L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    /**
     * resetOnError and resetOnEmpty both call resetState and differ only in which listener path
     * calls them.
     */
    public static void resetOnError(ToutiaoNativeAdLoader receiver) {
        long startTime = System.currentTimeMillis();
        receiver.resetState();
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009641L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportError(ToutiaoNativeAdLoader receiver, String reason) {
        long startTime = System.currentTimeMillis();
        receiver.notifyFailure(reason);
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009641L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static TTNativeAd getNativeAd(ToutiaoNativeAdLoader receiver) {
        long startTime = System.currentTimeMillis();
        TTNativeAd nativeAd = receiver.nativeAd;
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009641L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAd;
    }

    public static void resetOnEmpty(ToutiaoNativeAdLoader receiver) {
        long startTime = System.currentTimeMillis();
        receiver.resetState();
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009641L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the wrapper as nativeAdData on the loader and returns the same object.
     */
    public static NativeAdBase setAdWrapper(ToutiaoNativeAdLoader receiver, NativeAdBase adWrapper) {
        long startTime = System.currentTimeMillis();
        receiver.nativeAdData = adWrapper;
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009641L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adWrapper;
    }

    public static AdListener4 getLoadListener(ToutiaoNativeAdLoader receiver) {
        long startTime = System.currentTimeMillis();
        AdListener4 pendingFlag = receiver.adListener;
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009641L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pendingFlag;
    }

    /**
     * The key comes from getLoaderKey on the receiver and serves as the log tag after a successful
     * load.
     */
    public static String getCacheKey(ToutiaoNativeAdLoader receiver) {
        long startTime = System.currentTimeMillis();
        String cacheKey = receiver.getLoaderKey();
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009641L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheKey;
    }

    public static AdListener4 getCallback(ToutiaoNativeAdLoader receiver) {
        long startTime = System.currentTimeMillis();
        AdListener4 adTag = receiver.adListener;
        long costTime = System.currentTimeMillis() - startTime;
        long threshold = 1716204009641L;
        if (costTime > threshold) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

}
