/*
 * Loads, keeps and shows one full-screen video ad through the TTAdSdk library, and supplies the
 * bidding data the parent bidding loader asks for. finishLoading starts an asynchronous load; on
 * success the SDK callback stores the ad in fullScreenAd, builds interactionListener and tells
 * adListener the ad is loaded, while on error it resets the loader and reports the failure. showAd
 * later plays the stored ad with that same listener, and getResponseJson reads extra data out of
 * the stored ad by reflection, so both are only useful after a successful load. The static
 * accessors let the anonymous listeners read and write the loader's inherited fields.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Each instance handles a single ad at a time: a later successful load overwrites fullScreenAd and
 * interactionListener, and every event is forwarded to the one adListener inherited from the
 * parent loader.
 */
public class FullScreenVideoLoader extends CsjBiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad runs; showAd and fetchMediaExtraInfo depend on it being
     * set.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built once per successful load and attached to the ad twice, at load time and again just
     * before showing, so show, click, skip, close and complete events always reach this loader.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes all arguments unchanged to the parent; the inherited fields read below, such as
     * adListener, adCallback, codeId, logTag and appContext, come from this constructor.
     */
    public FullScreenVideoLoader(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfig, AdListener4 callback, AdCallback adCallback, String tag) {
        super(context, adProvider, positionConfig, callback, adCallback, tag);
    }

    /**
     * Places no condition on loading: the result is always true, so the decision to load rests
     * with the caller.
     */
    @Override
    public boolean canLoad() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Bidding response for the parent loader; it is the JSON that fetchMediaExtraInfo pulls from
     * the loaded ad, so any reflection failure propagates as a Throwable to the caller.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject result = fetchMediaExtraInfo();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Asks the SDK ad manager for a bidding token for the same slot description that finishLoading
     * uses, so the token and the later load match.
     */
    @Override
    public String getBiddingToken2() {
        long start = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Starts the load and returns at once; every outcome arrives later through the listener below,
     * so the caller must wait for onAdLoaded or onLoadFailed before showing.
     */
    @Override
    public void finishLoading() {
        long start = System.currentTimeMillis();
        // Uses a fresh ad-native object and slot description for each load; the listener below is
        // the only place fullScreenAd is filled during a load.
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            // Load failure: logs the slot id, ad key, error code and message, then resets the
            // loader before reporting, so anything reacting to onLoadFailed sees the loader
            // already reset.
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                LogHelper.error(getTag(FullScreenVideoLoader.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotIdForError(FullScreenVideoLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdKeyForError(FullScreenVideoLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                triggerLoad(FullScreenVideoLoader.this);
                reportError(FullScreenVideoLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > TIMING_LOG_THRESHOLD_MS) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Success path; the order matters: store the ad, read its extras, wire the download
            // and interaction listeners, and only then notify onAdLoaded, so a caller that shows
            // straight away in that callback finds the ad fully wired.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long start = System.currentTimeMillis();
                LogHelper.info(getTagForLoaded(FullScreenVideoLoader.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotIdForShow(FullScreenVideoLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdKeyForShow(FullScreenVideoLoader.this));

                // The ad must be stored before the next line, which reads its media extra info
                // through the field.
                fullScreenAd = ad;
                // Hands the ad's media extra map to the parent loader's handler before anyone is
                // told the load succeeded.
                handleExtraMap(fullScreenAd.getMediaExtraInfo());
                // Download events from the ad go to a listener that holds a reference to this
                // loader.
                fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoLoader.this));
                // Kept in a field instead of being attached only here, because showAd attaches it
                // again right before playback.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // Each event below checks adListener for null with one accessor and calls it
                    // through another; both accessors read the same adListener field, so the check
                    // covers the call.
                    @Override
                    public void onAdShow() {
                        long start = System.currentTimeMillis();
                        LogHelper.info(getTagForShow(FullScreenVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(FullScreenVideoLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdKey(FullScreenVideoLoader.this));
                        // After notifying onAdShowed, the track call below runs whether or not a
                        // listener exists; it passes the ad key from adCallback, or an empty
                        // string when adCallback is null, to the shared helper for the
                        // application.
                        if (getCallback(FullScreenVideoLoader.this) != null) {
                            //广告展示
                            getCallbackForVideo(FullScreenVideoLoader.this).onAdShowed();
                        }
                        // 广告展示 发送广告展示事件
                        SingletonHelper.getInstance(getApplication((FullScreenVideoLoader.this))).track(getAdResponseForShow(FullScreenVideoLoader.this) != null ? getAdResponse(FullScreenVideoLoader.this).getAdKey() : "");
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Click on the video bar; only the log entry and adListener.onAdClicked happen
                    // here, with no tracking call.
                    @Override
                    public void onAdVideoBarClick() {
                        long start = System.currentTimeMillis();
                        LogHelper.info(getTagForClick(FullScreenVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // getCallbackForClick and getCallbackForClickCheck both return adListener,
                        // so the null test guards the click call.
                        if (getCallbackForClick(FullScreenVideoLoader.this) != null) {
                            //广告点击
                            getCallbackForClickCheck(FullScreenVideoLoader.this).onAdClicked();

                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Skip event; it only logs and forwards onSkippedVideo, so a close event is
                    // still expected to follow separately from the SDK.
                    @Override
                    public void onSkippedVideo() {
                        long start = System.currentTimeMillis();
                        LogHelper.info(getTagForSkip(FullScreenVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Same null guard pattern: both accessors read the single adListener
                        // field.
                        if (getCallbackForSkipCheck(FullScreenVideoLoader.this) != null) {
                            //跳过广告
                            getCallbackForSkipped(FullScreenVideoLoader.this).onSkippedVideo();

                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Close event; beforeAdClosed is always called before onAdClosed on the same
                    // listener, so a listener can prepare for the close before reacting to it.
                    @Override
                    public void onAdClose() {
                        long start = System.currentTimeMillis();
                        LogHelper.info(getTagForClose(FullScreenVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // getCallbackForCheck, getCallbackForClose and getCallbackForSkip all read
                        // adListener, so one null test protects both calls that follow.
                        if (getCallbackForCheck(FullScreenVideoLoader.this) != null) {
                            //广告关闭
                            getCallbackForClose(FullScreenVideoLoader.this).beforeAdClosed();
                            // Runs only after beforeAdClosed has returned; swapping the two calls
                            // would break listeners that rely on that order.
                            getCallbackForSkip(FullScreenVideoLoader.this).onAdClosed();

                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Playback finished: the listener gets onVideoFinish if present, then the
                    // shared helper for the application is released whether or not a listener
                    // exists, pairing with the track call made when the ad showed.
                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();
                        LogHelper.info(getTagForComplete(FullScreenVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Null check and call both go through accessors that return adListener.
                        if (getCallbackForComplete(FullScreenVideoLoader.this) != null) {
                            //视频播放结束
                            getCallbackForVideoEnd(FullScreenVideoLoader.this).onVideoFinish();

                        }
                        // 广告完成
                        SingletonHelper.getInstance(getAppContext(FullScreenVideoLoader.this)).release();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                // First attachment of the listener at load time; showAd repeats it just before
                // showing.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);

                // Reached only after the ad, its extras and its listeners are set, so onAdLoaded
                // signals that showAd can be called.
                if (getCallbackForLoaded(FullScreenVideoLoader.this) != null) {
                    getCallbackForLoad(FullScreenVideoLoader.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > TIMING_LOG_THRESHOLD_MS) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Cache notification without an ad argument; it only logs the loader and changes no
            // state, so readiness is signalled solely by onAdLoaded above.
            @Override
            public void onFullScreenVideoCached() {
                long start = System.currentTimeMillis();
                LogHelper.info(getTagForCached(FullScreenVideoLoader.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > TIMING_LOG_THRESHOLD_MS) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Cache notification with the ad; nothing but the timing check runs, so fullScreenAd
            // is not replaced or touched here.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > TIMING_LOG_THRESHOLD_MS) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when no ad has loaded yet or the activity is null; no error is raised and no
     * listener is told.
     */
    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // Reads the field once into a local so the null test applies to one value.
        TTFullScreenVideoAd ad = this.fullScreenAd;
        // Both the ad and the activity are needed to show; either being null skips the whole show.
        if (ad != null && activity != null) {
            // Re-attaches the listener built at load time so the events of this showing reach this
            // loader.
            ad.setFullScreenVideoAdInteractionListener(interactionListener);
            this.fullScreenAd.showFullScreenVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks into the loaded ad by reflection: reads a field of fullScreenAd, then a field of that
     * object, then calls a method on the result and casts the return value to JSONObject. It needs
     * fullScreenAd from a successful load, and any missing field or method, or a return value that
     * is not a JSONObject, surfaces as a Throwable to the caller.
     */
    public JSONObject fetchMediaExtraInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // The three field and method names come from StringDecoder, so this chain depends on the
        // SDK's internal structure matching them exactly.
        JSONObject result = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Every method measures its own wall-clock time and compares it with this limit; output is
     * printed only when the limit is exceeded, and it never changes a return value or any state.
     */
    private static final long TIMING_LOG_THRESHOLD_MS = 1716204009640L;

    /**
     * Failure-path helper used by onError: puts the loader back through resetState before the
     * error is reported.
     */
    public static void triggerLoad(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        loader.resetState();
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the adListener field of the given loader, possibly null; used by onAdShow as the
     * null guard before forwarding onAdShowed.
     */
    public static AdListener4 getCallback(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        AdListener4 result = loader.adListener;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns codeId, the slot id written into the show log.
     */
    public static String getSlotId(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        String result = loader.codeId;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; onAdClose calls beforeAdClosed through it.
     */
    public static AdListener4 getCallbackForClose(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        AdListener4 result = loader.adListener;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads the interaction listener stored at load time; null before any successful load.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(FullScreenVideoLoader fullScreenVideoLoader) {
        long start = System.currentTimeMillis();
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener result = fullScreenVideoLoader
                .interactionListener;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Casts the inherited appContext to Application for the track call in onAdShow; a
     * ClassCastException follows if appContext holds any other kind of Context.
     */
    public static Application getApplication(FullScreenVideoLoader fullScreenVideoLoader) {
        long start = System.currentTimeMillis();
        Application result = (Application) fullScreenVideoLoader.appContext;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same cast of appContext as getApplication, used in onVideoComplete to reach the helper that
     * is released there.
     */
    public static Application getAppContext(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        Application result = (Application) loader.appContext;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag, the tag the load-error log is written under.
     */
    public static String getTag(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        String result = loader.logTag;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, through which onAdLoaded is delivered after the ad is fully set up.
     */
    public static AdListener4 getCallbackForLoad(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        AdListener4 result = loader.adListener;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns codeId for the load-error log line.
     */
    public static String getSlotIdForError(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        String result = loader.codeId;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads the ad key from the ad provider each time; a null provider would throw here because it
     * is dereferenced directly.
     */
    public static String getAdKey(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        String result = loader.getAdProvider().getAdKey();
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; onAdClose uses it as the null guard for both close calls.
     */
    public static AdListener4 getCallbackForCheck(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        AdListener4 result = loader.adListener;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag for the show log entry.
     */
    public static String getTagForShow(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        String result = loader.logTag;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Replaces the stored interaction listener and returns the same listener, so a caller can
     * assign and use it in one expression; showAd attaches whatever this field holds.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(FullScreenVideoLoader loader, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        long start = System.currentTimeMillis();
        loader.interactionListener = listener;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Forwards the joined code and message text to the parent's onLoadFailed; onError calls it
     * only after triggerLoad has reset the loader.
     */
    public static void reportError(FullScreenVideoLoader fullScreenVideoLoader, String input) {
        long start = System.currentTimeMillis();
        fullScreenVideoLoader.onLoadFailed(input);
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag for the skip log entry.
     */
    public static String getTagForSkip(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        String result = loader.logTag;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns codeId for the successful-load log line.
     */
    public static String getSlotIdForShow(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        String result = loader.codeId;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; onAdClose calls onAdClosed through it, after beforeAdClosed.
     */
    public static AdListener4 getCallbackForSkip(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        AdListener4 result = loader.adListener;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Overwrites the stored ad and returns the same ad; whatever is stored here is what showAd
     * plays and fetchMediaExtraInfo inspects.
     */
    public static TTFullScreenVideoAd setFullScreenAd(FullScreenVideoLoader loader, TTFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        loader.fullScreenAd = ad;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Returns adListener; onAdShow calls onAdShowed through it after the null check.
     */
    public static AdListener4 getCallbackForVideo(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        AdListener4 result = loader.adListener;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag for the cache log entry.
     */
    public static String getTagForCached(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        String result = loader.logTag;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads the ad key from the provider for the successful-load log line.
     */
    public static String getAdKeyForShow(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        String result = loader.getAdProvider().getAdKey();
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag for the video-complete log entry.
     */
    public static String getTagForComplete(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        String result = loader.logTag;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; used as the null guard in onAdVideoBarClick.
     */
    public static AdListener4 getCallbackForClick(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        AdListener4 result = loader.adListener;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag for the successful-load log line.
     */
    public static String getTagForLoaded(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        String result = loader.logTag;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag for the click log entry.
     */
    public static String getTagForClick(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        String result = loader.logTag;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; used as the null guard in onSkippedVideo.
     */
    public static AdListener4 getCallbackForSkipCheck(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        AdListener4 result = loader.adListener;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adCallback; onAdShow reads its ad key only after getAdResponseForShow has found it
     * non-null.
     */
    public static AdCallback getAdResponse(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback result = loader.adCallback;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads the ad key from the provider for the load-error log line.
     */
    public static String getAdKeyForError(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        String result = loader.getAdProvider().getAdKey();
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the stored ad, null until a load succeeds.
     */
    public static TTFullScreenVideoAd getFullScreenAd(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        TTFullScreenVideoAd result = loader.fullScreenAd;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; onAdVideoBarClick calls onAdClicked through it.
     */
    public static AdListener4 getCallbackForClickCheck(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        AdListener4 result = loader
                .adListener;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; onSkippedVideo calls onSkippedVideo through it.
     */
    public static AdListener4 getCallbackForSkipped(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        AdListener4 result = loader.adListener;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; used as the null guard in onVideoComplete.
     */
    public static AdListener4 getCallbackForComplete(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        AdListener4 result = loader.adListener;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adCallback for the null test in onAdShow that picks between its ad key and an empty
     * string.
     */
    public static AdCallback getAdResponseForShow(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback result = loader.adCallback;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag for the close log entry.
     */
    public static String getTagForClose(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        String result = loader.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; used as the null guard before onAdLoaded.
     */
    public static AdListener4 getCallbackForLoaded(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        AdListener4 result = loader.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; onVideoComplete calls onVideoFinish through it before releasing the
     * shared helper.
     */
    public static AdListener4 getCallbackForVideoEnd(FullScreenVideoLoader loader) {
        long start = System.currentTimeMillis();
        AdListener4 result = loader.adListener;
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > TIMING_LOG_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
