package unnamed;

import android.app.Activity;

/**
 * One ad of a screen, built from its {@link AdRequestBuilder} by the ad provider. The public calls a screen
 * makes (load, show, preload, destroy ...) run the steps a concrete component implements.
 */
public abstract class AdComponent {
    private final AdRequestBuilder adRequest;

    public AdComponent(AdRequestBuilder adRequest) {
        this.adRequest = adRequest;
    }

    /** Shows the loaded ad in the activity. */
    public abstract void loadAd(Activity activity, AdRequestBuilder adRequest);

    /** Binds the ad to the activity it is shown over and resumes it. */
    public abstract void pauseAd(Activity activity);

    public abstract boolean isReady();

    public abstract void show();

    /** Loads ahead of use, unless the position is closed or blocked. */
    public abstract void prepare();

    public abstract void resume();

    public abstract void stop();

    public abstract void destroyAd(Activity activity);

    public abstract AdData2 getAdInfo();

    public abstract void clearAd();

    /** Loads, unless the position is closed or blocked. */
    public abstract void scheduleShow();

    public AdRequestBuilder getAdRequest() {
        return adRequest;
    }

    public AdRequestBuilder getRequestParam() {
        return adRequest;
    }

    public AdRequestBuilder getBuilder() {
        return adRequest;
    }

    public AdRequestBuilder getSettings() {
        return adRequest;
    }

    public void setAdListener(AdListener2 listener) {
        adRequest.setAdListener(listener);
    }

    public void setListener(AdListener2 listener) {
        adRequest.setAdListener(listener);
    }

    public void load() {
        scheduleShow();
    }

    public void preload() {
        prepare();
    }

    public void show(Activity activity) {
        loadAd(activity, adRequest);
    }

    public void prepareShow() {
        show();
    }

    public void reload() {
        clearAd();
        scheduleShow();
    }

    public void refresh() {
        reload();
    }

    public void start() {
        resume();
    }

    public void onExposed() {
        resume();
    }

    public void onHidden() {
        stop();
    }

    public void attachActivity(Activity activity) {
        pauseAd(activity);
    }

    public void close() {
        clearAd();
    }

    public void destroy() {
        destroyAd(adRequest.getActivity());
    }

    public AdData2 getAdData() {
        return getAdInfo();
    }

    public AdData2 getAdResult() {
        return getAdInfo();
    }
}
