/*
 * Wraps one reward-video ad from the openadsdk (TTAdNative/TTRewardVideoAd) for the
 * CsjBiddingAdLoader base: it requests a bidding token, loads the ad, shows it and turns the SDK's
 * playback callbacks into calls on the inherited adListener and adDebugger. Control starts in
 * finishLoading, whose async load callback stores the ad, wires a download listener and builds the
 * interaction listener, then reports onAdLoaded. showAd re-attaches that listener, registers
 * cacheKey with extraKeys in ActivityAdWrapper and starts playback, and onAdShow or onVideoError
 * later release the same key. The public static accessors each take an adapter and read or write
 * one field, and the anonymous listeners reach state only through them. The rewardGiven flag lets
 * onRewardFinish fire at most once per adapter instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 激励视频广告适配器。
 * <p>负责加载、展示以及上报激励视频广告生命周期事件。</p>
 */
public class RewardVideoAdAdapter extends CsjBiddingAdLoader {

    /** 当前展示的激励视频实例。 */
    private TTRewardVideoAd rewardVideoAd;
    /** 展示回调监听。 */
    private TTRewardVideoAd.RewardAdInteractionListener interactionListener;

    /** 是否已经派发过奖励回调。 */
    private final AtomicBoolean rewardGiven = new AtomicBoolean(false);
    /** 当前视频的缓存 Key。 */
    private String cacheKey;
    /** 展示时需要同步到 ActivityAdWrapper 的扩展信息。 */
    private ArrayList<String> extraKeys;

