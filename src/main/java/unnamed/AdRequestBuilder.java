/*
 * Gathers a screen's ad request through chained setters: each setter stores its argument and
 * returns this same builder, so calls can be strung together, and a later call overwrites an
 * earlier one that writes the same field. Getters hand back exactly what was stored, with no check
 * or copy, and null or false for anything never set. Several setters share a field, so the order
 * of calls decides the result.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

/**
 * What a screen asks for: the ad position (ad unit id), the context or activity, the container to show in,
 * the listener that hears back, and a few switches. The position setters all name the same ad unit id.
 */
public class AdRequestBuilder {
    private Context context;
    private Activity activity;
    private String adUnitId;
    private ViewGroup container;
    private AdListener2 listener;
    private String tag;
    private String scene;
    private String drawId;
    private String groId;
    private String takuCode;
    private String source;
    private boolean splashMode;
    private boolean autoTimeout;
    private boolean muted;
    private boolean backKeyEnabled;
    private boolean backKeyHandled;

    public AdRequestBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Writes the same field as setContext, so whichever of the two runs last decides the fallback
     * context.
     */
    public AdRequestBuilder setApplication(Application application) {
        this.context = application;
        return this;
    }

    public AdRequestBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** The activity if one is set, else the context. */
    public Context getContext() {
        // For example, after setApplication(app) and setActivity(act) this returns act; after
        // setActivity(null) it falls back to app, and with neither set it returns null.
        return activity != null ? activity : context;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * All these position setters write adUnitId, so the last one called wins: setAdId("a") then
     * setSlotName("b") leaves getAdUnitId and getPositionId both returning "b".
     */
    public AdRequestBuilder setAdId(String adId) {
        this.adUnitId = adId;
        return this;
    }

    public AdRequestBuilder setCodeId(String codeId) {
        this.adUnitId = codeId;
        return this;
    }

    public AdRequestBuilder setAdPosition(String position) {
        this.adUnitId = position;
        return this;
    }

    public AdRequestBuilder setPosition(String position) {
        this.adUnitId = position;
        return this;
    }

    public AdRequestBuilder setPositionId(String positionId) {
        this.adUnitId = positionId;
        return this;
    }

    public AdRequestBuilder setPlacementId(String placementId) {
        this.adUnitId = placementId;
        return this;
    }

    public AdRequestBuilder setPlacement(String placement) {
        this.adUnitId = placement;
        return this;
    }

    public AdRequestBuilder setSlotName(String slotName) {
        this.adUnitId = slotName;
        return this;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getPositionId() {
        return adUnitId;
    }

    public AdRequestBuilder setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * Writes the same field as setContainer, so getContainer returns whichever of the two ran
     * last.
     */
    public AdRequestBuilder setBannerContainer(ViewGroup bannerContainer) {
        this.container = bannerContainer;
        return this;
    }

    public AdRequestBuilder setAdListener(AdListener2 listener) {
        this.listener = listener;
        return this;
    }

    public AdListener2 getListener() {
        return listener;
    }

    public AdRequestBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Also writes source, which has no setter of its own; getSource returns null until setScene
     * runs, and the scene string after that.
     */
    public AdRequestBuilder setScene(String scene) {
        this.scene = scene;
        this.source = scene;
        return this;
    }

    public String getSource() {
        return source;
    }

    public AdRequestBuilder setDrawId(String drawId) {
        this.drawId = drawId;
        return this;
    }

    public AdRequestBuilder setGroId(String groId) {
        this.groId = groId;
        return this;
    }

    public AdRequestBuilder setTakuCode(String takuCode) {
        this.takuCode = takuCode;
        return this;
    }

    public AdRequestBuilder setSplashMode(boolean splashMode) {
        this.splashMode = splashMode;
        return this;
    }

    public AdRequestBuilder setAutoTimeout(boolean autoTimeout) {
        this.autoTimeout = autoTimeout;
        return this;
    }

    public AdRequestBuilder setMuted(boolean muted) {
        this.muted = muted;
        return this;
    }

    public boolean isBackKeyEnabled() {
        return backKeyEnabled;
    }

    /**
     * Returns void rather than the builder, so it cannot sit inside a chain; it writes
     * backKeyHandled, which isBackKeyEnabled does not read.
     */
    public void setBackKeyHandled(boolean backKeyHandled) {
        this.backKeyHandled = backKeyHandled;
    }

    // The factory of the native ad views this screen shows (none unless the screen sets one)
    private AdViewFactory viewFactory;

    public AdViewFactory getViewFactory() {
        return viewFactory;
    }

    public AdRequestBuilder setViewFactory(AdViewFactory viewFactory) {
        this.viewFactory = viewFactory;
        return this;
    }
}
