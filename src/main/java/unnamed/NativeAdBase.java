/*
 * Supplies the shared state and event plumbing for a native ad that wraps a platform object of
 * type T. Load, show, click and close events go through the post methods, which queue them via
 * ThreadHelper.postMain, and then through private notify methods that check for a listener before
 * forwarding. Subclasses supply the ad's content (headline, images, brand, landing URL, media
 * view). The default content getters return null. Showing runs bindView first, which calls the
 * onBindView hook and schedules click registration 200 ms later. The alreadyShown flag lets
 * onRegisterClickViews run once per instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NativeAdBase<T> {

    /**
     * Platform-specific ad object this wrapper exposes; the class itself only stores it, so its
     * meaning is defined by subclasses.
     */
    public T container;

    public static final String TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public List<String> keywords;
    public AdListener4 adListener;
    public Handler mainHandler;
    /**
     * One-shot guard for click registration: it is set to true on the first registerClickViews
     * call and never cleared in this class.
     */
    private boolean alreadyShown;

    public AdResult2 renderCallback;

    public NativeAdBase(T container, @Nullable AdListener4 adListener) {
        this.container = container;
        setAdListener(adListener);
        // Bound to the main looper, so the delayed task scheduled in bindView runs on the UI
        // thread, and removeCallbacksAndMessages in registerClickViews clears that same queue.
        this.mainHandler = new Handler(Looper.getMainLooper());
        alreadyShown = false;
    }

    public void setAdListener(AdListener4 adListener) {
        long time=System.currentTimeMillis();
this.adListener = adListener;
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void setRenderCallback(AdResult2 renderCallback) {
        long time=System.currentTimeMillis();
this.renderCallback = renderCallback;
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Nullable
    public AdListener4 getAdListener() {
        long time=System.currentTimeMillis();
AdListener4 listener=adListener;
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return listener;
    }

    public void postAdLoaded(AdPlatformInfo platform) {
        long time=System.currentTimeMillis();
// Queues the callback rather than calling it directly, so the listener sees it later, through
// ThreadHelper.postMain, not on the caller's stack.
ThreadHelper.postMain(() -> notifyLoadSuccess(platform), false);
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void postAdShown() {
        long time=System.currentTimeMillis();
ThreadHelper.postMain(this::notifyAdShown, false);
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void postAdClicked() {
        long time=System.currentTimeMillis();
ThreadHelper.postMain(this::notifyAdClicked, false);
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void postAdClosed() {
        long time=System.currentTimeMillis();
ThreadHelper.postMain(this::notifyAdClosed, false);
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void notifyLoadSuccess(AdPlatformInfo platform) {
        long time=System.currentTimeMillis();
// With no listener set, a posted load event is dropped quietly.
if (adListener != null) {
            // Listeners of type AdListener3 also receive which platform served the ad; plain
            // AdListener4 listeners get the no-argument onAdLoaded instead.
            if (adListener instanceof AdListener3) {
                ((AdListener3) adListener).onAdLoaded(platform);
            } else {
                adListener.onAdLoaded();
            }
        }
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void notifyAdShown() {
        long time=System.currentTimeMillis();
if (adListener != null) {
            adListener.onAdShowed();
        }
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void notifyAdClicked() {
        long time=System.currentTimeMillis();
if (adListener != null) {
            adListener.onAdClicked();
        }
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void notifyAdClosed() {
        long time=System.currentTimeMillis();
if (adListener != null) {
            adListener.onAdClosed();
        }
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Default returns null; subclasses override when their platform provides a title.
     */
    public String getAdTitle() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public abstract String getHeadline();

    public String getButtonText() {
        long time=System.currentTimeMillis();
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return null;
    }

    public abstract List<String> getImageUrls();

    /**
     * 获取广告投放方
     */
    public abstract String getBrandName();

    /**
     * 获取广告描述
     */
    public String getAdDescription() {
        long time=System.currentTimeMillis();
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return null;
    }

    public String getAdBody() {
        long time=System.currentTimeMillis();
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return null;
    }

    /**
     * 获取广告主logo信息
     */
    public String getLogoUrl() {
        long time=System.currentTimeMillis();
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return null;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public String getAdUnitId() {
        return null;
    }

    /**
     * Builds a JSON summary from the subclass getters. In org.json, put with a null value removes
     * the key, so any getter that returns null simply leaves its key out. For example, unless
     * getImageUrl is overridden, that entry is absent.
     */
    public JSONObject toJson() {
        long time=System.currentTimeMillis();
JSONObject jo = new JSONObject();
        try {
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getHeadline());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrl());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getBrandName());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getLandingUrl());
        } catch (JSONException e) {}
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return jo;
    }

    /**
     * 媒体信息，如视频素材或者大图
     */
    public abstract View getMediaView();
    /**
     * Entry point for showing: the subclass's onBindView runs at once, and click registration is
     * deferred.
     */
    public void bindView(@NonNull ViewGroup root, @NonNull View adView) {
        long time=System.currentTimeMillis();
onBindView(root, adView);

        // If registerClickViews is called directly within the 200 ms (say at 100 ms), it clears
        // this pending task, so registration still happens only once.
        mainHandler.postDelayed(() -> showAfterDelay(adView, root), 200);
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Hook that does nothing here; subclasses override it to fill the ad view before registration
     * runs.
     */
    public void onBindView(@NonNull ViewGroup root, @NonNull View adView) {
        long time=System.currentTimeMillis();
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Runs 200 ms after bindView and registers the whole adView as the only clickable view.
     */
    private void showAfterDelay(View adView, ViewGroup root) {
        long time=System.currentTimeMillis();
List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        registerClickViews(root, clickViews);
        LogHelper.warn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Can be called by bindView's delayed task or directly by a subclass or caller with its own
     * list of click views.
     */
    public void registerClickViews(@NonNull ViewGroup root, @NonNull List<View> clickViews) {
        long time=System.currentTimeMillis();
// Clears every pending callback and message on mainHandler, including the delayed showAfterDelay,
// so a direct call here is not followed by a second one.
mainHandler.removeCallbacksAndMessages(null);
        // Only the first call reaches onRegisterClickViews. Later calls, whether from a second
        // bindView or a repeat direct call, only log a warning.
        if (!alreadyShown) {
            alreadyShown = true;
            onRegisterClickViews(root, clickViews);
        } else {
            LogHelper.warn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Hook that does nothing here; subclasses override it to attach their platform's click and
     * impression tracking to the given views.
     */
    public void onRegisterClickViews(@NonNull ViewGroup root, @NonNull List<View> clickViews) {
        long time=System.currentTimeMillis();
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public abstract void release();

    public abstract String getLandingUrl();

    public boolean isVideoAd() {
        return false;
    }

    /**
     * Default returns null, meaning no dedicated container; subclasses may return one inside root.
     */
    public ViewGroup getAdContainer(ViewGroup root) {
        long time=System.currentTimeMillis();
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return null;
    }

    public int getRenderTag() {
        long time=System.currentTimeMillis();
// Returns a resource id rather than a value, so it can serve as the key for View.setTag and
// getTag.
int renderTag=R.id.tag_native_render;
long cost=System.currentTimeMillis()-time;if(cost>1716204009261L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return renderTag;
    }

    /**
     * Must return a drawable resource id, as the annotation requires.
     */
    @DrawableRes
    public abstract int getDefaultImageRes();

}
