package unnamed;

/** An {@link AdListener} that also takes the chain's events, platform errors and load results. */
public interface AdEventListener extends AdListener {
    default void notifyEvent(AdEvent event) {
    }

    default void notifyErrorInfo(AdPlatformInfo info) {
    }

    default void notifyLoad(AdPlatformInfo info) {
    }
}