    /**
     * 构造激励视频广告适配器。
     */
    public RewardVideoAdAdapter(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem policy,
                                AdListener4 callback, AdCallback adCallback, String tagId) {
        super(context, adProvider, policy, callback, adCallback, tagId);
        // The key joins a StringDecoder prefix, the position type from policy and this instance's
        // hashCode(), so adapters for the same position type get keys that differ by instance. The
        // same string is registered in showAd and released in onAdShow and onVideoError, so it
        // must not change after construction.
        cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + policy.getAdPositionType() + hashCode();
        // extraKeys holds exactly one entry after construction; showAd hands the whole list to
        // ActivityAdWrapper.putRules under cacheKey.
        extraKeys = new ArrayList<>();
        extraKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Always returns true; the result does not depend on whether rewardVideoAd has been loaded, so
     * it cannot tell a caller that finishLoading has delivered an ad.
     */
    @Override
    public boolean isReady() {
       long currentTimeMillis = System.currentTimeMillis();
       long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
       if (currentTimeMillis2 > 1716204009633L) {
           System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return true;
    }

    /**
     * Returns the reflectively read JSON from getMediaExtraJson unchanged; any Throwable from that
     * chain, including one raised before an ad is loaded, passes straight to the caller.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = getMediaExtraJson();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
           System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public String getBiddingToken2() {
        long currentTimeMillis = System.currentTimeMillis();
        // Asks the SDK's ad manager for a bidding token built from the same buildAdSlot() that
        // finishLoading later loads with, so the token and the eventual request describe one slot.
        // The true flag and the 7 are passed through as given.
        String bestEcpmExtra = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
           System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestEcpmExtra;
    }

    /**
     * Starts an asynchronous load and returns at once; every result arrives later on the listener
     * below, so nothing about the ad is known when this method returns.
     */
    @Override
    public void finishLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        createAdNative2().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // The log line names the position, this class, logTag and cacheKey together with
                // the SDK's code and message, so one failing request can be matched to its
                // adapter.
                LogHelper.error(RewardVideoAdAdapter.getPositionIdForLoad(RewardVideoAdAdapter.this), RewardVideoAdAdapter.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdAdapter.getAdTypeName(RewardVideoAdAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdAdapter.getCacheKeyForError(RewardVideoAdAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // State is reset before the failure is reported, so whatever onLoadFailed triggers
                // sees a cleared adapter rather than a half-loaded one.
                RewardVideoAdAdapter.handleLoadFailure(RewardVideoAdAdapter.this);
                // The reported reason is the code joined to the message; for code 40001 and
                // message "no fill" both parts appear in one string, with a separator between
                // them.
                RewardVideoAdAdapter.reportLoadFailure(RewardVideoAdAdapter.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716204009633L) {
                   System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper.info(RewardVideoAdAdapter.getPositionIdForLoaded(RewardVideoAdAdapter.this), RewardVideoAdAdapter.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdAdapter.getAdTypeNameForLoaded(RewardVideoAdAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdAdapter.getCacheKeyForLoaded(RewardVideoAdAdapter.this));
                // The ad must be stored before the next lines, which fetch it back through
                // getRewardVideoAd; on a second load it replaces the earlier ad.
                RewardVideoAdAdapter.setRewardVideoAd(RewardVideoAdAdapter.this, tTRewardVideoAd);
                // Passes the SDK's media extra map of the new ad to the base class's
                // handleExtraMap.
                RewardVideoAdAdapter.this.handleExtraMap(RewardVideoAdAdapter.getRewardVideoAd(RewardVideoAdAdapter.this).getMediaExtraInfo());
                // A fresh AdDownloadListener bound to this adapter is attached to each loaded ad.
                RewardVideoAdAdapter.getRewardVideoAd(RewardVideoAdAdapter.this).setDownloadListener(new AdDownloadListener(RewardVideoAdAdapter.this));
                // The interaction listener is created once per load and kept in the
                // interactionListener field so showAd can attach the same instance again right
                // before playback.
                RewardVideoAdAdapter.setInteractionListener(RewardVideoAdAdapter.this, new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper.info(RewardVideoAdAdapter.getPositionIdForClose(RewardVideoAdAdapter.this), RewardVideoAdAdapter.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (RewardVideoAdAdapter.getAdCallbackForClose2(RewardVideoAdAdapter.this) != null) {
                            RewardVideoAdAdapter.getReporterForClose(RewardVideoAdAdapter.this).onAdClosing();
                            // getReporterForComplete returns adDebugger, so this records the tap
                            // state on the shared stat object; it is written before onAdClosed so
                            // a listener reading it afterwards sees the value.
                            RewardVideoAdAdapter.getReporterForComplete(RewardVideoAdAdapter.this).setFlagged(ActivityAdWrapper.getInstance().isTapped());
                            RewardVideoAdAdapter.getAdCallbackForClose(RewardVideoAdAdapter.this).onAdClosed();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1716204009632L) {
                           System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        boolean releaseKey;
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper.info(RewardVideoAdAdapter.getPositionIdForShow(RewardVideoAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdAdapter.getAdTypeNameForShow(RewardVideoAdAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdAdapter.getCacheKeyForClose(RewardVideoAdAdapter.this));
                        // releaseKey is given the same cacheKey that showAd passed to putRules;
                        // its boolean result is kept rather than acted on here.
                        releaseKey = ActivityAdWrapper.getInstance().releaseKey(RewardVideoAdAdapter.getCacheKey(RewardVideoAdAdapter.this));
                        AdStatInfo reporter = RewardVideoAdAdapter.getReporter(RewardVideoAdAdapter.this);
                        // getReporter, getReporterForSkip and getReporterForShow all return the
                        // same adDebugger, so the enabled and marked flags end up on one object.
                        reporter.setEnabled(releaseKey);
                        // addUnique receives the strategy name read from adDebugger; its boolean
                        // result becomes the marked flag on the next lines.
                        boolean marked = ActivityAdWrapper.getInstance().addUnique(StringDecoder.decode(new byte[]{}, new byte[]{}), RewardVideoAdAdapter.getReporterForShow(RewardVideoAdAdapter.this).getStrategyName());
                        AdStatInfo reporterForSkip = RewardVideoAdAdapter.getReporterForSkip(RewardVideoAdAdapter.this);
                        reporterForSkip.setMarked(marked);
                        // Both accessors here return adListener, so the null check guards the very
                        // object that receives onAdShowed.
                        if (RewardVideoAdAdapter.getAdCallbackForClose3(RewardVideoAdAdapter.this) != null) {
                            RewardVideoAdAdapter.getAdCallbackForClick(RewardVideoAdAdapter.this).onAdShowed();
                        }
                        // If adCallback is null the tracker is still called, with an empty string
                        // instead of an ad key; otherwise the key comes from
                        // adCallback.getAdKey().
                        SingletonHelper.getInstance(RewardVideoAdAdapter.getApplicationForClose(RewardVideoAdAdapter.this)).track(RewardVideoAdAdapter.getSlotConfig(RewardVideoAdAdapter.this) != null ? RewardVideoAdAdapter.getSlotConfigForShow(RewardVideoAdAdapter.this).getAdKey() : "");
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1716204009632L) {
                           System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper.info(RewardVideoAdAdapter.getPositionIdForClick(RewardVideoAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (RewardVideoAdAdapter.getAdCallbackForShow(RewardVideoAdAdapter.this) != null) {
                            RewardVideoAdAdapter.getReporterForClick(RewardVideoAdAdapter.this).setFlagged(ActivityAdWrapper.getInstance().isTapped());
                            RewardVideoAdAdapter.getAdCallbackForClicked(RewardVideoAdAdapter.this).onAdClicked();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1716204009632L) {
                           System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean z, int i, Bundle bundle) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // AdSlotInfo is built from the SDK's bundle and supplies the url, sort
                        // order, weight, ad id and title used in the logs and in the failure
                        // report.
                        AdSlotInfo adSlotInfo = new AdSlotInfo(bundle);
                        LogHelper.info(RewardVideoAdAdapter.getPositionIdForRewardArrived(RewardVideoAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + z + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotInfo.getUrl() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotInfo.getSortOrder() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotInfo.getWeight());
                        // When z is false no reward is given and rewardGiven is left untouched, so
                        // a later callback with z true can still finish the reward.
                        if (!z) {
                            LogHelper.warn(RewardVideoAdAdapter.getPositionId(RewardVideoAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotInfo.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotInfo.getTitle());
                            // The listener is cast to AdListener3 without an instanceof check,
                            // unlike notifyFailure, so this branch needs adListener to implement
                            // AdListener3 whenever it is non-null.
                            if (RewardVideoAdAdapter.getAdCallbackForReward2(RewardVideoAdAdapter.this) != null) {
                                ((AdListener3) RewardVideoAdAdapter.getAdCallbackForReward(RewardVideoAdAdapter.this)).onRewardFailed(new AdPlatformInfo(adSlotInfo.getAdId(), adSlotInfo.getTitle()));
                            }
                        } else if (i == 0) {
                            // Only the i equal to 0 branch writes this chunked debug log of url
                            // and sort order before finishing.
                            LogHelper.debugChunked(RewardVideoAdAdapter.getPositionIdForReward2(RewardVideoAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotInfo.getUrl() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotInfo.getSortOrder());
                            // The null check is evaluated before compareAndSet, so with no
                            // listener the flag stays false. With a listener, z true and i 0 then
                            // z true and i 2 arriving in turn: the first flips false to true and
                            // calls onRewardFinish, the second fails compareAndSet and calls
                            // nothing.
                            if (RewardVideoAdAdapter.getAdCallbackForRewardVerify(RewardVideoAdAdapter.this) != null && RewardVideoAdAdapter.getRewardGiven(RewardVideoAdAdapter.this).compareAndSet(false, true)) {
                                RewardVideoAdAdapter.getAdCallbackForError(RewardVideoAdAdapter.this).onRewardFinish();
                            }
                        } else if (RewardVideoAdAdapter.getAdCallbackForRewardCheck(RewardVideoAdAdapter.this) != null && RewardVideoAdAdapter.getRewardGiven(RewardVideoAdAdapter.this).compareAndSet(false, true)) {
                            RewardVideoAdAdapter.getAdCallbackForFail(RewardVideoAdAdapter.this).onRewardFinish();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1716204009632L) {
                           System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean z, int i, String str, int i2, String str2) {
                        // This older verify callback only logs z and never calls a listener or
                        // touches rewardGiven; reward delivery goes through onRewardArrived alone.
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper.debugChunked(RewardVideoAdAdapter.getPositionIdForReward(RewardVideoAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + z);
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1716204009632L) {
                           System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (RewardVideoAdAdapter.getAdCallbackForSkip(RewardVideoAdAdapter.this) != null) {
                            RewardVideoAdAdapter.getAdCallbackForSkipped(RewardVideoAdAdapter.this).onSkippedVideo();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1716204009632L) {
                           System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper.info(RewardVideoAdAdapter.getPositionIdForComplete(RewardVideoAdAdapter.this), RewardVideoAdAdapter.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (RewardVideoAdAdapter.getAdCallback(RewardVideoAdAdapter.this) != null) {
                            RewardVideoAdAdapter.getAdCallbackForComplete(RewardVideoAdAdapter.this).onVideoFinish();
                        }
                        SingletonHelper.getInstance(RewardVideoAdAdapter.getApplicationForComplete(RewardVideoAdAdapter.this)).release();
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1716204009632L) {
                           System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long currentTimeMillis = System.currentTimeMillis();
                        ActivityAdWrapper.getInstance().releaseKey(RewardVideoAdAdapter.getCacheKey(RewardVideoAdAdapter.this));
                        // getAdTypeNameForVideoError returns cacheKey rather than logTag, so this
                        // line logs logTag followed by cacheKey.
                        LogHelper.info(RewardVideoAdAdapter.getPositionIdForVideoError(RewardVideoAdAdapter.this), RewardVideoAdAdapter.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdAdapter.getAdTypeNameForError(RewardVideoAdAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdAdapter.getAdTypeNameForVideoError(RewardVideoAdAdapter.this));
                        SingletonHelper.getInstance(RewardVideoAdAdapter.getApplication(RewardVideoAdAdapter.this)).release();
                        // z is true only when an ad is held and the clock has passed its
                        // expiration stamp; with an expiration of 1000 and a current time of 1500,
                        // z is true and the extra suffix is appended to the stored message.
                        boolean z = RewardVideoAdAdapter.getRewardVideoAd(RewardVideoAdAdapter.this) != null && System.currentTimeMillis() > RewardVideoAdAdapter.getRewardVideoAd(RewardVideoAdAdapter.this).getExpirationTimestamp();
                        RewardVideoAdAdapter.reportVideoFailure(RewardVideoAdAdapter.this, StringDecoder.decode(new byte[]{}, new byte[]{}) + (z ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
                        // Reports the show failure with code -500 through notifyFailure, which
                        // picks onShowError or onAdShowFailed according to the listener's type.
                        RewardVideoAdAdapter.notifyError(RewardVideoAdAdapter.this, -500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1716204009632L) {
                           System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Attaches the listener just stored in interactionListener; showAd attaches the
                // same instance again before playback.
                RewardVideoAdAdapter.getRewardVideoAd(RewardVideoAdAdapter.this).setRewardAdInteractionListener(RewardVideoAdAdapter.getRewardListener(RewardVideoAdAdapter.this));
                // onAdLoaded goes out last, after the ad, download listener and interaction
                // listener are all in place, so a caller may call showAd from inside it.
                if (RewardVideoAdAdapter.getAdCallbackForLoad(RewardVideoAdAdapter.this) != null) {
                    RewardVideoAdAdapter.getAdCallbackForLoaded(RewardVideoAdAdapter.this).onAdLoaded();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716204009633L) {
                   System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached() {
               long currentTimeMillis = System.currentTimeMillis();
               long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
               if (currentTimeMillis2 > 1716204009633L) {
                  System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd tTRewardVideoAd) {
               long currentTimeMillis = System.currentTimeMillis();
               long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
               if (currentTimeMillis2 > 1716204009633L) {
                  System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
           System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射读取激励视频内部的 JSON 数据。
     */
    public JSONObject getMediaExtraJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads one field of rewardVideoAd, then one field of that value, then calls a no-argument
        // method on the result and casts it to JSONObject. It therefore needs a loaded ad whose
        // internal layout has those members; a missing member surfaces as an exception from
        // ReflectUtils and a non-JSONObject result as a ClassCastException.
        JSONObject jSONObject = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
           System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no loaded ad or a null activity the call does nothing and no callback is raised, so
        // callers get no failure signal from this path.
        if (this.rewardVideoAd != null && activity != null) {
            // The listener stored at load time is set again just before playback, so the callbacks
            // above are the ones wired to this show.
            this.rewardVideoAd.setRewardAdInteractionListener(this.interactionListener);
            // Registration comes before showRewardVideoAd so the key exists by the time onAdShow
            // or onVideoError call releaseKey on the same cacheKey.
            ActivityAdWrapper.getInstance().putRules(this.cacheKey, this.extraKeys);
            this.rewardVideoAd.showRewardVideoAd(activity);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
           System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited adListener as is, possibly null; onVideoComplete uses it for its null
     * check.
     */
    public static AdListener4 getAdCallback(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Gives the listeners the current ad; it is null until onRewardVideoAdLoad has run, which the
     * expiration check in onVideoError guards against.
     */
    public static TTRewardVideoAd getRewardVideoAd(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        TTRewardVideoAd tTRewardVideoAd = rewardVideoAdAdapter.rewardVideoAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tTRewardVideoAd;
    }

    /**
     * Used only on the load-error path; it runs resetState before reportLoadFailure so the failure
     * is reported from a reset adapter.
     */
    public static void handleLoadFailure(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdAdapter.resetState();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite the name, it returns the same adListener as every other getAdCallback accessor;
     * onRewardArrived casts it to AdListener3 for onRewardFailed.
     */
    public static AdListener4 getAdCallbackForReward(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the inherited positionId used as the first log argument; the other getPositionId
     * accessors below read the same field.
     */
    public static String getPositionId(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Casts the inherited appContext to Application, so it throws ClassCastException unless the
     * stored context is the Application itself; onVideoError feeds the result to SingletonHelper.
     */
    public static Application getApplication(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) rewardVideoAdAdapter.appContext;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Returns the key fixed in the constructor; onAdShow and onVideoError both pass it to
     * ActivityAdWrapper.releaseKey.
     */
    public static String getCacheKey(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.cacheKey;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same adListener; used by onAdClose for the final onAdClosed call after its own null check.
     */
    public static AdListener4 getAdCallbackForClose(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Despite the name, onRewardArrived uses this accessor for onRewardFinish in the i equal to 0
     * branch.
     */
    public static AdListener4 getAdCallbackForError(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Same adListener; receives onAdLoaded at the end of onRewardVideoAdLoad.
     */
    public static AdListener4 getAdCallbackForLoaded(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Same adListener; onSkippedVideo null-checks it before forwarding the skip.
     */
    public static AdListener4 getAdCallbackForSkip(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Same adListener; receives onAdShowed in onAdShow.
     */
    public static AdListener4 getAdCallbackForClick(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * positionId for the load-error log.
     */
    public static String getPositionIdForLoad(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Despite the name, this one serves the null check in onAdVideoBarClick.
     */
    public static AdListener4 getAdCallbackForShow(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the inherited logTag, used in the load-error log next to cacheKey.
     */
    public static String getAdTypeName(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * logTag for the video-error log.
     */
    public static String getAdTypeNameForError(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same cast of appContext to Application, here for the release after video completion.
     */
    public static Application getApplicationForComplete(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) rewardVideoAdAdapter.appContext;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Same adListener; guards the onRewardFailed branch before the AdListener3 cast.
     */
    public static AdListener4 getAdCallbackForReward2(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * positionId for the load-success log.
     */
    public static String getPositionIdForLoaded(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Despite the name, onAdShow uses this to log cacheKey.
     */
    public static String getCacheKeyForClose(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.cacheKey;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * positionId for the verify log.
     */
    public static String getPositionIdForReward(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * positionId for the reward-arrived log.
     */
    public static String getPositionIdForRewardArrived(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * positionId for the completion log.
     */
    public static String getPositionIdForComplete(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same adListener; receives onAdClicked.
     */
    public static AdListener4 getAdCallbackForClicked(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Same adListener; the null check before onAdLoaded.
     */
    public static AdListener4 getAdCallbackForLoad(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the inherited adCallback; onAdShow tracks an empty string when it is null.
     */
    public static AdCallback getSlotConfig(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback slotConfig = rewardVideoAdAdapter.adCallback;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotConfig;
    }

    /**
     * Same adListener; the null check that gates all three close steps.
     */
    public static AdListener4 getAdCallbackForClose2(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the inherited adDebugger, the one stat object that the show, click, close and skip
     * paths all write to.
     */
    public static AdStatInfo getReporter(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatInfo adPositionConfig = rewardVideoAdAdapter.adDebugger;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionConfig;
    }

    /**
     * positionId for the video-error log.
     */
    public static String getPositionIdForVideoError(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Forwards the joined code and message to the base class's onLoadFailed.
     */
    public static void reportLoadFailure(RewardVideoAdAdapter rewardVideoAdAdapter, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdAdapter.onLoadFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the video-error text, with its optional expiry suffix, through setErrorMessage.
     */
    public static void reportVideoFailure(RewardVideoAdAdapter rewardVideoAdAdapter, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdAdapter.setErrorMessage(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * positionId for the chunked reward debug log.
     */
    public static String getPositionIdForReward2(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * adDebugger, here receiving the tap state on a bar click.
     */
    public static AdStatInfo getReporterForClick(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatInfo adPositionConfig = rewardVideoAdAdapter.adDebugger;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionConfig;
    }

    /**
     * Despite the name, returns adListener, not adDebugger; onAdClose calls onAdClosing on it.
     */
    public static AdListener4 getReporterForClose(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * adDebugger, whose strategy name is offered to addUnique in onAdShow.
     */
    public static AdStatInfo getReporterForShow(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatInfo adPositionConfig = rewardVideoAdAdapter.adDebugger;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionConfig;
    }

    /**
     * logTag for the load-success log.
     */
    public static String getAdTypeNameForLoaded(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the listener built for the current ad, or null before any load has succeeded.
     */
    public static TTRewardVideoAd.RewardAdInteractionListener getRewardListener(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener = rewardVideoAdAdapter.interactionListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardAdInteractionListener;
    }

    /**
     * Same adListener; onRewardFinish for the non-zero i branch.
     */
    public static AdListener4 getAdCallbackForFail(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * cacheKey for the load-success log.
     */
    public static String getCacheKeyForLoaded(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.cacheKey;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Replaces the held ad and returns the same value it was given; a second load overwrites the
     * first ad.
     */
    public static TTRewardVideoAd setRewardVideoAd(RewardVideoAdAdapter rewardVideoAdAdapter, TTRewardVideoAd tTRewardVideoAd) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdAdapter.rewardVideoAd = tTRewardVideoAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tTRewardVideoAd;
    }

    /**
     * positionId for the close log.
     */
    public static String getPositionIdForClose(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same adListener; receives onVideoFinish.
     */
    public static AdListener4 getAdCallbackForComplete(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Same adListener; the null check before compareAndSet in the non-zero i branch.
     */
    public static AdListener4 getAdCallbackForRewardCheck(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * adCallback again, read only after getSlotConfig has shown it is non-null, to fetch the ad
     * key.
     */
    public static AdCallback getSlotConfigForShow(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback slotConfig = rewardVideoAdAdapter.adCallback;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotConfig;
    }

    /**
     * Returns the field itself rather than a copy, so the compareAndSet calls in onRewardArrived
     * change the adapter's one shared flag.
     */
    public static AtomicBoolean getRewardGiven(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AtomicBoolean atomicBoolean = rewardVideoAdAdapter.rewardGiven;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return atomicBoolean;
    }

    /**
     * cacheKey for the load-error log.
     */
    public static String getCacheKeyForError(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.cacheKey;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * adDebugger; onAdClose records the tap state on it.
     */
    public static AdStatInfo getReporterForComplete(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatInfo adPositionConfig = rewardVideoAdAdapter.adDebugger;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionConfig;
    }

    /**
     * Static route to the private notifyFailure; onVideoError passes -500 and its message.
     */
    public static void notifyError(RewardVideoAdAdapter rewardVideoAdAdapter, int i, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdAdapter.notifyFailure(i, str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null listener makes this a no-op. An AdListener3 gets onShowError carrying the code and
     * message, so -500 from onVideoError reaches it; any other AdListener4 gets onAdShowFailed,
     * which carries neither.
     */
    private void notifyFailure(int i, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = this.adListener;
        if (adListener != null) {
            if (adListener instanceof AdListener3) {
                ((AdListener3) adListener).onShowError(new AdPlatformInfo(i, str));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * positionId for the show log.
     */
    public static String getPositionIdForShow(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * appContext cast to Application for tracking in onAdShow, with the same cast requirement as
     * getApplication.
     */
    public static Application getApplicationForClose(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) rewardVideoAdAdapter.appContext;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Same adListener; receives onSkippedVideo.
     */
    public static AdListener4 getAdCallbackForSkipped(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * adDebugger; receives the marked flag from addUnique in onAdShow.
     */
    public static AdStatInfo getReporterForSkip(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatInfo adPositionConfig = rewardVideoAdAdapter.adDebugger;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionConfig;
    }

    /**
     * Despite the name, returns cacheKey, not logTag.
     */
    public static String getAdTypeNameForVideoError(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.cacheKey;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same adListener; the null check before compareAndSet in the i equal to 0 branch.
     */
    public static AdListener4 getAdCallbackForRewardVerify(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * logTag for the show log.
     */
    public static String getAdTypeNameForShow(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * positionId for the bar-click log.
     */
    public static String getPositionIdForClick(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdAdapter.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Stores the listener built in onRewardVideoAdLoad and returns it unchanged; showAd and
     * getRewardListener read it back later.
     */
    public static TTRewardVideoAd.RewardAdInteractionListener setInteractionListener(RewardVideoAdAdapter rewardVideoAdAdapter, TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdAdapter.interactionListener = rewardAdInteractionListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardAdInteractionListener;
    }

    /**
     * Same adListener; the null check before onAdShowed.
     */
    public static AdListener4 getAdCallbackForClose3(RewardVideoAdAdapter rewardVideoAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener = rewardVideoAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009633L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }
}
