/*
 * Fans ad lifecycle callbacks out to a group of listeners: each method forwards the call first to
 * an optional primary listener, then to each non-null entry of the listener list in iteration
 * order. Callbacks that exist only on AdListener4 (events, error info, load results) reach only
 * the targets that implement AdListener4, and a load result is always followed by
 * reportDefaultError on every target. The many platform-specific show, reward and video-end
 * callbacks collapse onto three shared methods. The primary can be replaced after construction
 * through setPrimary, while the list reference is fixed by the constructor.
 */
package unnamed;

import java.util.List;

/**
 * Implements AdListener4 itself, so an AdTask can be passed anywhere a listener is expected,
 * including as the primary or a list entry of another AdTask.
 */
public class AdTask implements AdListener4 {

    /**
     * Listeners notified after the primary. It may be null, in which case every method reaches
     * only the primary. Null entries are skipped, and no call is guarded, so a listener that
     * throws stops delivery to the listeners after it.
     */
    private final List<AdListener> listeners;
    /**
     * Receives each callback before the list. Null is allowed and simply skipped. The field is not
     * final so that setPrimary can swap it between callbacks.
     */
    private AdListener primary;

    /**
     * Builds a task with no primary, so every callback goes to the list alone until setPrimary
     * supplies one.
     */
    public AdTask(List<AdListener> listeners) {
        this(null, listeners);
    }

