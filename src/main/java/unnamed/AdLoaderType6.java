/*
 * Loads and shows a rewarded video through the SDK's RewardVideoAd, passing its events on to the
 * loader's inherited adListener. loadAd builds the ad with an anonymous listener, configures it
 * and starts the load. The SDK then calls back into that listener, which reaches the loader's
 * state only through the static accessors in this class. A successful load stores the parsed ECPM,
 * while failures store an error message and then mark the load failed; impressions and lost bids
 * are reported back to the SDK. loadAd must run before showAd or getResponseJson, since
 * rewardVideoAd stays null until then.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Subclass of AdNativeLoader that supplies the rewarded-video parts: source type, showability,
 * loading, showing, the raw response and bid-loss reporting. appContext, codeId, logTag and
 * adListener are not declared here; they come from the superclass.
 */
public class AdLoaderType6 extends AdNativeLoader {

    /**
     * Set by each loadAd call and replaced by the next one. It is null before the first load, so
     * showAd and getResponseJson depend on loadAd having run, while onAdShow and onLowerBidResult
     * check it for null.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Passes every argument unchanged to AdNativeLoader; no ad object is created until loadAd
     * runs.
     */
    public AdLoaderType6(
        Context context,
        AdProvider adProvider,
        PositionConfigBean.PositionConfigItem adSource,
        AdListener4 bridgeListener,
        AdCallback adCallback,
        String positionId
    ) {
        super(context, adProvider, adSource, bridgeListener, adCallback, positionId);
    }

