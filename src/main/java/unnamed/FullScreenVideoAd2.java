/*
 * Loads and shows a full-screen video ad through the ad SDK, as a bidding-capable loader built on
 * CsjBiddingAdLoader. finishLoading requests the ad. On success it stores the ad, passes its media
 * extra info to handleExtraMap, attaches download and interaction listeners, then fires
 * adListener.onAdLoaded; on failure it resets state and calls onLoadFailed. showAd plays only an
 * ad that a successful load stored, and release drops it again. getResponseJson reads its JSON out
 * of that stored ad by reflection. Each method records a start time and prints the elapsed time
 * only when it exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class FullScreenVideoAd2 extends CsjBiddingAdLoader {

    /**
     * Holds the ad delivered by the last successful load; it is null before any load succeeds and
     * after release, and showAd uses that null to refuse playback.
     */
    private TTFullScreenVideoAd ttFullScreenVideoAd;
    /**
     * Built on each successful load and reattached in showAd, so the shown ad's callbacks reach
     * adListener through these forwarding methods.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAd2(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfigItem,
                             AdListener4 callback, AdCallback extraInfo, String slotTag) {
        super(context, adProvider, positionConfigItem, callback, extraInfo, slotTag);
    }

    // Reads the loaded ad's JSON data through reflection on the SDK's internal objects
    public JSONObject getAdDataJson() throws Throwable {
        // Follows two fields from the stored ad down to an inner object and invokes a method on it
        // that returns a JSONObject; the field and method names come from StringDecoder. Any
        // failed reflection step throws, and the Throwable reaches getResponseJson callers
        // unchanged.
        long startTime = System.currentTimeMillis();JSONObject result = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(ttFullScreenVideoAd).field(StringDecoder.decode(new byte[]{} ,new byte[]{})).get()).field(StringDecoder.decode(new byte[]{} ,new byte[]{})).get()).method(StringDecoder.decode(new byte[]{} ,new byte[]{})).get();if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));return result;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();boolean result = false;if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));return result;

    }

    @Override
    public Object getResponseJson() throws Throwable {
// Returns the reflected ad data as the response object, so it can only yield data after
// finishLoading has stored an ad.
long startTime = System.currentTimeMillis();JSONObject result = getAdDataJson();if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));return result;

    }

    @Override
    public void release() {
        // Runs the base release first, then clears the stored ad so a later showAd returns without
        // playing; the interaction listener stays set until the next successful load replaces it.
        long startTime = System.currentTimeMillis();super.release();
        if (ttFullScreenVideoAd != null) {
            ttFullScreenVideoAd = null;
        }if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));
    }

    @Override
    public String getBiddingToken2() {
        // Asks the SDK for a bidding token using a slot built by buildAdSlot, the same builder
        // finishLoading loads with.
        long startTime = System.currentTimeMillis();String result;result = null;result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));return result;
    }

    @Override
    public void finishLoading() {
        // The request is asynchronous: this method returns at once and the outcome arrives later
        // through the listener callbacks below.
        long startTime = System.currentTimeMillis();createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            //请求广告失败回调
            @Override
            public void onError(int i, String s) {
// Logs the error code and message, resets the loader state, then reports failure to the base class
// with code and message joined into one string.
long startTime = System.currentTimeMillis();LogHelper.error(logTag, this.toString() + StringDecoder.decode(new byte[]{} ,new byte[]{} ) + codeId + StringDecoder.decode(new byte[]{} ,new byte[]{} ) + logTag + StringDecoder.decode(new byte[]{} ,new byte[]{}) + i + StringDecoder.decode(new byte[]{} ,new byte[]{}) + s);resetState();onLoadFailed(i + StringDecoder.decode(new byte[]{} ,new byte[]{}) + s);if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));
            }

            //广告加载成功回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
long startTime = System.currentTimeMillis();LogHelper.info(logTag, this.toString() + StringDecoder.decode(new byte[]{} ,new byte[]{}) + codeId + StringDecoder.decode(new byte[]{} ,new byte[]{}) + logTag);
                    // Stores the ad first so that handleExtraMap, showAd and getResponseJson all
                    // see it by the time onAdLoaded fires.
                    ttFullScreenVideoAd = ad;
                    // Hands the ad's media extra info to the base class before any listener is
                    // attached.
                    handleExtraMap(ttFullScreenVideoAd.getMediaExtraInfo());
                    // The download listener is bound here on load and bound again in showAd right
                    // before playback.
                    ttFullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAd2.this));

                    // 监听
                    interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        @Override
                        public void onAdVideoBarClick() {
long startTime = System.currentTimeMillis();LogHelper.info(logTag, StringDecoder.decode(new byte[]{} ,new byte[]{}));
                            // Every forward checks adListener for null, so the loader runs without
                            // a listener and only logs.
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));
                        }

                        @Override
                        public void onAdShow() {
// Forwards the show event, then records it through SingletonHelper with the debugger's extra
// value, or an empty value when no adDebugger is set.
long startTime = System.currentTimeMillis();LogHelper.info(logTag, StringDecoder.decode(new byte[]{} ,new byte[]{}) + codeId + StringDecoder.decode(new byte[]{} ,new byte[]{}) + logTag);
                            if (adListener != null) {
                                adListener.onAdShow();
                            }
                            //统计展示
                            SingletonHelper.getInstance(appContext).track(
                                    adDebugger != null ? adDebugger.getExtraValue() : ""
                            );if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));
                        }

                        @Override
                        public void onAdClose() {
long startTime = System.currentTimeMillis();LogHelper.info(logTag, StringDecoder.decode(new byte[]{} ,new byte[]{}));
                            if (adListener != null) {
                                // Both close callbacks fire, onAdClose before onAdClosed, so a
                                // listener implementing either one is notified.
                                adListener.onAdClose();
                                adListener.onAdClosed();
                            }if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));
                        }

                        @Override
                        public void onVideoComplete() {
long startTime = System.currentTimeMillis();LogHelper.info(logTag, StringDecoder.decode(new byte[]{} ,new byte[]{}));
                            if (adListener != null) {
                                // After completion is forwarded, SingletonHelper resources are
                                // released; this happens only on completion, not on close or skip.
                                adListener.onVideoComplete();
                            }
                            // 资源回收
                            SingletonHelper.getInstance(appContext).release();if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));
                        }

                        @Override
                        public void onSkippedVideo() {
long startTime = System.currentTimeMillis();LogHelper.info(logTag, StringDecoder.decode(new byte[]{} ,new byte[]{}));
                            if (adListener != null) {
                                adListener.onSkippedVideo();
                            }if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));
                        }
                    };
                    // The listener is attached before onAdLoaded fires, so a show started from
                    // that callback already forwards its events.
                    ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));
            }

            @Override
            public void onFullScreenVideoCached() {
// Caching is only logged; loading was already reported in onFullScreenVideoAdLoad, so nothing here
// waits on the cache.
long startTime = System.currentTimeMillis();LogHelper.info(logTag, this.toString() + StringDecoder.decode(new byte[]{} ,new byte[]{}) ); if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
// The overload that carries the ad does nothing beyond the timing check.
long startTime = System.currentTimeMillis();if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));
            }
        });if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reports AdSourceType.INTERACTION as this loader's source type.
        long startTime = System.currentTimeMillis();AdSourceType result;result = null;result = AdSourceType.INTERACTION;if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));return result;
    }

    @Override
    public void showAd(Activity activity) {
// Without a stored ad or an activity there is nothing to show, so the call returns silently and
// adListener hears nothing.
long startTime = System.currentTimeMillis();if (ttFullScreenVideoAd == null || activity == null) {
            if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));return;

        }

        // 设置下载监听
        ttFullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAd2.this));
        // Listeners are set again right before showing so this loader and its interaction listener
        // receive this playback's events.
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
        // Plays the ad in the given activity under the GAME_GIFT_BONUS scene, passing null for the
        // scene name.
        ttFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);if(System.currentTimeMillis() - startTime > 1716204009637L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{} ,new byte[]{}));
    }
}
