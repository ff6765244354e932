/*
 * Loads one feed ad through the openadsdk TTAdSdk for a configured position and hands it to the
 * rest of the ad core. finishLoading builds an AdSlot with buildAdSlot2 and starts an asynchronous
 * loadFeedAd. The SDK listener then either marks the load failed and reports the error, or stores
 * the first returned ad, wraps it in a NativeAdWrapper and signals onAdLoaded. The static
 * accessors give that anonymous listener access to inherited fields and calls. The stored TTFeedAd
 * is shared by getFeedAd, getMediaExtraJson and destroy, so it is usable only between a successful
 * load and destroy.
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
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class FeedAdLoader2 extends CsjBiddingAdLoader {

    /**
     * The ad kept from the last successful load; null until onFeedAdLoad stores one, and null
     * again after destroy.
     */
    private TTFeedAd feedAd;

    public FeedAdLoader2(Context context, AdProvider provider, PositionConfigBean.PositionConfigItem configItem, AdListener4 listener, AdCallback outerCallback, String adKey) {
        super(context, provider, configItem, listener, outerCallback, adKey);
        // Because this is set in the constructor, before any slot is built, every AdSlot from
        // buildAdSlot2 calls supportRenderControl.
        this.renderControlEnabled = true;
    }

    /**
     * getAdListener, getListener and getCallback all return the same adListener field, so the load
     * callback's null check through getCallback and its call through getAdListener act on one
     * object.
     */
    public static AdListener4 getAdListener(FeedAdLoader2 loader) {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener4 getListener(FeedAdLoader2 loader) {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * getTag and getAdUnit both return logTag, and getAdKey and getSlotKey both return positionId,
     * so the error and success log lines use the same tag and position.
     */
    public static String getTag(FeedAdLoader2 loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getAdUnit(FeedAdLoader2 loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getAdKey(FeedAdLoader2 loader) {
        long startTime = System.currentTimeMillis();
        String positionId = loader.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    public static AdListener4 getCallback(FeedAdLoader2 loader) {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the value it stored so the caller can chain it; the stored wrapper becomes the
     * loader's nativeAdData.
     */
    public static NativeAdBase<?> setNativeAd(FeedAdLoader2 loader, NativeAdBase<?> nativeAdData) {
        long startTime = System.currentTimeMillis();
        loader.nativeAdData = nativeAdData;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdData;
    }

    /**
     * getCodeId and getAdCodeId both return codeId, which is the value buildAdSlot2 passes to
     * setCodeId.
     */
    public static String getCodeId(FeedAdLoader2 loader) {
        long startTime = System.currentTimeMillis();
        String codeId = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static String getAdCodeId(FeedAdLoader2 loader) {
        long startTime = System.currentTimeMillis();
        String codeId = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static String getSlotKey(FeedAdLoader2 loader) {
        long startTime = System.currentTimeMillis();
        String positionId = loader.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    public static void notifyLoadFailed(FeedAdLoader2 loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * handleNoAd and resetState both only call markLoadFailed; neither reports a message, which
     * notifyLoadFailed does as a separate step.
     */
    public static void handleNoAd(FeedAdLoader2 loader) {
        long startTime = System.currentTimeMillis();
        loader.markLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static TTFeedAd getFeedAd(FeedAdLoader2 loader) {
        long startTime = System.currentTimeMillis();
        TTFeedAd feedAd = loader.feedAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return feedAd;
    }

    public static void resetState(FeedAdLoader2 loader) {
        long startTime = System.currentTimeMillis();
        loader.markLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static TTFeedAd setFeedAd(FeedAdLoader2 loader, TTFeedAd feedAd) {
        long startTime = System.currentTimeMillis();
        loader.feedAd = feedAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return feedAd;
    }

    @Override
    public String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        TTAdManager adManager = TTAdSdk.getAdManager();
        // A fresh slot is built on each call, so the token reflects the current codeId, user id,
        // media extra and any adMarkup present at that moment.
        AdSlot adSlot = buildAdSlot2();
        String biddingToken = adManager.getBiddingToken(adSlot, false, 5);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void finishLoading() {
        long startTime = System.currentTimeMillis();
        // Loading is asynchronous: this method returns once the request is issued, and the outcome
        // arrives later through one of the two listener methods below.
        TTAdNative adNative = createAdNative2();
        AdSlot adSlot = buildAdSlot2();
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                LogHelper.info(getAdUnit(FeedAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdKey(FeedAdLoader2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId(FeedAdLoader2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The failure is marked before it is reported, so handlers of onLoadFailed run
                // after markLoadFailed; the reported message is the numeric code, a fixed
                // separator, then the SDK's message.
                resetState(FeedAdLoader2.this);
                notifyLoadFailed(FeedAdLoader2.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009639L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> feedAds) {
                long startTime = System.currentTimeMillis();
                LogHelper.info(getTag(FeedAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotKey(FeedAdLoader2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdCodeId(FeedAdLoader2.this));
                // A null or empty list only marks the load failed; unlike onError it calls neither
                // onLoadFailed nor onAdLoaded, and feedAd keeps whatever it held before.
                if (feedAds == null || feedAds.isEmpty()) {
                    handleNoAd(FeedAdLoader2.this);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716204009639L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, matching setAdCount(1) in buildAdSlot2; it must be
                // stored before the wrapper is built, because the wrapper receives it through
                // getFeedAd.
                setFeedAd(FeedAdLoader2.this, feedAds.get(0));
                setNativeAd(FeedAdLoader2.this, new NativeAdWrapper(getFeedAd(FeedAdLoader2.this), getListener(FeedAdLoader2.this), FeedAdLoader2.this));
                // The first ad's media extra info map goes to the base class's handleExtraMap
                // before onAdLoaded fires.
                handleExtraMap(feedAds.get(0).getMediaExtraInfo());
                // onAdLoaded fires only when an adListener is set; the ad and its wrapper are
                // stored either way.
                if (getCallback(FeedAdLoader2.this) != null) {
                    getAdListener(FeedAdLoader2.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009639L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The response JSON is read from inside the loaded SDK ad, so this needs a successful load
        // and must run before destroy clears feedAd.
        JSONObject extraJson = getMediaExtraJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }

    // Walks the SDK ad object's internal fields by reflection and calls a method on the innermost one
    public JSONObject getMediaExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Each reflect, field and get step descends one field deeper. The final method result is
        // cast to JSONObject, so a missing field or method, or a result of another type, ends in
        // an exception that the throws Throwable clause passes on.
        JSONObject extraJson = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(feedAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The show is recorded only through the base class's notifyShown.
        notifyShown();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据参数构建广告位信息
     */
    private AdSlot buildAdSlot2() {
        long startTime = System.currentTimeMillis();
        // Fixed slot settings: deep links allowed, one ad, accepted image size 640 by 320,
        // orientation 1, plus the user id and media extra string from the base class.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(640, 320)
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra()).setOrientation(1);
        // Base-class parameters are applied after the fixed settings and before the optional
        // render control and bid, so applyAdSlotParams can still change the builder before build.
        applyAdSlotParams(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // The bid is attached only when adMarkup is neither null nor zero-length, since
        // TextUtils.isEmpty treats both as empty; without markup the slot loads as a plain
        // request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base class is torn down first; the SDK ad is then destroyed and nulled, so a second
        // destroy skips it and later getFeedAd calls return null.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009639L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
