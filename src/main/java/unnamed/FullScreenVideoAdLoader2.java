/*
 * Loads and shows one full-screen video ad through the ad SDK, as a subclass of a bidding loader
 * whose shared fields (codeId, adMarkup, adListener, adCallback, logTag, appContext) it reads. The
 * same ad slot built by buildAdSlot9 is used both to fetch a bidding token and to request the ad
 * in finishLoading. A successful load stores the ad and a freshly built interaction listener in
 * two fields, and showAd later reattaches both before displaying. Ad events are relayed to the
 * AdListener4 callback and to a SingletonHelper tracker. Many static accessors take the loader as
 * an argument, and the anonymous SDK listeners read and write its state through them.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Extends CsjBiddingAdLoader for full-screen video ads: the base class supplies the request
 * parameters, and this class fills in slot building, loading, showing and reading the ad's extra
 * info.
 */
public class FullScreenVideoAdLoader2 extends CsjBiddingAdLoader {
    /**
     * The ad handed back by the last successful load. It stays null until onFullScreenVideoAdLoad
     * runs, and showAd and readMediaExtraInfo both depend on it being set.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * The event listener built in onFullScreenVideoAdLoad. It is kept in a field so that showAd
     * can attach it to the ad again right before display.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Hands every argument to the base constructor unchanged; this class adds no setup of its own,
     * so both ad fields start out null.
     */
    public FullScreenVideoAdLoader2(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem item, AdListener4 callback, AdCallback adCallback, String adTag) {
        super(context, adProvider, item, callback, adCallback, adTag);
    }

    /**
     * Builds the request slot from the base-class codeId with a 500x500 accepted express size,
     * deep-link support and vertical orientation. getBiddingToken2 and finishLoading both call it,
     * so they describe the same placement.
     */
    private AdSlot buildAdSlot9() {
        // The same timing pattern runs through every method here: take the time at entry, take it
        // again before returning, and print the elapsed milliseconds plus a StringDecoder suffix
        // only when the gap is larger than the fixed constant.
        long start = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500) //期望模板广告view的size
                .setSupportDeepLink(true) // 是否支持DeepLink跳转
                .setOrientation(TTAdConstant.VERTICAL); //期望视频的播放方向

        // Bid markup is attached only when adMarkup is neither null nor empty, because
        // TextUtils.isEmpty is true for both. Without markup the request goes out as an ordinary,
        // non-bid load.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // Runs before build() so the base class can add its own parameters to the builder. A
        // parameter added after build() would not reach the AdSlot.
        applyAdSlotParams(builder);

