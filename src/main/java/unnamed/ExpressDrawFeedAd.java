/*
 * Loads one template-rendered vertical video feed ad through the ad SDK, renders it, and puts its
 * view into the callback's container when shown. finishLoading builds a slot with buildAdSlot5 and
 * asks the SDK for the ad. A successful load stores the first ad in expressAd, wires download and
 * interaction listeners, and starts render; adListener hears onAdLoaded only once render succeeds.
 * Load errors, empty results and render failures all reset state through resetState, and errors
 * and render failures also report through notifyFailure. expressAd is the shared state: it is set
 * on load, read by showAd and readMediaExtraInfo, and cleared by destroy, so those reads only make
 * sense after a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * desc   : 穿山甲模板竖版视频信息流
 */
public class ExpressDrawFeedAd extends CsjBiddingAdLoader {

    /**
     * The single loaded ad. It stays null until onNativeExpressAdLoad runs and goes back to null
     * in destroy, so showAd checks it before use.
     */
    public TTNativeExpressAd expressAd;

    /**
     * Passes every argument to the base loader, which holds codeId, adMarkup, adCallback,
     * adListener and logTag as this class reads them.
     */
    public ExpressDrawFeedAd(Context context, AdProvider provider, PositionConfigBean.PositionConfigItem positionConfig, AdListener4 listener, AdCallback controller, String fallbackAdId) {
        super(context, provider, positionConfig, listener, controller, fallbackAdId);
    }

