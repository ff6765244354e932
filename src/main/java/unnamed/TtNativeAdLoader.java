/*
 * Loads a single native ad through TTAdSdk for a bidding position. getBiddingToken2 and
 * finishLoading both build their requests with buildAdSlot2, so the token describes the same slot
 * as the later load. A successful load stores the ad, wraps it as nativeAdData and calls
 * adListener; failures call resetState and then onLoadFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲信息流广告加载器
 */
public class TtNativeAdLoader extends CsjBiddingAdLoader {
    /**
     * Null until onNativeAdLoad succeeds; destroy and the reflection in getMediaExtraJson both
     * read it.
     */
    private TTNativeAd nativeAd;

    public TtNativeAdLoader(Context context, AdProvider adLoader, PositionConfigBean.PositionConfigItem positionConfig, AdListener4 adListener, AdCallback callback, String adUnitId) {
        super(context, adLoader, positionConfig, adListener, callback, adUnitId);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public String getBiddingToken2() {
        AdSlot adSlot = buildAdSlot2();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, false, 1);
    }

    @Override
    public void finishLoading() {
        AdSlot adSlot = buildAdSlot2();
        createAdNative2().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                resetState();
                // The reported reason joins the SDK error code, a string from IIi1Ill and the SDK
                // message.
                onLoadFailed(i + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                if (list == null || list.isEmpty()) {
                    resetState();
                    onLoadFailed(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    return;
                }

                // The slot asks for exactly one ad, so only the first element is used.
                nativeAd = list.get(0);
                handleExtraMap(nativeAd.getMediaExtraInfo());
                nativeAdData = new NativeAdWrapper(nativeAd, adListener, TtNativeAdLoader.this);
                LogHelper.info(adUnitId, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    private AdSlot buildAdSlot2() {
        // Requests a single ad with 600 by 257 images and deep link support. A non-empty adMarkup
        // is attached with withBid before applyAdSlotParams adds the base class's own parameters.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        applyAdSlotParams(builder);
        return builder.build();
    }

    @Override
    public void showAd(Activity activity) {
        notifyShown();
    }

    @Override
    public Object getResponseJson() throws Throwable {
        return getMediaExtraJson();
    }

    // Reads the extra JSON through the SDK's internal fields by reflection
    public JSONObject getMediaExtraJson() throws Throwable {
        // Reads two internal fields in turn, starting from nativeAd, then calls a method on the
        // result, all by names from IIi1Ill. It needs a loaded ad, and any reflection failure
        // reaches the caller as a Throwable.
        Object obj = ReflectUtils.reflect(nativeAd).field(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).get();
        Object obj2 = ReflectUtils.reflect(obj).field(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).get();
        return ReflectUtils.reflect(obj2).method(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).get();
    }
}
