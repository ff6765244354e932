/*
 * Wraps an AdLoadController3 so callers have one object to load, show, pause and release an ad
 * while several listeners receive its events. The constructor builds one internal AdListener3 and
 * hands it to the controller. Each event that listener forwards goes first to the single
 * replaceable listener, then to every listener added with addListener. Loading goes through the
 * AdPreloader singleton, which reports back a Boolean, and a false result restarts the
 * controller's loading through MainThreadRunner. Most other methods pass straight through to the
 * controller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdContainer {

    /**
     * Created last in the full constructor, after the internal listener it is given; every
     * loading, showing and lifecycle call of this class goes through it.
     */
    private final AdLoadController3 adManager;
    /**
     * The single primary listener, set at construction or by setListener. It may be null, in which
     * case only the added listeners get events; replacing it drops the previous one.
     */
    private AdListener3 listener;
    /**
     * Copy-on-write, so a listener added while an event is being dispatched does not disturb the
     * loop, which walks a snapshot. Duplicates are kept and each copy gets the event, and no
     * method removes an entry.
     */
    private final List<AdListener3> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set by loadAd and cleared by refresh before the preloader answers, so it records which of
     * the two was called last, not whether an ad actually arrived.
     */
    private boolean loaded = false;

    /**
     * Uses a fresh default AdCallback and no primary listener.
     */
    public AdContainer(Context context, @NonNull NamedValue namedValue) {
        this(context, namedValue, new AdCallback(), null);
    }

    public AdContainer(Context context, @NonNull NamedValue namedValue, AdCallback config) {
        this(context, namedValue, config, null);
    }

    /**
     * The full constructor that the others chain to; the listener argument may be null.
     */
    public AdContainer(Context context, @NonNull NamedValue namedValue, AdCallback config, AdListener3 listener) {
        this.listener = listener;
        // Forwards every event to the current listener and to all added listeners
        AdListener3 adListener3 = new AdListener3() {
            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = AdContainer.this.adManager.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (AdContainer.this.listener != null) {
                    AdContainer.this.listener.onAdLoaded();
                }
                for (AdListener3 listener : listeners) {
                    listener.onAdLoaded();
                }
            }

            // Not forwarded to any listener.
            @Override
            public void onAdPrepared() {
            }

            @Override
            public void onAdShown() {
                if (AdContainer.this.listener != null) {
                    AdContainer.this.listener.onAdShown();
                }
                for (AdListener3 listener : listeners) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onAdHidden() {
                if (AdContainer.this.listener != null) {
                    AdContainer.this.listener.onAdHidden();
                }
                for (AdListener3 listener : listeners) {
                    listener.onAdHidden();
                }
            }

            @Override
            public void onAdClicked() {
                if (AdContainer.this.listener != null) {
                    AdContainer.this.listener.onAdClicked();
                }
                for (AdListener3 listener : listeners) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (AdContainer.this.listener != null) {
                    AdContainer.this.listener.onAdClosed();
                }
                for (AdListener3 listener : listeners) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdError(AdPlatformInfo interstitialAdError) {
                if (AdContainer.this.listener != null) {
                    AdContainer.this.listener.onAdError(interstitialAdError);
                }
                for (AdListener3 listener : listeners) {
                    listener.onAdError(interstitialAdError);
                }
            }

            // Warnings are dropped here and reach no listener.
            @Override
            public void onAdWarning(AdPlatformInfo warning) {
            }

            @Override
            public void onAdExposed() {
                if (AdContainer.this.listener != null) {
                    AdContainer.this.listener.onAdExposed();
                }
                for (AdListener3 listener : listeners) {
                    listener.onAdExposed();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (AdContainer.this.listener != null) {
                    AdContainer.this.listener.onSkippedVideo();
                }
                for (AdListener3 listener : listeners) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardFinish() {
                if (AdContainer.this.listener != null) {
                    AdContainer.this.listener.onRewardFinish();
                }
                for (AdListener3 listener : listeners) {
                    listener.onRewardFinish();
                }
            }

            @Override
            public void onVideoFinish() {
                if (AdContainer.this.listener != null) {
                    AdContainer.this.listener.onVideoFinish();
                }
                for (AdListener3 listener : listeners) {
                    listener.onVideoFinish();
                }
            }

            // Passes the error string unchanged to the primary listener, then to each added one in
            // the order they were added.
            @Override
            public void onAdFailed(String error) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = AdContainer.this.adManager.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (AdContainer.this.listener != null) {
                    AdContainer.this.listener.onAdFailed(error);
                }
                for (AdListener3 listener : listeners) {
                    listener.onAdFailed(error);
                }
            }

            // Generic events are dropped here as well.
            @Override
            public void onAdEvent(AdEvent event) {
            }

            @Override
            public void onAdReady() {
                if (AdContainer.this.listener != null) {
                    AdContainer.this.listener.onAdReady();
                }
                for (AdListener3 listener : listeners) {
                    listener.onAdReady();
                }
            }
        };
        adManager = new AdLoadController3(context, namedValue, config, adListener3);
    }

    /**
     * Marks the container as loaded at once, then asks the preloader to load this container.
     */
    public void loadAd() {
        loaded = true;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = adManager.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{});
        AdPreloader.getInstance().load(AdContainer.this, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // A true result needs no further step here.
                if (result) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = adManager.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{});

                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = adManager.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    // On a false result the controller's loading is restarted, handed to
                    // MainThreadRunner rather than called directly from the callback.
                    MainThreadRunner.run(adManager::restartLoading);

                }
            }
        });
    }

    /**
     * Same flow as loadAd except that it clears the loaded flag first, so isLoaded turns false
     * even if an earlier load succeeded.
     */
    public void refresh() {
        loaded = false;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = adManager.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{});
        AdPreloader.getInstance().load(AdContainer.this, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = adManager.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{});

                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = adManager.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    MainThreadRunner.run(adManager::restartLoading);

                }
            }
        });
    }

    /**
     * Forwards to the controller's startLoad with the callback given here, which can differ from
     * the one given at construction.
     */
    public void show(Activity activity, AdCallback config) {
        adManager.startLoad(activity, config);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Requests through the controller without a callback, passing -1 as its second argument.
     */
    public void requestAd(Activity activity) {
        adManager.startLoadNoCallback(activity, -1);
    }

    /**
     * Replaces only the primary slot; added listeners keep receiving events, and null silences
     * just this slot.
     */
    public void setListener(AdListener3 listener) {
        this.listener = listener;
    }

    public void addListener(AdListener3 listener) {
        listeners.add(listener);
    }

    public void bindActivity(Activity activity) {
        adManager.bindActivity(activity);
    }

    public void pause() {
        adManager.pause();
    }

    public void resume() {
        adManager.resume();
    }

    /**
     * Delegates to restartLoading, the same call a failed preload triggers.
     */
    public void release() {
        adManager.restartLoading();
    }

    public void clear() {
        adManager.destroyCurrentLoader();
    }

    public void destroy() {
        adManager.showDebugInfo();
    }

    public String getAdUnitId() {
        return adManager.getAdUnitId();
    }

    /**
     * Returns the controller's cached result unchanged.
     */
    public AdSourceConfig getAdState() {
        return adManager.getCachedResult();
    }

    public AdCallback getConfig() {
        return adManager.getAdCallback();
    }

    /**
     * Exposes the controller's active loader directly.
     */
    public AdLoader getAdLoader() {
        return adManager.getActiveLoader();
    }

}