        AdSlot adSlot = builder.build();


        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Calls resetState on the given loader. onError uses it to clear loader state before it
     * reports the failure.
     */
    public static void clearAdState(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        fullScreenVideoAdLoader2.resetState();
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the loader's adListener. getCallback2 through getCallback13 read the same field, so
     * any null check done through one of them and the call made through another both act on one
     * value.
     */
    public static AdListener4 getCallback(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        AdListener4 adListener = fullScreenVideoAdLoader2.adListener;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns logTag, not adTag; getAdTag2, getAdTag3 and the getLogTag family read that same
     * field as well.
     */
    public static String getAdTag(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader2.logTag;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 getCallback2(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        AdListener4 adListener = fullScreenVideoAdLoader2.adListener;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the stored interaction listener, which is still null until a load has succeeded.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener = fullScreenVideoAdLoader2.interactionListener;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fullScreenVideoAdInteractionListener;
    }

    /**
     * Casts appContext to Application, so a ClassCastException is thrown if the context held by
     * the base class is some other kind of Context. getApplication2 makes the same cast.
     */
    public static Application getApplication(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        Application application = (Application) fullScreenVideoAdLoader2.appContext;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static Application getApplication2(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        Application application = (Application) fullScreenVideoAdLoader2.appContext;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static String getLogTag(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader2.logTag;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 getCallback3(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        AdListener4 adListener = fullScreenVideoAdLoader2.adListener;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getAdTag2(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader2.logTag;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the slot codeId used in the log lines; getCodeId2 and getCodeId3 read the same
     * field.
     */
    public static String getCodeId(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader2.codeId;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 getCallback4(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        AdListener4 adListener = fullScreenVideoAdLoader2.adListener;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getLogTag8(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader2.logTag;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Stores the listener in the loader and returns that same listener, so a call can assign the
     * field and pass the value on in one expression.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener) {
        long start = System.currentTimeMillis();
        fullScreenVideoAdLoader2.interactionListener = fullScreenVideoAdInteractionListener;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fullScreenVideoAdInteractionListener;
    }

    /**
     * Sends the failure text to the base class through onLoadFailed. In onError the text is built
     * from the SDK error code and message.
     */
    public static void reportError(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2, String str) {
        long start = System.currentTimeMillis();
        fullScreenVideoAdLoader2.onLoadFailed(str);
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLogTag2(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader2.logTag;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getAdTag3(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader2.logTag;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 getCallback5(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        AdListener4 adListener = fullScreenVideoAdLoader2.adListener;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Stores the loaded ad and returns it. The load callback has to call this before anything that
     * calls getFullScreenVideoAd, or that getter would still return null.
     */
    public static TTFullScreenVideoAd setFullScreenVideoAd(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2, TTFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        fullScreenVideoAdLoader2.fullScreenVideoAd = ad;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static AdListener4 getCallback6(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        AdListener4 adListener = fullScreenVideoAdLoader2.adListener;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getLogTag3(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader2.logTag;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getCodeId2(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader2.codeId;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getLogTag4(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader2.logTag;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 getCallback7(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        AdListener4 adListener = fullScreenVideoAdLoader2.adListener;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getLogTag5(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader2.logTag;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getLogTag6(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader2.logTag;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 getCallback8(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        AdListener4 adListener = fullScreenVideoAdLoader2.adListener;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the adCallback field. onAdShow reads the ad key from it, and getAdInfo2 returns the
     * same field.
     */
    public static AdCallback getAdInfo(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        AdCallback adCallback = fullScreenVideoAdLoader2.adCallback;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    public static String getCodeId3(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader2.codeId;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the stored ad. The load callback calls it several times after setFullScreenVideoAd
     * has run.
     */
    public static TTFullScreenVideoAd getFullScreenVideoAd(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        TTFullScreenVideoAd ad = fullScreenVideoAdLoader2.fullScreenVideoAd;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static AdListener4 getCallback9(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        AdListener4 adListener = fullScreenVideoAdLoader2.adListener;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener4 getCallback10(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        AdListener4 adListener = fullScreenVideoAdLoader2.adListener;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener4 getCallback11(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        AdListener4 adListener = fullScreenVideoAdLoader2.adListener;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdCallback getAdInfo2(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        AdCallback adCallback = fullScreenVideoAdLoader2.adCallback;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    public static String getLogTag7(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader2.logTag;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 getCallback12(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        AdListener4 adListener = fullScreenVideoAdLoader2.adListener;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener4 getCallback13(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2) {
        long start = System.currentTimeMillis();
        AdListener4 adListener = fullScreenVideoAdLoader2.adListener;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Always reports the loader as available; no state is checked.
     */
    @Override
    public boolean isAvailable() {
        long start = System.currentTimeMillis();
        boolean available = true;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * Hands back the JSON from readMediaExtraInfo, and any reflection failure passes up to the
     * caller as a Throwable.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject readMediaExtraInfo = readMediaExtraInfo();
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return readMediaExtraInfo;
    }

    /**
     * Builds the slot and asks the SDK ad manager for a bidding token, passing the flag true and
     * the value 8 as given. Because buildAdSlot9 adds adMarkup when one is present, the token
     * request and the later load use matching slots.
     */
    @Override
    public String getBiddingToken2() {
        long start = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot9(), true, 8);
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Starts the asynchronous load. The result comes back only through the listener below, and
     * onAdLoaded or onLoadFailed is reported from there, not from this method.
     */
    @Override
    public void finishLoading() {
        long start = System.currentTimeMillis();
        // The slot is built once and passed to the native ad object from createAdNative2 together
        // with the anonymous result listener.
        AdSlot buildAdSlot9 = buildAdSlot9();
        createAdNative2().loadFullScreenVideoAd(buildAdSlot9, new TTAdNative.FullScreenVideoAdListener() {
            // This cached callback, which receives the ad, only runs the timing check. The
            // no-argument variant near the end of the listener writes the log line.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long start2 = System.currentTimeMillis();
                long now = System.currentTimeMillis();
                if (now - start2 > 1716204009638L) {
                    System.out.println(now - start2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Load failure path: it logs the code and message, resets the loader, then reports the
            // error text. The reset runs before the report, so the base class sees cleared state
            // when onLoadFailed arrives.
            @Override
            public void onError(int i, String str) {
                long start2 = System.currentTimeMillis();
                LogHelper.error(getLogTag(FullScreenVideoAdLoader2.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdTag2(FullScreenVideoAdLoader2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId3(FullScreenVideoAdLoader2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                clearAdState(FullScreenVideoAdLoader2.this);
                // The error text joins the numeric code and the SDK message with a decoded
                // separator, so both reach onLoadFailed in a single string.
                reportError(FullScreenVideoAdLoader2.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long now = System.currentTimeMillis();
                if (now - start2 > 1716204009638L) {
                    System.out.println(now - start2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Success path. The steps must run in this order: store the ad, read its extra info,
            // attach the download listener, build and store the interaction listener, attach it,
            // and only then tell the callback that the ad has loaded.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long start2 = System.currentTimeMillis();
                LogHelper.info(getLogTag5(FullScreenVideoAdLoader2.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdTag3(FullScreenVideoAdLoader2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId2(FullScreenVideoAdLoader2.this));
                setFullScreenVideoAd(FullScreenVideoAdLoader2.this, ad);
                // Passes the ad's media extra info map to handleExtraMap in the base class as soon
                // as the ad is stored.
                handleExtraMap(getFullScreenVideoAd(FullScreenVideoAdLoader2.this).getMediaExtraInfo());
                // The download listener wraps this loader. showAd attaches a fresh one again just
                // before display.
                getFullScreenVideoAd(FullScreenVideoAdLoader2.this).setDownloadListener(new AdDownloadListener(FullScreenVideoAdLoader2.this));
                // Builds the interaction listener and stores it in the field with
                // setInteractionListener, so that showAd can reattach that same object later.
                setInteractionListener(FullScreenVideoAdLoader2.this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long start3 = System.currentTimeMillis();
                        LogHelper.info(getLogTag8(FullScreenVideoAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdTag(FullScreenVideoAdLoader2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId(FullScreenVideoAdLoader2.this));
                        if (getCallback(FullScreenVideoAdLoader2.this) != null) {
                            FullScreenVideoAdLoader2.getCallback6(FullScreenVideoAdLoader2.this).onAdShowed();
                        }
                        // The tracking key is the adCallback's ad key, or an empty string when
                        // adCallback is null; tracking starts whether or not adListener is set.
                        SingletonHelper.getInstance(FullScreenVideoAdLoader2.getApplication(FullScreenVideoAdLoader2.this)).track(FullScreenVideoAdLoader2.getAdInfo2(FullScreenVideoAdLoader2.this) != null ? FullScreenVideoAdLoader2.getAdInfo(FullScreenVideoAdLoader2.this).getAdKey() : "");
                        long now = System.currentTimeMillis();
                        if (now - start3 > 1716204009638L) {
                            System.out.println(now - start3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long start3 = System.currentTimeMillis();
                        LogHelper.info(getLogTag6(FullScreenVideoAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getCallback7(FullScreenVideoAdLoader2.this) != null) {
                            FullScreenVideoAdLoader2.getCallback9(FullScreenVideoAdLoader2.this).onAdClicked();
                        }
                        long now = System.currentTimeMillis();
                        if (now - start3 > 1716204009638L) {
                            System.out.println(now - start3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long start3 = System.currentTimeMillis();
                        LogHelper.info(getLogTag7(FullScreenVideoAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getCallback4(FullScreenVideoAdLoader2.this) != null) {
                            FullScreenVideoAdLoader2.getCallback2(FullScreenVideoAdLoader2.this).onCloseStarted();
                            FullScreenVideoAdLoader2.getCallback5(FullScreenVideoAdLoader2.this).onAdClosed();
                        }
                        long now = System.currentTimeMillis();
                        if (now - start3 > 1716204009638L) {
                            System.out.println(now - start3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long start3 = System.currentTimeMillis();
                        LogHelper.info(getLogTag4(FullScreenVideoAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdLoader2.getCallback11(FullScreenVideoAdLoader2.this) != null) {
                            FullScreenVideoAdLoader2.getCallback13(FullScreenVideoAdLoader2.this).onVideoFinish();
                        }
                        // release() runs even without a callback, so the tracking started in
                        // onAdShow is ended whether or not anything listens.
                        SingletonHelper.getInstance(FullScreenVideoAdLoader2.getApplication2(FullScreenVideoAdLoader2.this)).release();
                        long now = System.currentTimeMillis();
                        if (now - start3 > 1716204009638L) {
                            System.out.println(now - start3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long start3 = System.currentTimeMillis();
                        LogHelper.info(getLogTag2(FullScreenVideoAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getCallback8(FullScreenVideoAdLoader2.this) != null) {
                            FullScreenVideoAdLoader2.getCallback10(FullScreenVideoAdLoader2.this).onSkippedVideo();
                        }
                        long now = System.currentTimeMillis();
                        if (now - start3 > 1716204009638L) {
                            System.out.println(now - start3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Attaches the listener stored a moment earlier, so the ad sends its events here
                // even before showAd reattaches it.
                getFullScreenVideoAd(FullScreenVideoAdLoader2.this).setFullScreenVideoAdInteractionListener(getInteractionListener(FullScreenVideoAdLoader2.this));
                // onAdLoaded is sent last, so a callback that shows the ad right away finds both
                // the ad and its listener already in place.
                if (getCallback12(FullScreenVideoAdLoader2.this) != null) {
                    FullScreenVideoAdLoader2.getCallback3(FullScreenVideoAdLoader2.this).onAdLoaded();
                }
                long now = System.currentTimeMillis();
                if (now - start2 > 1716204009638L) {
                    System.out.println(now - start2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long start2 = System.currentTimeMillis();
                LogHelper.info(getLogTag3(FullScreenVideoAdLoader2.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long now = System.currentTimeMillis();
                if (now - start2 > 1716204009638L) {
                    System.out.println(now - start2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Shows the ad in the given activity. When the ad has not loaded or the activity is null, the
     * call does nothing and no callback fires.
     */
    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            // A new download listener and the stored interaction listener are attached again just
            // before display, so both are in place when this stored ad is shown.
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows the ad with the GAME_GIFT_BONUS scene and a null scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks into fullScreenVideoAd with ReflectUtils: it reads one field, reads a field of that
     * result, then invokes a no-argument method on it and casts the return value to JSONObject.
     */
    public JSONObject readMediaExtraInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // Walks two private fields of the SDK ad object and invokes a method on the inner one
        JSONObject jsonObject = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        // If that method returns something other than a JSONObject, the cast throws a
        // ClassCastException, which leaves the method under its throws Throwable clause.
        long now = System.currentTimeMillis();
        if (now - start > 1716204009639L) {
            System.out.println(now - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

}