    /**
     * Replaces the primary for all later callbacks. Passing null detaches it and leaves only the
     * list.
     */
    public void setPrimary(AdListener value) {
        long currentTimeMillis =System.currentTimeMillis();
        primary = value;
        // Measures the time spent in the method and prints it with a decoded suffix only when it
        // exceeds the fixed threshold. The same check closes most methods here and never changes
        // what they deliver.
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009271L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}}

    /**
     * Main constructor. Both arguments may be null, and the null checks in every callback handle
     * either case.
     */
    public AdTask(AdListener primary, List<AdListener> list) {
        this.primary = primary;
        this.listeners = list;
    }

    @Override
    public void notifyImpression() {
        long currentTimeMillis =System.currentTimeMillis();
        // The order is primary first, then the list, so list listeners are called only after the
        // primary has returned from the same impression.
        if (primary != null) {
            primary.notifyImpression();
        }

        if (listeners != null) {
            for (AdListener listener : listeners) {
                if (listener != null) {
                    listener.notifyImpression();
                }
            }
        }
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009272L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}}

    /** 默认错误 */
    @Override
    public void reportDefaultError() {
        // Reports a default failure as a load result. It builds an AdPlatformInfo with platform id
        // -500 and passes it to notifyLoad, so each AdListener4 target gets notifyLoad with that
        // info, and then every non-null target also gets reportDefaultError.
        long currentTimeMillis =System.currentTimeMillis();
        AdPlatformInfo value = new AdPlatformInfo();
        value.setPlatformId(-500);
        value.setPlatformName("");
        notifyLoad(value);
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009271L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    public void notifyEvent(AdEvent value) {
        long currentTimeMillis =System.currentTimeMillis();
        // Events go only to AdListener4 implementations. A primary or list entry that is a plain
        // AdListener silently misses them.
        if (this.primary != null && this.primary instanceof AdListener4) {
            ((AdListener4) this.primary).notifyEvent(value);
        }

        if (listeners != null) {
            for (AdListener listener : listeners) {
                if (listener != null && listener instanceof AdListener4) {
                    ((AdListener4) listener).notifyEvent(value);
                }
            }
        }
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009272L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    public void notifyResume() {
        long currentTimeMillis =System.currentTimeMillis();
        if (this.primary != null) {
            this.primary.notifyResume();
        }

        if (listeners != null) {
            for (AdListener listener : listeners) {
                if (listener != null) {
                    listener.notifyResume();
                }
            }
        }
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009271L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    public void notifyErrorInfo(AdPlatformInfo result) {
        long currentTimeMillis =System.currentTimeMillis();
        // Uses the same AdListener4 filter as notifyEvent, so plain AdListener targets never see
        // error info.
        if (this.primary != null && this.primary instanceof AdListener4) {
            ((AdListener4) this.primary).notifyErrorInfo(result);
        }
        if (listeners != null) {
            for (AdListener listener : listeners) {
                if (listener != null && listener instanceof AdListener4) {
                    ((AdListener4) listener).notifyErrorInfo(result);
                }
            }
        }
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009272L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    public void notifyPause() {
        long currentTimeMillis =System.currentTimeMillis();
        if (this.primary != null) {
            this.primary.notifyPause();
        }

        if (listeners != null) {
            for (AdListener listener : listeners) {
                if (listener != null) {
                    listener.notifyPause();
                }
            }
        }
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009271L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    public void notifyLoad(AdPlatformInfo value) {
        long currentTimeMillis =System.currentTimeMillis();
        if (this.primary != null) {
            // For each target the order is notifyLoad (only when it is an AdListener4), then
            // reportDefaultError (for every non-null target). A plain AdListener therefore gets
            // only the second call.
            if (this.primary instanceof AdListener4) {
                ((AdListener4) this.primary).notifyLoad(value);
            }
            // Runs whatever the value holds, with no check of its platform id, so each notifyLoad
            // always triggers one reportDefaultError per target.
            this.primary.reportDefaultError();
        }

        if (listeners != null) {
            for (AdListener listener : listeners) {
                if (listener != null) {
                    if (listener instanceof AdListener4) {
                        ((AdListener4) listener).notifyLoad(value);
                    }
                    listener.reportDefaultError();
                }
            }
        }
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009272L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    public void notifyDestroy() {
        long currentTimeMillis =System.currentTimeMillis();
        if (this.primary != null) {
            this.primary.notifyDestroy();
        }

        if (listeners != null) {
            for (AdListener listener : listeners) {
                if (listener != null) {
                    listener.notifyDestroy();
                }
            }
        }
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009271L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    public void onAdClicked() {
        long currentTimeMillis =System.currentTimeMillis();
        if (this.primary != null) {
            this.primary.onAdClicked();
        }

        if (listeners != null) {
            for (AdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009271L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    public void onAdClosed() {
        long currentTimeMillis =System.currentTimeMillis();
        if (this.primary != null) {
            this.primary.onAdClosed();
        }

        if (listeners != null) {
            for (AdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009271L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    public void onAdFailed(String message) {
        long currentTimeMillis =System.currentTimeMillis();
        if (this.primary != null) {
            this.primary.onAdFailed(message);
        }

        if (listeners != null) {
            for (AdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdFailed(message);
                }
            }
        }
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009271L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    public void onAdLoaded() {
        long currentTimeMillis =System.currentTimeMillis();
        if (this.primary != null) {
            this.primary.onAdLoaded();
        }

        if (listeners != null) {
            for (AdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009271L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    public void onSkippedVideo() {
        long currentTimeMillis =System.currentTimeMillis();
        if (this.primary != null) {
            this.primary.onSkippedVideo();
        }

        if (listeners != null) {
            for (AdListener listener : listeners) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009271L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}}

    // The loaders' show, reward and video-end events go on like the others (the Kuaishou video loaders report them
    // as video started, rewarded and video finished; the draw, banner and express loaders their show as onAdShow;
    // Baidu's reward video its video end as onPlayCompleted, CSJ's full-screen video as onComplete; GDT's reward
    // video its show, reward and video end as onShow, onReward and onVideoComplete, its banner and express ads their
    // show as onAdExposure, CSJ's other full-screen video its video end as onVideoComplete)
    @Override
    public void onAdShowed() {
        // These three methods carry the actual fan-out without the timing check, and every alias
        // below ends in one of them.
        if (primary != null) primary.onAdShowed();
        if (listeners != null) for (AdListener listener : listeners) if (listener != null) listener.onAdShowed();
    }

    @Override
    public void onRewardFinish() {
        if (primary != null) primary.onRewardFinish();
        if (listeners != null) for (AdListener listener : listeners) if (listener != null) listener.onRewardFinish();
    }

    @Override
    public void onVideoFinish() {
        if (primary != null) primary.onVideoFinish();
        if (listeners != null) for (AdListener listener : listeners) if (listener != null) listener.onVideoFinish();
    }

    @Override
    public void onVideoStarted() {
        // A video start counts as a show. A loader that reports both a start and a show therefore
        // makes listeners see onAdShowed twice.
        onAdShowed();
    }

    @Override
    public void onAdShow() {
        onAdShowed();
    }

    @Override
    public void onAdRewarded() {
        // Reward aliases route to onRewardFinish, so listeners handle one reward callback
        // whichever loader reported it.
        onRewardFinish();
    }

    @Override
    public void onVideoFinished() {
        // Video-end aliases all converge on onVideoFinish, so listeners need to handle only that
        // one name.
        onVideoFinish();
    }

    @Override
    public void onPlayCompleted() {
        onVideoFinish();
    }

    @Override
    public void onComplete() {
        onVideoFinish();
    }

    @Override
    public void onShow() {
        onAdShowed();
    }

    @Override
    public void onAdExposure() {
        onAdShowed();
    }

    @Override
    public void onReward() {
        onRewardFinish();
    }

    @Override
    public void onVideoComplete() {
        onVideoFinish();
    }

}
