/*
 * Adapts a full-screen video ad from the ad SDK to the loader framework inherited from
 * CsjBiddingAdLoader: it builds an ad slot, gets a bidding token, loads the ad and later shows it.
 * finishLoading starts the load and hands results to an anonymous listener. On success that
 * listener stores the ad in fullScreenAd, builds the interaction listener and attaches both, and
 * only then reports onAdLoaded, so showAd does nothing until that callback has run. Show, click,
 * close, completion and skip events are forwarded to the shared adListener; show also calls track
 * and completion calls release on SingletonHelper's instance. The static accessors at the end let
 * the anonymous listeners read the adapter's inherited fields, several of them under different
 * names for the same field.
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
 * Reads codeId, adMarkup, placementId, appContext, adListener and adCallback from
 * CsjBiddingAdLoader and never assigns them; the only fields it sets are its own two below.
 */
public class FullScreenVideoAdapter extends CsjBiddingAdLoader {
    /**
     * Null until onFullScreenVideoAdLoad runs, and while it is null showAd skips showing and
     * readMediaExtras has nothing to read. Each successful load replaces it with the newest ad.
     */
    private TTFullScreenVideoAd fullScreenAd;

    /**
     * Created anew in each successful load callback and kept so that showAd can attach the same
     * listener again just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument to the superclass and sets nothing here, so both ad fields start out
     * null.
     */
    public FullScreenVideoAdapter(Context context,
                                  AdProvider p,
                                  PositionConfigBean.PositionConfigItem item,
                                  AdListener4 adListener,
                                  AdCallback adCallback,
                                  String mark) {
        super(context, p, item, adListener, adCallback, mark);
    }