    /**
     * Returns the JSON that readMediaExtraInfo pulls out by reflection, so it needs a loaded
     * expressAd, and any reflection or cast failure reaches the caller as the declared Throwable.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long _shellNow = System.currentTimeMillis();
        JSONObject result = readMediaExtraInfo();
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The base class is destroyed first, then the ad, and the field is nulled so a later showAd
     * adds no view and a second destroy skips the SDK call.
     */
    @Override
    public void destroy() {
        long _shellNow = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds a new slot by the same size and markup rules that finishLoading uses, so the token is
     * asked for with the slot that the load will later use.
     */
    @Override
    public String getBiddingToken2() {
        long _shellNow = System.currentTimeMillis();
        String _shellResult = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), true, 9);
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _shellResult;
    }

    @Override
    public void finishLoading() {
        long _shellNow = System.currentTimeMillis();
        // The slot is built when loading starts, so the container size is read at that moment and
        // not when the request was made.
        AdSlot slot = buildAdSlot5();
        // The listener below is called back by the SDK later, so finishLoading returns before any
        // outcome is known.
        createAdNative2().loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long _shellNow = System.currentTimeMillis();
                // Logs the error, then reports code and message as one failure string, then resets
                // state; the reset happens after the failure is reported.
                LogHelper.error(getTag(ExpressDrawFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                failLoad(ExpressDrawFeedAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                releaseAd(ExpressDrawFeedAd.this);
                if (System.currentTimeMillis() - _shellNow > 1716204009631L)
                    System.out.println(
                        System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long _shellNow = System.currentTimeMillis();
                // A null or empty list is not reported as a failure: handleNoAd only resets state,
                // so no failure message goes through notifyFailure.
                if (list == null || list.size() == 0) {
                    handleNoAd(ExpressDrawFeedAd.this);
                    if (System.currentTimeMillis() - _shellNow > 1716204009631L)
                        System.out.println(
                            System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is kept, which matches setAdCount(1) in buildAdSlot5.
                expressAd = list.get(0);
                // The ad's media extra info goes to the base class before any listener is
                // attached.
                handleExtraMap(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);

                // Download events from the ad are forwarded to this loader.
                expressAd.setDownloadListener(new AdDownloadListener(ExpressDrawFeedAd.this));

                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long _shellNow = System.currentTimeMillis();
                        // getClickCallback and getClickCallbackTarget both return adListener, so
                        // the null check guards the very object that is then called.
                        if (getClickCallback(ExpressDrawFeedAd.this) != null)
                            getClickCallbackTarget(ExpressDrawFeedAd.this).onAdClicked();
                        if (System.currentTimeMillis() - _shellNow > 1716204009631L)
                            System.out.println(
                                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long _shellNow = System.currentTimeMillis();
                        // As with clicks, this check and the call both read adListener.
                        if (getCallbackForShow(ExpressDrawFeedAd.this) != null)
                            getShowCallback(ExpressDrawFeedAd.this).onAdShow();
                        if (System.currentTimeMillis() - _shellNow > 1716204009631L)
                            System.out.println(
                                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        long _shellNow = System.currentTimeMillis();
                        // The render error is logged first, then state is reset, then failRender
                        // reports the code and message joined into one string.
                        LogHelper.error(getRenderTag(ExpressDrawFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        handleRenderFailure(ExpressDrawFeedAd.this);
                        failRender(ExpressDrawFeedAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        if (System.currentTimeMillis() - _shellNow > 1716204009631L)
                            System.out.println(
                                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long _shellNow = System.currentTimeMillis();
                        // Render success, not load success, is what this loader reports as
                        // onAdLoaded, so callers only hear of an ad once its view is ready.
                        if (getCallbackForRender(ExpressDrawFeedAd.this) != null)
                            getCallbackForLoad(ExpressDrawFeedAd.this).onAdLoaded();
                        if (System.currentTimeMillis() - _shellNow > 1716204009631L)
                            System.out.println(
                                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });

                // Starts rendering. It must come after setExpressInteractionListener, or
                // onRenderSuccess and onRenderFail would have no listener to reach.
                expressAd.render();
                if (System.currentTimeMillis() - _shellNow > 1716204009631L)
                    System.out.println(
                        System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(Activity activity) {
        long _shellNow = System.currentTimeMillis();
        // The view is added only if the ad exists, has no parent yet and a container is present. A
        // repeated showAd is therefore harmless, where ViewGroup.addView would throw on a child
        // that already has a parent.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && adCallback != null && adCallback.getContainer() != null)
            adCallback.getContainer().addView(expressAd.getExpressAdView());
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private AdSlot buildAdSlot5() {
        long _shellNow = System.currentTimeMillis();

        // The screen size is the fallback whenever the container is missing or not yet laid out.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();

        // prefer the container's measured size over the screen size
        if (adCallback != null) {
            ViewGroup container = adCallback.getContainer();
            if (container != null) {
                int rw = container.getWidth();
                int rh = container.getHeight();
                // Both sides must be positive. An unmeasured container of 0x0 keeps the screen
                // size, while a measured 1080x1920 container replaces it.
                if (rw > 0 && rh > 0) {
                    width = rw;
                    height = rh;
                }
            }
        }

        // The express view size goes in as dp converted with DensityUtils2.pxToDip, while the
        // image size stays in raw pixels.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils2.pxToDip(width), DensityUtils2.pxToDip(height))
                .setImageAcceptedSize(width, height)
                .setOrientation(1);

        // Bid markup is attached only when adMarkup is non-null and non-empty, so a plain request
        // carries no bid.
        if (!TextUtils.isEmpty(adMarkup))
            builder.withBid(adMarkup);

        // The base class can add to or change the builder before build, so its settings are
        // applied after the ones above.
        applyAdSlotParams(builder);

        AdSlot _shellResult = builder.build();
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _shellResult;
    }

    // reads a JSON object out of the SDK ad's internals via reflection
    public JSONObject readMediaExtraInfo() throws Throwable {
        long _shellNow = System.currentTimeMillis();
        // Reads a field of the ad, then a field of that value, then calls a method on the result,
        // each step working on the value before it. It needs expressAd to be set.
        Object fieldValue = ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        Object nestedValue = ReflectUtils.reflect((Object) fieldValue)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        // The cast throws ClassCastException if the method returns something other than a
        // JSONObject.
        JSONObject _shellResult = (JSONObject) ReflectUtils.reflect((Object) nestedValue)
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _shellResult;
    }

    /**
     * Used by onError, after the failure has been reported, to reset the loader's state.
     */
    public static void releaseAd(ExpressDrawFeedAd _shellObj) {
        long _shellNow = System.currentTimeMillis();
        _shellObj.resetState();
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Returns adListener for the null check in onRenderSuccess. The other AdListener4 getters here
     * return the same field.
     */
    public static AdListener4 getCallbackForRender(ExpressDrawFeedAd _shellObj) {
        long _shellNow = System.currentTimeMillis();
        AdListener4 _shellResult = _shellObj.adListener;
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _shellResult;
    }

    public static AdListener4 getCallbackForShow(ExpressDrawFeedAd _shellObj) {
        long _shellNow = System.currentTimeMillis();
        AdListener4 _shellResult = _shellObj.adListener;
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _shellResult;
    }

    /**
     * Supplies logTag as the log tag for load errors.
     */
    public static String getTag(ExpressDrawFeedAd _shellObj) {
        long _shellNow = System.currentTimeMillis();
        String _shellResult = _shellObj.logTag;
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _shellResult;
    }


    /**
     * Reports a load error as one string of the code and message.
     */
    public static void failLoad(ExpressDrawFeedAd _shellObj, String msg) {
        long _shellNow = System.currentTimeMillis();
        _shellObj.notifyFailure(msg);
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns adListener, on which onRenderSuccess calls onAdLoaded.
     */
    public static AdListener4 getCallbackForLoad(ExpressDrawFeedAd _shellObj) {
        long _shellNow = System.currentTimeMillis();
        AdListener4 _shellResult = _shellObj.adListener;
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _shellResult;
    }


    /**
     * Reports a render failure through the same notifyFailure path as a load error.
     */
    public static void failRender(ExpressDrawFeedAd _shellObj, String msg) {
        long _shellNow = System.currentTimeMillis();
        _shellObj.notifyFailure(msg);
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Called when the SDK returns no ads. It only resets state, with no failure message.
     */
    public static void handleNoAd(ExpressDrawFeedAd _shellObj) {
        long _shellNow = System.currentTimeMillis();
        _shellObj.resetState();
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Supplies the same logTag for render-failure logging.
     */
    public static String getRenderTag(ExpressDrawFeedAd _shellObj) {
        long _shellNow = System.currentTimeMillis();
        String _shellResult = _shellObj.logTag;
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _shellResult;
    }

    /**
     * Returns adListener, on which onAdShow is called.
     */
    public static AdListener4 getShowCallback(ExpressDrawFeedAd _shellObj) {
        long _shellNow = System.currentTimeMillis();
        AdListener4 _shellResult = _shellObj.adListener;
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _shellResult;
    }

    /**
     * Returns adListener, on which onAdClicked is called.
     */
    public static AdListener4 getClickCallbackTarget(ExpressDrawFeedAd _shellObj) {
        long _shellNow = System.currentTimeMillis();
        AdListener4 _shellResult = _shellObj.adListener;
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _shellResult;
    }

    /**
     * Resets state on render failure. It runs before failRender, the opposite order to onError.
     */
    public static void handleRenderFailure(ExpressDrawFeedAd _shellObj) {
        long _shellNow = System.currentTimeMillis();
        _shellObj.resetState();
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Returns adListener for the null check in onAdClicked.
     */
    public static AdListener4 getClickCallback(ExpressDrawFeedAd _shellObj) {
        long _shellNow = System.currentTimeMillis();
        AdListener4 _shellResult = _shellObj.adListener;
        if (System.currentTimeMillis() - _shellNow > 1716204009632L)
            System.out.println(
                System.currentTimeMillis() - _shellNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _shellResult;

    }

}
