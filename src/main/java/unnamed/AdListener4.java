package unnamed;

/**
 * The listener a loader is built with: the same events as {@link AdListener}, and the chain's events, platform
 * errors and load results.
 */
public interface AdListener4 extends AdListener {
    default void notifyEvent(AdEvent event) {
    }

    default void notifyErrorInfo(AdPlatformInfo info) {
    }

    default void notifyLoad(AdPlatformInfo info) {
    }

    /** The show parameters (the container's callback) its owner gives a feed ad it shows; a listener without them answers null. */
    default AdCallback getShowParams() {
        return null;
    }

    // The app's launcher module registers under this interface (ClassRegistry: AdLauncher): start the ad SDK, load ads.
    default void initSdk(android.content.Context context) {
    }

    default void loadAd(android.content.Context context) {
    }
}