    /**
     * Builds a new slot on every call from the current codeId and adMarkup, so a token request and
     * a later load each reflect whatever bid markup is set at that moment.
     */
    private AdSlot buildAdSlot2() {
        long start8 = System.currentTimeMillis();
        AdSlot.Builder adSlotBuilder;
        adSlotBuilder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500.0F, 500.0F)
                .setSupportDeepLink(true)
                .setOrientation(1);
        // TextUtils.isEmpty is true for both null and an empty string, so withBid runs only when
        // markup is present; without markup the slot is a plain request with no bid attached.
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlotBuilder.withBid(adMarkup);
        }
        // Runs after the fixed settings above and before build, so whatever the superclass adds
        // goes into the same builder that produces this slot.
        applyAdSlotParams(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        // Elapsed-time check that ends every method in this class: it prints only when the elapsed
        // milliseconds exceed the constant, and it never changes the returned value or the path
        // the code takes.
        long endTime8 = System.currentTimeMillis() - start8;
        if (endTime8 > 1716204009636L) {
            System.out.println(endTime8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Returns true unconditionally, so the loader treats this ad type as taking part in bidding on
     * every request.
     */
    @Override
    public boolean isBiddingEnabled() {
        long start6 = System.currentTimeMillis();
        long endTime6 = System.currentTimeMillis() - start6;
        if (endTime6 > 1716204009636L) {
            System.out.println(endTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Delegates to readMediaExtras, so it needs a load to have succeeded first, and any failure of
     * the reflective lookup propagates as a Throwable.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long start5 = System.currentTimeMillis();
        Object returnValue5 = readMediaExtras();
        long endTime5 = System.currentTimeMillis() - start5;
        if (endTime5 > 1716204009636L) {
            System.out.println(endTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue5;
    }

    @Override
    public String getBiddingToken2() {
        long start4 = System.currentTimeMillis();
        // The slot carries the current bid markup when there is one; the arguments true and 8 are
        // passed to the SDK as they stand.
        String returnValue4 = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), true, 8);
        long endTime4 = System.currentTimeMillis() - start4;
        if (endTime4 > 1716204009636L) {
            System.out.println(endTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue4;
    }

    /**
     * Only starts the load: success or failure is reported through the listener callbacks below,
     * not through a return value.
     */
    @Override
    public void finishLoading() {
        long start3 = System.currentTimeMillis();
        AdSlot adSlot8 = buildAdSlot2();
        // createAdNative2 comes from the superclass; inside the anonymous listener the adapter is
        // reached through FullScreenVideoAdapter.this and the static accessors.
        createAdNative2().loadFullScreenVideoAd(adSlot8, new TTAdNative.FullScreenVideoAdListener() {
            // Failure path: the error is logged, the adapter is reset and the failure is passed
            // upward, in that order.
            @Override
            public void onError(int code, String message) {
                long start2 = System.currentTimeMillis();
                // Inside this anonymous listener toString() is the listener's own, not the
                // adapter's. getSlotId and getErrorTag both read codeId, so the code id appears
                // twice, followed by the SDK error code and message.
                LogHelper.error(
                        getPlacementId(FullScreenVideoAdapter.this),
                        toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                getSlotId(FullScreenVideoAdapter.this) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                getErrorTag(FullScreenVideoAdapter.this) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + code +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + message
                );
                // The adapter is reset before the failure is reported, so anything triggered from
                // onLoadFailed already sees it in the reset state.
                resetState(FullScreenVideoAdapter.this);
                // Code and message are joined into one string; for example, code 5 with message
                // "timeout" arrives as 5, the decoded separator, then timeout.
                onLoadError(FullScreenVideoAdapter.this,
                        code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long endTime2 = System.currentTimeMillis() - start2;
                if (endTime2 > 1716204009636L) {
                    System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long start1 = System.currentTimeMillis();
                // getLoadTag reads placementId, while getSlotLabel and getSlotCode both read
                // codeId.
                LogHelper.info(
                        getLoadTag(FullScreenVideoAdapter.this),
                        toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                getSlotLabel(FullScreenVideoAdapter.this) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                getSlotCode(FullScreenVideoAdapter.this)
                );

                // Stored first in this callback, so that showAd, readMediaExtras or a caller
                // reacting to onAdLoaded already finds the ad in place.
                fullScreenAd = ad;
                // The ad's media extra info goes straight to the superclass's handleExtraMap on
                // each successful load.
                handleExtraMap(fullScreenAd.getMediaExtraInfo());
                // A new download listener bound to this adapter; showAd attaches yet another new
                // one before each show.
                fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdapter.this));
                // Built per load; each callback inside reads adListener or adCallback through the
                // accessors when the event fires, not at load time.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long start = System.currentTimeMillis();
                        LogHelper.info(
                                getShowTag(FullScreenVideoAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        getUnitId(FullScreenVideoAdapter.this) +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        getCodeId(FullScreenVideoAdapter.this)
                        );
                        // getLoaderCallback and getShowCallback both return adListener, so this
                        // null check guards the call that follows.
                        if (getLoaderCallback(FullScreenVideoAdapter.this) != null) {
                            getShowCallback(FullScreenVideoAdapter.this).onAdShow();
                        }
                        // Tracks with adCallback's ad key, or with an empty key when adCallback is
                        // null, since getExtraSource and getRewardSource read the same field.
                        // getAppContext casts appContext, so appContext must be an Application or
                        // this throws ClassCastException.
                        SingletonHelper.getInstance(getAppContext(FullScreenVideoAdapter.this)).track(
                                getExtraSource(FullScreenVideoAdapter.this) != null
                                        ? getRewardSource(FullScreenVideoAdapter.this).getAdKey()
                                        : ""
                        );
                        long endTime = System.currentTimeMillis() - start;
                        if (endTime > 1716204009636L) {
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long start04 = System.currentTimeMillis();
                        LogHelper.info(
                                getClickTag(FullScreenVideoAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        // Both accessors return adListener, so onAdClicked runs only when a
                        // listener is set.
                        if (getClickCallback(FullScreenVideoAdapter.this) != null) {
                            getClickHandler(FullScreenVideoAdapter.this).onAdClicked();
                        }
                        long endTime04 = System.currentTimeMillis() - start04;
                        if (endTime04 > 1716204009636L) {
                            System.out.println(endTime04 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long start03 = System.currentTimeMillis();
                        LogHelper.info(
                                getCloseTag(FullScreenVideoAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        // getAdCloseListener, getAdCallback and getVideoCallback all return
                        // adListener, which receives onAdClose and then onAdClosed, in that order.
                        if (getAdCloseListener(FullScreenVideoAdapter.this) != null) {
                            getAdCallback(FullScreenVideoAdapter.this).onAdClose();
                            getVideoCallback(FullScreenVideoAdapter.this).onAdClosed();
                        }
                        long endTime03 = System.currentTimeMillis() - start03;
                        if (endTime03 > 1716204009636L) {
                            System.out.println(endTime03 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long start002 = System.currentTimeMillis();
                        LogHelper.info(
                                getPlacementTag(FullScreenVideoAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        // Same pattern as the other events: both accessors read adListener, so
                        // onComplete runs only when a listener is set.
                        if (getCompleteCallback(FullScreenVideoAdapter.this) != null) {
                            getCompleteHandler(FullScreenVideoAdapter.this).onComplete();
                        }
                        // Runs whether or not a listener is set. release is called on completion
                        // but not on skip or close, while track is called in onAdShow.
                        SingletonHelper.getInstance(getAppInstance(FullScreenVideoAdapter.this)).release();
                        long endTime002 = System.currentTimeMillis() - start002;
                        if (endTime002 > 1716204009636L) {
                            System.out.println(endTime002 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long start001 = System.currentTimeMillis();
                        LogHelper.info(
                                getPlacementLabel(FullScreenVideoAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        // Skip only notifies the listener; unlike completion it calls nothing on
                        // SingletonHelper.
                        if (getSkipCallback(FullScreenVideoAdapter.this) != null) {
                            getSkipHandler(FullScreenVideoAdapter.this).onSkippedVideo();
                        }
                        long endTime001 = System.currentTimeMillis() - start001;
                        if (endTime001 > 1716204009636L) {
                            System.out.println(endTime001 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached before onAdLoaded, so show events are already wired if the caller shows
                // the ad straight from that callback.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // Success is reported last, once the ad and both listeners are in place.
                if (getLoadCallback(FullScreenVideoAdapter.this) != null) {
                    getAdListener(FullScreenVideoAdapter.this).onAdLoaded();
                }
                long endTime1 = System.currentTimeMillis() - start1;
                if (endTime1 > 1716204009636L) {
                    System.out.println(endTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long start0 = System.currentTimeMillis();
                // Logs placementId along with the listener's own toString(); caching triggers
                // nothing else in this overload.
                LogHelper.info(getCacheTag(FullScreenVideoAdapter.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime0 = System.currentTimeMillis() - start0;
                if (endTime0 > 1716204009636L) {
                    System.out.println(endTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long start = System.currentTimeMillis();
                long endTime = System.currentTimeMillis() - start;
                if (endTime > 1716204009636L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime3 = System.currentTimeMillis() - start3;
        if (endTime3 > 1716204009636L) {
            System.out.println(endTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long start2 = System.currentTimeMillis();
        // Fixed for this adapter, whatever the ad's state.
        AdSourceType returnValue2 = AdSourceType.FULL_VIDEO;
        long endTime2 = System.currentTimeMillis() - start2;
        if (endTime2 > 1716204009636L) {
            System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue2;
    }

    @Override
    public void showAd(Activity context) {
        long start1 = System.currentTimeMillis();
        // Does nothing, without error, when no ad has loaded yet or the activity is null; the void
        // return gives the caller no sign either way.
        if (fullScreenAd != null && context != null) {
            // Listeners are attached again on every show: a new download listener and the
            // interaction listener currently stored, whether from the load or from
            // setInteractionListener.
            fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdapter.this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // GAME_GIFT_BONUS is passed as the scene and null as the third argument.
            fullScreenAd.showFullScreenVideoAd(context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long endTime1 = System.currentTimeMillis() - start1;
        if (endTime1 > 1716204009636L) {
            System.out.println(endTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads a JSON object out of the SDK ad's internals by reflection.
    public JSONObject readMediaExtras() throws Throwable {
        // Takes one field of the ad, then one field of that object, then calls a no-argument
        // method on the inner object; each name comes from StringDecoder, and a missing field or
        // method surfaces through the declared Throwable.
        long start = System.currentTimeMillis();
        Object outerField = ReflectUtils.reflect(fullScreenAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        Object innerField = ReflectUtils.reflect(outerField)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        Object result = ReflectUtils.reflect(innerField)
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();

        Object returnValue = result;
        long endTime = System.currentTimeMillis() - start;
        if (endTime > 1716204009636L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The cast passes a null result through unchanged and throws ClassCastException if the
        // method returned anything other than a JSONObject.
        return (JSONObject) returnValue;
    }


    /**
     * Static so the anonymous listener can call reset(); onError calls it before reporting the
     * failure.
     */
    public static void resetState(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start = System.currentTimeMillis();
        fullScreenVideoAdapter.reset();
        long endTime = System.currentTimeMillis() - start;
        if (endTime > 1716204009636L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener; the load callback calls onAdLoaded on it after getLoadCallback's null
     * check.
     */
    public static AdListener4 getAdListener(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start1 = System.currentTimeMillis();
        AdListener4 returnValue1 = fullScreenVideoAdapter.adListener;
        long endTime1 = System.currentTimeMillis() - start1;
        if (endTime1 > 1716204009636L) {
            System.out.println(endTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue1;
    }

    /**
     * Returns codeId, which onError logs.
     */
    public static String getSlotId(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start0 = System.currentTimeMillis();
        String returnValue = fullScreenVideoAdapter.codeId;
        long endTime0 = System.currentTimeMillis() - start0;
        if (endTime0 > 1716204009636L) {
            System.out.println(endTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Returns adListener; onAdClose calls onAdClose on it.
     */
    public static AdListener4 getAdCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start6 = System.currentTimeMillis();
        AdListener4 returnValue6 = fullScreenVideoAdapter.adListener;
        long endTime6 = System.currentTimeMillis() - start6;
        if (endTime6 > 1716204009636L) {
            System.out.println(endTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue6;
    }

    /**
     * Returns the stored interaction listener, which is null before the first successful load.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start5 = System.currentTimeMillis();
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener = fullScreenVideoAdapter.interactionListener;
        long endTime5 = System.currentTimeMillis() - start5;
        if (endTime5 > 1716204009636L) {
            System.out.println(endTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fullScreenVideoAdInteractionListener;
    }

    /**
     * Casts appContext to Application, so appContext must be an Application instance or this
     * throws ClassCastException; onAdShow uses it to reach SingletonHelper.
     */
    public static Application getAppContext(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start4 = System.currentTimeMillis();
        Application returnValue4 = (Application) fullScreenVideoAdapter.appContext;
        long endTime4 = System.currentTimeMillis() - start4;
        if (endTime4 > 1716204009636L) {
            System.out.println(endTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue4;
    }

    /**
     * Returns placementId, used as the tag for LogHelper.error in onError.
     */
    public static String getPlacementId(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start3 = System.currentTimeMillis();
        String returnValue3 = fullScreenVideoAdapter.placementId;
        long endTime3 = System.currentTimeMillis() - start3;
        if (endTime3 > 1716204009636L) {
            System.out.println(endTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue3;
    }

    /**
     * Returns adListener for onAdShow's null check.
     */
    public static AdListener4 getLoaderCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start2 = System.currentTimeMillis();
        AdListener4 returnValue2 = fullScreenVideoAdapter.adListener;
        long endTime2 = System.currentTimeMillis() - start2;
        if (endTime2 > 1716204009636L) {
            System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue2;
    }

    /**
     * Same cast as getAppContext; onVideoComplete uses it to reach the SingletonHelper instance it
     * releases.
     */
    public static Application getAppInstance(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start11 = System.currentTimeMillis();
        Application returnValue11 = (Application) fullScreenVideoAdapter.appContext;
        long endTime11 = System.currentTimeMillis() - start11;
        if (endTime11 > 1716204009636L) {
            System.out.println(endTime11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue11;
    }

    /**
     * Returns codeId for the show log.
     */
    public static String getCodeId(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start10 = System.currentTimeMillis();
        String returnValue10 = fullScreenVideoAdapter.codeId;
        long endTime10 = System.currentTimeMillis() - start10;
        if (endTime10 > 1716204009636L) {
            System.out.println(endTime10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue10;
    }

    /**
     * Returns adListener for the null check in onAdClose.
     */
    public static AdListener4 getAdCloseListener(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start9 = System.currentTimeMillis();
        AdListener4 returnValue9 = fullScreenVideoAdapter.adListener;
        long endTime9 = System.currentTimeMillis() - start9;
        if (endTime9 > 1716204009636L) {
            System.out.println(endTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue9;
    }

    /**
     * Returns placementId as the show log's tag.
     */
    public static String getShowTag(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start8 = System.currentTimeMillis();
        String returnValue8 = fullScreenVideoAdapter.placementId;
        long endTime8 = System.currentTimeMillis() - start8;
        if (endTime8 > 1716204009636L) {
            System.out.println(endTime8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue8;
    }

    /**
     * Replaces the stored interaction listener and returns the value it was given; an ad already
     * loaded keeps its current listener until showAd attaches the stored one.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(FullScreenVideoAdapter fullScreenVideoAdapter, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener) {
        long start7 = System.currentTimeMillis();
        fullScreenVideoAdapter.interactionListener = fullScreenVideoAdInteractionListener;
        long endTime7 = System.currentTimeMillis() - start7;
        if (endTime7 > 1716204009636L) {
            System.out.println(endTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fullScreenVideoAdInteractionListener;
    }

    /**
     * Passes the joined code-and-message string to the superclass's onLoadFailed.
     */
    public static void onLoadError(FullScreenVideoAdapter fullScreenVideoAdapter, String str) {
        long start6 = System.currentTimeMillis();
        fullScreenVideoAdapter.onLoadFailed(str);
        long endTime6 = System.currentTimeMillis() - start6;
        if (endTime6 > 1716204009636L) {
            System.out.println(endTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns placementId as the skip log's tag.
     */
    public static String getPlacementLabel(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start5 = System.currentTimeMillis();
        String returnValue5 = fullScreenVideoAdapter.placementId;
        long endTime5 = System.currentTimeMillis() - start5;
        if (endTime5 > 1716204009636L) {
            System.out.println(endTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue5;
    }

    /**
     * Returns codeId for the load log.
     */
    public static String getSlotLabel(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start4 = System.currentTimeMillis();
        String returnValue4 = fullScreenVideoAdapter.codeId;
        long endTime4 = System.currentTimeMillis() - start4;
        if (endTime4 > 1716204009636L) {
            System.out.println(endTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue4;
    }

    /**
     * Returns adListener; onAdClose calls onAdClosed on it after onAdClose.
     */
    public static AdListener4 getVideoCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start3 = System.currentTimeMillis();
        AdListener4 returnValue3 = fullScreenVideoAdapter.adListener;
        long endTime3 = System.currentTimeMillis() - start3;
        if (endTime3 > 1716204009636L) {
            System.out.println(endTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue3;
    }

    /**
     * Sets fullScreenAd without touching interactionListener and returns the ad passed in; showAd
     * then shows that ad with whatever listener is stored.
     */
    public static TTFullScreenVideoAd setFullScreenAd(FullScreenVideoAdapter fullScreenVideoAdapter, TTFullScreenVideoAd tTFullScreenVideoAd) {
        long start2 = System.currentTimeMillis();
        fullScreenVideoAdapter.fullScreenAd = tTFullScreenVideoAd;
        long endTime2 = System.currentTimeMillis() - start2;
        if (endTime2 > 1716204009636L) {
            System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tTFullScreenVideoAd;
    }

    /**
     * Returns adListener; onAdShow calls onAdShow on it.
     */
    public static AdListener4 getShowCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start1 = System.currentTimeMillis();
        AdListener4 returnValue1 = fullScreenVideoAdapter.adListener;
        long endTime1 = System.currentTimeMillis() - start1;
        if (endTime1 > 1716204009636L) {
            System.out.println(endTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue1;
    }

    /**
     * Returns placementId as the cache log's tag.
     */
    public static String getCacheTag(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start0 = System.currentTimeMillis();
        String returnValue = fullScreenVideoAdapter.placementId;
        long endTime0 = System.currentTimeMillis() - start0;
        if (endTime0 > 1716204009636L) {
            System.out.println(endTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Returns codeId, logged for the second time in the load log.
     */
    public static String getSlotCode(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start10 = System.currentTimeMillis();
        String returnValue10 = fullScreenVideoAdapter.codeId;
        long endTime10 = System.currentTimeMillis() - start10;
        if (endTime10 > 1716204009636L) {
            System.out.println(endTime10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue10;
    }

    /**
     * Returns placementId as the completion log's tag.
     */
    public static String getPlacementTag(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start9 = System.currentTimeMillis();
        String returnValue9 = fullScreenVideoAdapter.placementId;
        long endTime9 = System.currentTimeMillis() - start9;
        if (endTime9 > 1716204009636L) {
            System.out.println(endTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue9;
    }

    /**
     * Returns adListener for the click null check.
     */
    public static AdListener4 getClickCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start8 = System.currentTimeMillis();
        AdListener4 returnValue8 = fullScreenVideoAdapter.adListener;
        long endTime8 = System.currentTimeMillis() - start8;
        if (endTime8 > 1716204009636L) {
            System.out.println(endTime8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue8;
    }

    /**
     * Returns placementId as the load log's tag.
     */
    public static String getLoadTag(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start7 = System.currentTimeMillis();
        String returnValue7 = fullScreenVideoAdapter.placementId;
        long endTime7 = System.currentTimeMillis() - start7;
        if (endTime7 > 1716204009636L) {
            System.out.println(endTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue7;
    }

    /**
     * Returns placementId as the click log's tag.
     */
    public static String getClickTag(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start6 = System.currentTimeMillis();
        String returnValue6 = fullScreenVideoAdapter.placementId;
        long endTime6 = System.currentTimeMillis() - start6;
        if (endTime6 > 1716204009636L) {
            System.out.println(endTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue6;
    }

    /**
     * Returns adListener for the skip null check.
     */
    public static AdListener4 getSkipCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start5 = System.currentTimeMillis();
        AdListener4 returnValue5 = fullScreenVideoAdapter.adListener;
        long endTime5 = System.currentTimeMillis() - start5;
        if (endTime5 > 1716204009636L) {
            System.out.println(endTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue5;
    }

    /**
     * Returns adCallback; its getAdKey supplies the tracking key in onAdShow once getExtraSource
     * has checked it for null.
     */
    public static AdCallback getRewardSource(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start4 = System.currentTimeMillis();
        AdCallback returnValue4 = fullScreenVideoAdapter.adCallback;
        long endTime4 = System.currentTimeMillis() - start4;
        if (endTime4 > 1716204009636L) {
            System.out.println(endTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue4;
    }

    /**
     * Returns codeId; together with getSlotId it puts the code id into the error log twice.
     */
    public static String getErrorTag(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start3 = System.currentTimeMillis();
        String returnValue3 = fullScreenVideoAdapter.codeId;
        long endTime3 = System.currentTimeMillis() - start3;
        if (endTime3 > 1716204009636L) {
            System.out.println(endTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue3;
    }

    /**
     * Returns the loaded ad, or null before the first successful load.
     */
    public static TTFullScreenVideoAd getFullScreenAd(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start2 = System.currentTimeMillis();
        TTFullScreenVideoAd returnValue2 = fullScreenVideoAdapter.fullScreenAd;
        long endTime2 = System.currentTimeMillis() - start2;
        if (endTime2 > 1716204009636L) {
            System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue2;
    }

    /**
     * Returns adListener; onAdVideoBarClick calls onAdClicked on it.
     */
    public static AdListener4 getClickHandler(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start1 = System.currentTimeMillis();
        AdListener4 returnValue1 = fullScreenVideoAdapter.adListener;
        long endTime1 = System.currentTimeMillis() - start1;
        if (endTime1 > 1716204009636L) {
            System.out.println(endTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue1;
    }

    /**
     * Returns adListener; onSkippedVideo forwards the skip through it.
     */
    public static AdListener4 getSkipHandler(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start0 = System.currentTimeMillis();
        AdListener4 returnValue0 = fullScreenVideoAdapter.adListener;
        long endTime0 = System.currentTimeMillis() - start0;
        if (endTime0 > 1716204009636L) {
            System.out.println(endTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue0;
    }

    /**
     * Returns adListener for the completion null check.
     */
    public static AdListener4 getCompleteCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start = System.currentTimeMillis();
        AdListener4 returnValue = fullScreenVideoAdapter.adListener;
        long endTime = System.currentTimeMillis() - start;
        if (endTime > 1716204009636L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Returns adCallback; onAdShow checks it for null before getRewardSource reads the same field.
     */
    public static AdCallback getExtraSource(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start11 = System.currentTimeMillis();
        AdCallback returnValue11 = fullScreenVideoAdapter.adCallback;
        long endTime11 = System.currentTimeMillis() - start11;
        if (endTime11 > 1716204009636L) {
            System.out.println(endTime11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue11;
    }

    /**
     * Returns placementId as the close log's tag.
     */
    public static String getCloseTag(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start10 = System.currentTimeMillis();
        String returnValue10 = fullScreenVideoAdapter.placementId;
        long endTime10 = System.currentTimeMillis() - start10;
        if (endTime10 > 1716204009636L) {
            System.out.println(endTime10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue10;
    }

    /**
     * Returns adListener for the null check just before onAdLoaded.
     */
    public static AdListener4 getLoadCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start9 = System.currentTimeMillis();
        AdListener4 returnValue9 = fullScreenVideoAdapter.adListener;
        long endTime9 = System.currentTimeMillis() - start9;
        if (endTime9 > 1716204009636L) {
            System.out.println(endTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue9;
    }

    /**
     * Returns codeId for the show log.
     */
    public static String getUnitId(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start8 = System.currentTimeMillis();
        String returnValue8 = fullScreenVideoAdapter.codeId;
        long endTime8 = System.currentTimeMillis() - start8;
        if (endTime8 > 1716204009636L) {
            System.out.println(endTime8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue8;
    }

    /**
     * Returns adListener; onVideoComplete calls onComplete on it.
     */
    public static AdListener4 getCompleteHandler(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long start7 = System.currentTimeMillis();
        AdListener4 returnValue7 = fullScreenVideoAdapter.adListener;
        long endTime7 = System.currentTimeMillis() - start7;
        if (endTime7 > 1716204009636L) {
            System.out.println(endTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue7;
    }
}
