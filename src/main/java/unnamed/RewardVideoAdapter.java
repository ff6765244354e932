/*
 * Wraps a com.qq.e RewardVideoAD as a rewarded-video source that takes part in bidding.
 * finishLoading builds the SDK ad with an anonymous listener and starts the load, showAd plays it,
 * and requestAd and handleNoBid report bid results back to the SDK. The listener turns each SDK
 * event into calls on the inherited adListener, adDebugger and error methods, reaching them
 * through the static one-field accessors at the top of the class. The loaded and shown flags keep
 * a repeated load callback, or a repeated show request, from acting twice. cacheKey links the
 * rules registered with ActivityAdWrapper at show time to their release when the ad shows or fails
 * after loading.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdapter extends RewardBiddingAd {
    /**
     * Key under which showAd registers trackingTags with ActivityAdWrapper, and which onADShow and
     * the after-load branch of onError release. It ends with hashCode(), so two adapters with the
     * same position type still get different keys unless their hash codes collide.
     */
    private String cacheKey;
    /**
     * SDK ad object. It stays null until finishLoading assigns it, and each finishLoading call
     * replaces it with a new instance. Before that, requestAd, handleNoBid, showAd and isShown
     * skip their SDK work, while readExtraInfo throws.
     */
    private RewardVideoAD ad;
    /**
     * Four tag strings that the constructor fills in and showAd hands to
     * ActivityAdWrapper.putRules together with cacheKey.
     */
    private ArrayList<String> trackingTags;
    /**
     * Set by the first onADLoad. While it is true a later onADLoad returns early, and onError uses
     * it to tell a failure after a successful load apart from a failed load.
     */
    private boolean loaded = false;
    /**
     * Set by showAd just before the SDK is asked to play, so once it is true every later showAd
     * call stops at its guard.
     */
    private boolean shown = false;

    /**
     * Each static getter from here on returns one field of the adapter it is given: adListener,
     * codeId, adDebugger, logTag, cacheKey, ad or loaded. Each setter writes one field or forwards
     * one call. Many getters share a field, so this one and the other listener getters (load,
     * video, show, click, close, reward, callback variants) all return the same adListener.
     */
    public static AdListener4 getLoadListener(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdListener4 result = adapter.adListener;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Used by onVideoComplete together with getVideoCompleteListener; both read adListener, so the
     * null check made with one covers the call made through the other.
     */
    public static AdListener4 getVideoListener(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdListener4 result = adapter.adListener;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener4 getShowListenerRef(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdListener4 result = adapter.adListener;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns codeId, the id that finishLoading passes to createRewardAd. getAdId, getAdUnit,
     * getPlacementId, getErrorAdId, getPosIdForError, getExposeAdId and getExposePosId return the
     * same value, so the log lines that print two of them print it twice.
     */
    public static String getPosId(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.codeId;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adDebugger, the stat object on which the listener sets the enabled, marked and
     * flagged states. getConfig, getSettings, getBaseConfig and getReportConfig return the same
     * object.
     */
    public static AdStatInfo getAdConfig(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdStatInfo result = adapter.adDebugger;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener4 getClickListener(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdListener4 result = adapter.adListener;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Forwards to the inherited markLoadFailed. onError calls it as the last step of its
     * not-yet-loaded branch, after the error text has been recorded.
     */
    public static void reportAdFailure(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        adapter.markLoadFailed();
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getAdId(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.codeId;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener4 getVideoCompleteListener(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdListener4 result = adapter.adListener;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getAdUnit(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.codeId;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdStatInfo getConfig(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdStatInfo result = adapter.adDebugger;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Read by onADShow and onError to release the entry that showAd registered under this key.
     */
    public static String getCacheKey(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.cacheKey;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the inherited logTag. Every get...Tag accessor in this class returns the same
     * string, so all of the listener's log lines share one tag.
     */
    public static String getVideoCachedTag(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.logTag;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getPlacementId(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.codeId;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdStatInfo getSettings(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdStatInfo result = adapter.adDebugger;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getLogTag(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.logTag;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdStatInfo getBaseConfig(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdStatInfo result = adapter.adDebugger;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Writes the inherited loadSucceeded flag and returns the value written. onADLoad sets it to
     * true only after the price and extras have been applied.
     */
    public static boolean setFilled(RewardVideoAdapter adapter, boolean arg) {
        long currentTime = System.currentTimeMillis();
        adapter.loadSucceeded = arg;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arg;
    }

    public static String getErrorTag(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.logTag;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Writes loaded and returns the value written. onADLoad calls it before it touches any other
     * state.
     */
    public static boolean setLoaded(RewardVideoAdapter adapter, boolean arg) {
        long currentTime = System.currentTimeMillis();
        adapter.loaded = arg;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arg;
    }

    public static String getErrorAdId(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.codeId;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdStatInfo getReportConfig(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdStatInfo result = adapter.adDebugger;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getShowTag(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.logTag;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Forwards to the inherited recordError. onError uses it for a failure before load, and uses
     * setLoadError further down for an error after a successful load.
     */
    public static void setErrorMessage(RewardVideoAdapter adapter, String arg) {
        long currentTime = System.currentTimeMillis();
        adapter.recordError(arg);
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener4 getShowListener(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdListener4 result = adapter.adListener;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener4 getCloseListener(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdListener4 result = adapter.adListener;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the SDK ad. onADLoad reads the price, price level and extra info through it, which
     * works because finishLoading assigns ad before it calls loadAD.
     */
    public static RewardVideoAD getAd(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        RewardVideoAD result = adapter.ad;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener4 getClickCallback(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdListener4 result = adapter.adListener;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getRewardTag(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.logTag;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getLoadTag(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.logTag;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getPosIdForError(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.codeId;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener4 getLoadCallback(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdListener4 result = adapter.adListener;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getExposeAdId(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.codeId;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getCloseTag(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.logTag;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getExposePosId(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.codeId;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getRewardLogTag(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.logTag;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Forwards to the inherited one-argument setErrorMessage. It is a different method from the
     * two-argument static setErrorMessage above, which calls recordError.
     */
    public static void setLoadError(RewardVideoAdapter adapter, String arg) {
        long currentTime = System.currentTimeMillis();
        adapter.setErrorMessage(arg);
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener4 getRewardListener(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdListener4 result = adapter.adListener;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener4 getCloseCheckListener(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdListener4 result = adapter.adListener;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getCompleteTag(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.logTag;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getExposeTag(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        String result = adapter.logTag;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener4 getRewardCallback(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdListener4 result = adapter.adListener;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener4 getCloseCallback(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        AdListener4 result = adapter.adListener;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * onADLoad reads this to drop repeated load callbacks, and onError reads it to choose its
     * branch.
     */
    public static boolean isLoaded(RewardVideoAdapter adapter) {
        long currentTime = System.currentTimeMillis();
        boolean result = adapter.loaded;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds cacheKey from a StringDecoder prefix, the configured position type and this object's
     * hashCode, then prepares the four tracking tags. A null positionConfig throws here once super
     * returns. No SDK object exists until finishLoading runs.
     */
    public RewardVideoAdapter(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfig, AdListener4 adListener, AdCallback adCallback, String placeId) {
        super(context, adProvider, positionConfig, adListener, adCallback, placeId);
        this.cacheKey = StringDecoder.decode(new byte[0], new byte[0]) + positionConfig.getAdPositionType() + hashCode();
        this.trackingTags = new ArrayList<>();
        this.trackingTags.add(StringDecoder.decode(new byte[0], new byte[0]));
        this.trackingTags.add(StringDecoder.decode(new byte[0], new byte[0]));
        this.trackingTags.add(StringDecoder.decode(new byte[0], new byte[0]));
        this.trackingTags.add(StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Always returns true, so this source reports itself as supported with no further check.
     */
    public boolean isSupported() {
        long currentTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009711L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns whatever readExtraInfo finds. It therefore has the same precondition: finishLoading
     * must already have created the ad, or the call throws.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long currentTime = System.currentTimeMillis();
        JSONObject result = readExtraInfo();
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009712L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reports shown when showAd has already passed its guard, or when the SDK says the current ad
     * has played. Before finishLoading it returns false unless shown has been set.
     */
    public boolean isShown() {
        long currentTime = System.currentTimeMillis();
        boolean result = false;
        if (this.shown) {
            result = true;
        } else if (this.ad != null && this.ad.hasShown()) {
            result = true;
        }
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009711L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * When an ad exists, logs the session id, codeId, mediaKey and floorPrice, then reports a lost
     * bid to the SDK. It passes floorPrice as the price, 1 as the reason and mediaKey as the third
     * argument. Before finishLoading it does nothing.
     */
    @Override
    public void requestAd(String mediaKey, int floorPrice) {
        long currentTime = System.currentTimeMillis();
        if (this.ad != null) {
            LogHelper.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adDebugger.getSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + mediaKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + floorPrice);
            this.ad.sendLossNotification(floorPrice, 1, mediaKey);
        }
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009711L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks private SDK fields by reflection to reach the underlying JSONObject
    public JSONObject readExtraInfo() throws Throwable {
        long currentTime = System.currentTimeMillis();
        RewardVideoAD rewardVideoAD = this.ad;
        // The first hop reads a field declared two classes above the runtime class of
        // RewardVideoAD, so any change to the SDK's class hierarchy breaks this path. If
        // rewardVideoAD is null (before finishLoading), getClass throws NullPointerException here.
        Object abstractAD = ReflectUtil.getFieldValue(rewardVideoAD, rewardVideoAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The second and third hops each read a field declared on the runtime class of the object
        // found by the hop before.
        Object requestAD = ReflectUtil.getFieldValue(abstractAD, abstractAD.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adPositionData = ReflectUtil.getFieldValue(requestAD, requestAD.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last hop reads a field declared on the superclass of the third object and casts it
        // to JSONObject. A value of another type throws ClassCastException. A null from an earlier
        // hop throws NullPointerException at the next getClass call, and the declared Throwable
        // passes either one to the caller.
        JSONObject adDataRef = (JSONObject) ReflectUtil.getFieldValue(adPositionData, adPositionData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009711L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDataRef;
    }

    /**
     * When an ad exists, reports a won bid to the SDK using the inherited ecpmFloorCents as the
     * price. Before finishLoading it does nothing.
     */
    @Override
    public void handleNoBid() {
        long currentTime = System.currentTimeMillis();
        LiteAbstractAD rewardVideoAD = this.ad;
        if (rewardVideoAD != null) {
            rewardVideoAD.sendWinNotification(this.ecpmFloorCents);
        }
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009711L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the listener first because createRewardAd takes it as an argument. It then creates
     * the SDK ad from context, codeId and adUnitId and starts loading. Every later SDK event for
     * this ad arrives through the callbacks defined here.
     */
    @Override
    public void finishLoading() {
        long currentTime = System.currentTimeMillis();
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onADLoad() {
                long currentTime = System.currentTimeMillis();
                // Logs this adapter together with codeId, printed twice, before the duplicate
                // check, so repeated load callbacks still leave a log line.
                String tag = RewardVideoAdapter.getLoadTag(RewardVideoAdapter.this);
                LogHelper.debugChunked(tag, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.getPlacementId(RewardVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.getAdId(RewardVideoAdapter.this));
                // A second load callback for this adapter returns here, without repricing,
                // re-reading extras or notifying the listener again.
                if (RewardVideoAdapter.isLoaded(RewardVideoAdapter.this)) {
                    long costTime = System.currentTimeMillis() - currentTime;
                    if (costTime > 1716204009711L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // Marking loaded before anything else means any onError from here on takes its
                // after-load branch.
                RewardVideoAdapter.setLoaded(RewardVideoAdapter.this, true);
                RewardVideoAdapter rewardVideoAdapter = RewardVideoAdapter.this;
                // The SDK's eCPM and price level are applied before the listener hears about the
                // load. A listener that reads the price inside onAdLoaded therefore sees the new
                // value.
                rewardVideoAdapter.applyPrice(RewardVideoAdapter.getAd(rewardVideoAdapter).getECPM(), RewardVideoAdapter.getAd(RewardVideoAdapter.this).getECPMLevel());
                // Passes the SDK ad's extra info to the inherited handleExtras, again before the
                // listener is notified.
                RewardVideoAdapter.this.handleExtras(RewardVideoAdapter.getAd(RewardVideoAdapter.this).getExtraInfo());
                RewardVideoAdapter.setFilled(RewardVideoAdapter.this, true);
                // The null check uses getLoadListener and the call uses getLoadCallback. Both
                // return adListener, so the check protects the call.
                if (RewardVideoAdapter.getLoadListener(RewardVideoAdapter.this) != null) {
                    RewardVideoAdapter.getLoadCallback(RewardVideoAdapter.this).onAdLoaded();
                }
                long costTime2 = System.currentTimeMillis() - currentTime;
                if (costTime2 > 1716204009711L) {
                    System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onVideoCached() {
                long currentTime = System.currentTimeMillis();
                // onVideoCached only logs this adapter. It changes no state and notifies no
                // listener.
                LogHelper.debugChunked(RewardVideoAdapter.getVideoCachedTag(RewardVideoAdapter.this), RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costTime = System.currentTimeMillis() - currentTime;
                if (costTime > 1716204009711L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onADShow() {
                long currentTime = System.currentTimeMillis();
                String tag = RewardVideoAdapter.getShowTag(RewardVideoAdapter.this);
                LogHelper.debugChunked(tag, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.getPosId(RewardVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.getAdUnit(RewardVideoAdapter.this));
                // Releases the cacheKey entry that showAd registered just before playing. The
                // boolean result is copied into adDebugger's enabled state on both paths, so no
                // value from an earlier show is left behind.
                if (ActivityAdWrapper.getInstance().releaseKey(RewardVideoAdapter.getCacheKey(RewardVideoAdapter.this))) {
                    RewardVideoAdapter.getBaseConfig(RewardVideoAdapter.this).setEnabled(true);
                } else {
                    RewardVideoAdapter.getBaseConfig(RewardVideoAdapter.this).setEnabled(false);
                }
                // Calls ActivityAdWrapper.addUnique with a fixed StringDecoder key and
                // adDebugger's strategy name. The result becomes the marked state, set to true or
                // to false every time.
                if (ActivityAdWrapper.getInstance().addUnique(StringDecoder.decode(new byte[0], new byte[0]), RewardVideoAdapter.getAdConfig(RewardVideoAdapter.this).getStrategyName())) {
                    RewardVideoAdapter.getSettings(RewardVideoAdapter.this).setMarked(true);
                } else {
                    RewardVideoAdapter.getSettings(RewardVideoAdapter.this).setMarked(false);
                }
                // The show callback fires only when a listener is set, and only after both
                // adDebugger states have been written.
                if (RewardVideoAdapter.getShowListenerRef(RewardVideoAdapter.this) != null) {
                    RewardVideoAdapter.getShowListener(RewardVideoAdapter.this).onShow();
                }
                long costTime = System.currentTimeMillis() - currentTime;
                if (costTime > 1716204009711L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onADExpose() {
                long currentTime = System.currentTimeMillis();
                String tag = RewardVideoAdapter.getExposeTag(RewardVideoAdapter.this);
                // onADExpose only logs, with codeId appearing twice, and changes no state.
                LogHelper.debugChunked(tag, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.getExposePosId(RewardVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.getExposeAdId(RewardVideoAdapter.this));
                long costTime = System.currentTimeMillis() - currentTime;
                if (costTime > 1716204009711L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onADClick() {
                long currentTime = System.currentTimeMillis();
                LogHelper.debugChunked(RewardVideoAdapter.getLogTag(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With a listener, the tapped state from ActivityAdWrapper is stored on adDebugger
                // before onAdClicked runs, so the listener can read it. Without a listener,
                // neither step happens.
                if (RewardVideoAdapter.getClickListener(RewardVideoAdapter.this) != null) {
                    RewardVideoAdapter.getReportConfig(RewardVideoAdapter.this).setFlagged(ActivityAdWrapper.getInstance().isTapped());
                    RewardVideoAdapter.getClickCallback(RewardVideoAdapter.this).onAdClicked();
                }
                long costTime = System.currentTimeMillis() - currentTime;
                if (costTime > 1716204009711L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onADClose() {
                long currentTime = System.currentTimeMillis();
                String tag = RewardVideoAdapter.getCloseTag(RewardVideoAdapter.this);
                LogHelper.debugChunked(tag, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Runs three steps in a fixed order, all skipped when no listener is set: onClose,
                // then recording the tapped state on adDebugger, then onAdClosed.
                if (RewardVideoAdapter.getCloseCheckListener(RewardVideoAdapter.this) != null) {
                    RewardVideoAdapter.getCloseCallback(RewardVideoAdapter.this).onClose();
                    RewardVideoAdapter.getConfig(RewardVideoAdapter.this).setFlagged(ActivityAdWrapper.getInstance().isTapped());
                    RewardVideoAdapter.getCloseListener(RewardVideoAdapter.this).onAdClosed();
                }
                long costTime = System.currentTimeMillis() - currentTime;
                if (costTime > 1716204009711L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onReward(Map<String, Object> map) {
                long currentTime = System.currentTimeMillis();
                String tag = RewardVideoAdapter.getRewardTag(RewardVideoAdapter.this);
                LogHelper.debugChunked(tag, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reads one entry of the SDK's reward map under a fixed StringDecoder key and logs
                // it after this adapter's string. A missing key logs as "null".
                Object info = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String logTag = RewardVideoAdapter.getRewardLogTag(RewardVideoAdapter.this);
                LogHelper.debugChunked(logTag, RewardVideoAdapter.this.toString() + info);
                // The listener's onReward receives no arguments, so the reward map itself goes no
                // further than the log line above.
                if (RewardVideoAdapter.getRewardListener(RewardVideoAdapter.this) != null) {
                    RewardVideoAdapter.getRewardCallback(RewardVideoAdapter.this).onReward();
                }
                long costTime = System.currentTimeMillis() - currentTime;
                if (costTime > 1716204009711L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onVideoComplete() {
                long currentTime = System.currentTimeMillis();
                String tag = RewardVideoAdapter.getCompleteTag(RewardVideoAdapter.this);
                LogHelper.debugChunked(tag, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The listener hears about video completion only when one is set. Otherwise the
                // callback does nothing but log.
                if (RewardVideoAdapter.getVideoCompleteListener(RewardVideoAdapter.this) != null) {
                    RewardVideoAdapter.getVideoListener(RewardVideoAdapter.this).onVideoComplete();
                }
                long costTime = System.currentTimeMillis() - currentTime;
                if (costTime > 1716204009711L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onError(AdError adError) {
                long currentTime = System.currentTimeMillis();
                int errorCode;
                String errorMsg;
                // A null AdError is only logged. Both reporting branches below require a non-null
                // error.
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                } else {
                    errorCode = 500;
                    errorMsg = "";
                }
                String tag = RewardVideoAdapter.getErrorTag(RewardVideoAdapter.this);
                // The log line takes its message directly from adError, or uses an empty string
                // when adError is null.
                LogHelper.debugChunked(tag, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.getPosIdForError(RewardVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.getErrorAdId(RewardVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    // Error after a successful load: releases the cacheKey entry, stores the code
                    // and message joined by a separator through setLoadError, then passes the code
                    // and message to notifyError.
                    if (RewardVideoAdapter.isLoaded(RewardVideoAdapter.this)) {
                        ActivityAdWrapper.getInstance().releaseKey(RewardVideoAdapter.getCacheKey(RewardVideoAdapter.this));
                        RewardVideoAdapter.setLoadError(RewardVideoAdapter.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        RewardVideoAdapter.this.notifyError(errorCode, errorMsg);
                    } else {
                        // Error before any load: calls fireRequest with an empty string, 0 and 3
                        // first, then records the error text, then marks the load failed, in that
                        // order.
                        RewardVideoAdapter.this.fireRequest("", 0, 3);
                        RewardVideoAdapter.setErrorMessage(RewardVideoAdapter.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        RewardVideoAdapter.reportAdFailure(RewardVideoAdapter.this);
                    }
                }
                long costTime = System.currentTimeMillis() - currentTime;
                if (costTime > 1716204009711L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // ad is assigned before loadAD, so load callbacks that read it through getAd find this new
        // instance rather than an older one.
        this.ad = createRewardAd(this.context, this.codeId, rewardVideoADListener, this.adUnitId);
        this.ad.loadAD();
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009711L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canLoad() {
        long currentTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009711L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean hasActivity() {
        long currentTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1716204009711L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTime = System.currentTimeMillis();
        // Once a show has started, every later call only logs a warning and returns.
        if (this.shown) {
            LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - currentTime;
            if (costTime > 1716204009711L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        RewardVideoAD rewardVideoAD = this.ad;
        // Without an ad, which happens before finishLoading, the call does nothing and shown stays
        // false, so a later call can still show.
        if (rewardVideoAD != null) {
            if (!rewardVideoAD.hasShown()) {
                // shown is set and the rules are registered under cacheKey before showAD runs.
                // That way a re-entrant showAd stops at the guard, and onADShow can release the
                // key that was just registered.
                this.shown = true;
                ActivityAdWrapper.getInstance().putRules(this.cacheKey, this.trackingTags);
                this.ad.showAD();
            } else {
                // The SDK reports that this ad has already played, so the call only warns and
                // leaves shown and the wrapper rules unchanged.
                LogHelper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long costTime2 = System.currentTimeMillis() - currentTime;
        if (costTime2 > 1716204009711L) {
            System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