    // Every member measures its own run time and prints it past a fixed threshold.
    public static void retryWithError(AdLoaderType6 adLoaderType6, String message) {
        // Forwards message unchanged to setErrorMessage and does nothing else.
        // onVideoDownloadFailed calls it before dismissAfterFailure, so the message is already
        // stored when the loader is marked failed.
        long start = System.currentTimeMillis();
        adLoaderType6.setErrorMessage(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Has the same effect as retryWithError: it stores message through setErrorMessage. onAdFailed
     * passes the SDK's failure text here and then calls dismissAfterLoadFail.
     */
    public static void retryWithMessage(AdLoaderType6 adLoaderType6, String message) {
        long start = System.currentTimeMillis();
        adLoaderType6.setErrorMessage(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited adListener. Every listener and callback getter in this class reads
     * this same field, so a callback's null check and the later call on a differently named getter
     * reach one object. onRewardVerify uses this getter for onAdRewarded.
     */
    public static AdListener4 getListener(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        AdListener4 listener = adLoaderType6.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag. Every getTagFor accessor returns this same field, so all of the listener's
     * log lines share one tag. This one tags the video cache failure log.
     */
    public static String getTagForLoad(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        String tag = adLoaderType6.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener; onAdShow checks it for null before calling onAdShow through
     * getShowCallback.
     */
    public static AdListener4 getRewardListener(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        AdListener4 listener = adLoaderType6.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; onAdSkip uses it only for its null check.
     */
    public static AdListener4 getVideoListener(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        AdListener4 listener = adLoaderType6.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; onAdLoaded checks it for null before notifying through
     * getLoadedListener.
     */
    public static AdListener4 getLoadListener(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        AdListener4 listener = adLoaderType6.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener. When it is null, onRewardVerify skips both the reward path and the
     * reward-failed path.
     */
    public static AdListener4 getSkipListener(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        AdListener4 listener = adLoaderType6.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag for the click log.
     */
    public static String getTagForClick(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        String tag = adLoaderType6.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns logTag for the impression log written at the start of onAdShow.
     */
    public static String getTagForShow(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        String tag = adLoaderType6.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns logTag for the play-completion log.
     */
    public static String getTagForComplete(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        String tag = adLoaderType6.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener. In onAdClose it receives onAdClosed, after onAdClosing has gone to the
     * same object.
     */
    public static AdListener4 getCloseListener(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        AdListener4 listener = adLoaderType6.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; onAdSkip calls onSkippedVideo on it.
     */
    public static AdListener4 getClickListener(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        AdListener4 listener = adLoaderType6.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Reads the rewardVideoAd field at call time rather than a captured copy. A callback from an
     * earlier ad therefore sees whatever instance the latest loadAd stored, or null if no load has
     * run.
     */
    public static RewardVideoAd getRewardVideoAd(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        RewardVideoAd rewardVideoAd = adLoaderType6.rewardVideoAd;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAd;
    }

    /**
     * Marks the load failed through markLoadFailed after a video cache failure.
     * dismissAfterLoadFail does the same thing on the onAdFailed path.
     */
    public static void dismissAfterFailure(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        adLoaderType6.markLoadFailed();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag for the skip log.
     */
    public static String getTagForSkip(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        String tag = adLoaderType6.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns logTag for the second log line that onRewardVerify writes when the reward is
     * granted.
     */
    public static String getTagForReward(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        String tag = adLoaderType6.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns logTag for the error log in onAdFailed, which appends the SDK's message.
     */
    public static String getTagForFail(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        String tag = adLoaderType6.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns logTag for the first onRewardVerify log, which appends the isComplete flag.
     */
    public static String getTagForRewardVerify(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        String tag = adLoaderType6.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Identical to dismissAfterFailure. onAdFailed calls it only after the SDK message has been
     * stored.
     */
    public static void dismissAfterLoadFail(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        adLoaderType6.markLoadFailed();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener; onAdClose checks it before sending the two close events.
     */
    public static AdListener4 getFailListener(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        AdListener4 listener = adLoaderType6.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Stores the price through setEcpm. The double parsed in onAdLoaded is boxed to a Double at
     * this call.
     */
    public static void reportEcpm(AdLoaderType6 adLoaderType6, Double ecpm) {
        long start = System.currentTimeMillis();
        adLoaderType6.setEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener. onRewardVerify casts the result to AdListener3 to call onRewardFailed,
     * so on that path the listener must also implement AdListener3, or the cast throws
     * ClassCastException.
     */
    public static AdListener4 getRewardVerifyListener(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        AdListener4 listener = adLoaderType6.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; it receives onAdClosing, the first of the two close events.
     */
    public static AdListener4 getShowListener(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        AdListener4 listener = adLoaderType6.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; onAdClick sends onAdClicked through it.
     */
    public static AdListener4 getCompleteListener(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        AdListener4 listener = adLoaderType6.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag for the log written when the video is cached successfully.
     */
    public static String getTagForDownload(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        String tag = adLoaderType6.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener; onAdLoaded calls onAdLoaded on it.
     */
    public static AdListener4 getLoadedListener(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        AdListener4 listener = adLoaderType6.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; playCompletion uses it only for its null check.
     */
    public static AdListener4 getPlayCompleteListener(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        AdListener4 listener = adLoaderType6.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; onAdClick uses it for its null check.
     */
    public static AdListener4 getClickCallback(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        AdListener4 listener = adLoaderType6.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; onAdShow calls onAdShow on it.
     */
    public static AdListener4 getShowCallback(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        AdListener4 listener = adLoaderType6.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns codeId, the same value loadAd passes to the RewardVideoAd constructor. onAdShow puts
     * it in the impression log.
     */
    public static String getAdSid(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        String adSid = adLoaderType6.codeId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return adSid;
    }

    /**
     * Returns logTag for the close log.
     */
    public static String getTagForClose(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        String tag = adLoaderType6.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns logTag for the load-success log.
     */
    public static String getTagForLoaded(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        String tag = adLoaderType6.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener; playCompletion calls onPlayCompleted on it.
     */
    public static AdListener4 getCompletionCallback(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        AdListener4 listener = adLoaderType6.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag for the onAdShow log that records the provider key, codeId and ECPM level
     * just before biddingSuccess.
     */
    public static String getTagForImpression(AdLoaderType6 adLoaderType6) {
        long start = System.currentTimeMillis();
        String tag = adLoaderType6.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Always answers true, whether or not a load has finished; the real readiness check is left to
     * isAvailable.
     */
    @Override
    public boolean canShow() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns the superclass result unchanged; this class adds no availability rule of its own.
     */
    @Override
    public boolean isAvailable() {
        long start = System.currentTimeMillis();
        boolean available = super.isAvailable();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * Constant result: every instance reports REWARD_VIDEO, whatever its configuration.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Builds a fresh RewardVideoAd on each call, replacing any earlier one. It wires up the
     * anonymous listener, then applies the app sid, download policy, user id, extra info and
     * request parameters. load is called last, so every setting is in place before the request
     * starts.
     */
    @Override
    public void loadAd() {
        long start = System.currentTimeMillis();
        // The listener reaches the outer loader only through the static accessors, passing
        // AdLoaderType6.this, so it reads fields when each callback fires. The final constructor
        // argument is passed as false.
        rewardVideoAd = new RewardVideoAd(appContext, codeId, new RewardVideoAd.RewardVideoAdListener() {
            // On impression it logs, then forwards onAdShow when a listener is set. If an ad
            // object exists, it also logs the provider key, codeId and ECPM level and reports a
            // bidding win to the SDK, using the ad's own ECPM level as the price.
            @Override
            public void onAdShow() {
                long start = System.currentTimeMillis();
                LogHelper.info(getTagForShow(AdLoaderType6.this),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                if (getRewardListener(AdLoaderType6.this) != null) {
                    getShowCallback(AdLoaderType6.this).onAdShow();
                }
                // This local serves only the null check; the lines after it call getRewardVideoAd
                // again, so each call reads the field anew.
                RewardVideoAd rewardVideoAd = getRewardVideoAd(AdLoaderType6.this);
                if (rewardVideoAd != null) {
                    LogHelper.debugChunked(getTagForImpression(AdLoaderType6.this),
                            IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + getProvider().getAdKey()
                            + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + getAdSid(AdLoaderType6.this)
                            + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + getRewardVideoAd(AdLoaderType6.this).getECPMLevel());
                    // The win price is the same ECPM level string that was just logged, read again
                    // from the same object.
                    getRewardVideoAd(AdLoaderType6.this).biddingSuccess(getRewardVideoAd(AdLoaderType6.this).getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009615L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            /**
             * 广告加载完成，已经获取到 RewardedVideoAd
             * 可以调用 RewardedVideoAd 展示广告了
             */
            @Override
            public void onAdLoaded() {
                // Stores the parsed ECPM only when isStatusOk returns true, then notifies
                // onAdLoaded whether or not a price was stored. The ad is not null-checked here;
                // the field holds the instance this listener was built for unless a later loadAd
                // replaced it.
                long start = System.currentTimeMillis();
                LogHelper.info(getTagForLoaded(AdLoaderType6.this),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                if (isStatusOk()) {
                    // parsePrice turns the SDK's ECPM level string into a double, which reportEcpm
                    // then saves.
                    double ecpm = parsePrice(getRewardVideoAd(AdLoaderType6.this).getECPMLevel());
                    reportEcpm(AdLoaderType6.this, ecpm);
                }
                if (getLoadListener(AdLoaderType6.this) != null) {
                    getLoadedListener(AdLoaderType6.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009615L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            // Checks for null through getClickCallback and calls onAdClicked through
            // getCompleteListener. Both return adListener, so the check covers the call.
            @Override
            public void onAdClick() {
                long start = System.currentTimeMillis();
                LogHelper.info(getTagForClick(AdLoaderType6.this),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                if (getClickCallback(AdLoaderType6.this) != null) {
                    getCompleteListener(AdLoaderType6.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009615L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            // Logs the SDK text s, stores it as the error message, then marks the load failed. The
            // message is set first so it is already in place when markLoadFailed runs. No listener
            // method is called directly here.
            @Override
            public void onAdFailed(String s) {
                long start = System.currentTimeMillis();
                LogHelper.error(getTagForFail(AdLoaderType6.this),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + s);
                retryWithMessage(AdLoaderType6.this, s);
                dismissAfterLoadFail(AdLoaderType6.this);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009615L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            // When a listener is set, it receives onAdClosing and then onAdClosed, in that order.
            @Override
            public void onAdClose(float progress) {
                long start = System.currentTimeMillis();
                LogHelper.info(getTagForClose(AdLoaderType6.this),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                if (getFailListener(AdLoaderType6.this) != null) {
                    getShowListener(AdLoaderType6.this).onAdClosing();
                    getCloseListener(AdLoaderType6.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009615L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            /**
             * 视频素材缓存成功
             */
            @Override
            public void onVideoDownloadSuccess() {
                // Only logs; a successful video cache changes no loader state and notifies no
                // listener.
                long start = System.currentTimeMillis();
                LogHelper.info(getTagForDownload(AdLoaderType6.this),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009615L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            /**
             * 视频素材缓存失败 出现异常
             */
            @Override
            public void onVideoDownloadFailed() {
                // Handled as a failed load, in the same order as onAdFailed: it logs an error,
                // stores a fixed message through retryWithError, then marks the load failed
                // through dismissAfterFailure.
                long start = System.currentTimeMillis();
                LogHelper.error(getTagForLoad(AdLoaderType6.this),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                retryWithError(AdLoaderType6.this,
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                dismissAfterFailure(AdLoaderType6.this);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009615L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            /**
             * 跳过激励视频
             */
            @Override
            public void onAdSkip(float progress) {
                // Forwards onSkippedVideo when a listener is set; no loader state changes.
                long start = System.currentTimeMillis();
                LogHelper.info(getTagForSkip(AdLoaderType6.this),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                if (getVideoListener(AdLoaderType6.this) != null) {
                    getClickListener(AdLoaderType6.this).onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009615L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            /**
             * 广告播放完成 或者 广告播放中出现错误
             * @param isComplete 激励视频是否完整播放
             */
            @Override
            public void onRewardVerify(boolean isComplete) {
                // Logs the isComplete flag. When a listener is set and the flag is true, it logs
                // again and calls onAdRewarded. When the flag is false, it passes an
                // AdPlatformInfo with code -500 and a fixed message to onRewardFailed.
                long start = System.currentTimeMillis();
                LogHelper.info(getTagForRewardVerify(AdLoaderType6.this),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + isComplete);
                if (getSkipListener(AdLoaderType6.this) != null) {
                    if (isComplete){
                        LogHelper.info(getTagForReward(AdLoaderType6.this),
                                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        getListener(AdLoaderType6.this).onAdRewarded();
                    } else {
                        ((AdListener3) getRewardVerifyListener(AdLoaderType6.this))
                                .onRewardFailed(new AdPlatformInfo(-500,
                                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
                    }
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009615L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            // Forwards onPlayCompleted when a listener is set; no loader state changes.
            @Override
            public void playCompletion() {
                long start = System.currentTimeMillis();
                LogHelper.info(getTagForComplete(AdLoaderType6.this),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                if (getPlayCompleteListener(AdLoaderType6.this) != null) {
                    getCompletionCallback(AdLoaderType6.this).onPlayCompleted();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716204009615L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

        }, false);
        // 设置AppSid
        rewardVideoAd.setAppSid(SdkCore.getAppConfig().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra info come from inherited getters and are read now, once per load.
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(getMediaExtra());
        // buildRequestParameters returns a builder; build() turns it into the parameters object
        // that the SDK setter takes.
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // load hands back no result. The outcome arrives later through the listener's callbacks
        // above, such as onAdLoaded or onAdFailed.
        rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must run after loadAd: rewardVideoAd is used without a null check, so calling this before
     * any load throws NullPointerException.
     */
    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a field of the SDK ad object by reflection, then a field of that inner object, and
     * returns the inner value as it is. This needs a prior loadAd. If either field is missing,
     * ReflectUtils throws, and the exception leaves through the throws clause.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long start = System.currentTimeMillis();
        ReflectUtils reflect = ReflectUtils.reflect(rewardVideoAd);
        ReflectUtils field = reflect.field(IIi1Ill.li1llI1ll(new byte[]{},
                new byte[]{}));
        Object mm = field.get();
        Object data = ReflectUtils.reflect(mm)
                .field(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * Runs the superclass handling first. Then, if an ad exists, it reports a bidding loss to the
     * SDK with this loader's price text from describePrice and a report map built from the winning
     * loader, logging both before the call.
     */
    @Override
    public void onLowerBidResult(AdLoader winAdLoader) {
        long start = System.currentTimeMillis();
        super.onLowerBidResult(winAdLoader);
        if (rewardVideoAd != null) {
            String ecpm = describePrice();
            // buildReportMap returns a raw HashMap. Its toString output goes into the log, and the
            // same map is then passed to biddingFail.
            HashMap biddingParams = buildReportMap(winAdLoader);
            LogHelper.debugChunked(logTag,
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + getProvider().getAdKey()
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + codeId
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + ecpm
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + biddingParams.toString());
            rewardVideoAd.biddingFail(ecpm, biddingParams);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009616L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

}
