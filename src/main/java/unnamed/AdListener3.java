/*
 * Every method is a default no-op, so an implementation overrides only the events it cares about.
 * Because no method is abstract, an empty implementation compiles and ignores every event.
 */
package unnamed;

/** Events of an ad position as its chain reports them (with the platform info where there is one); every event is optional. */
public interface AdListener3 {
    default void onAdClicked() {
    }

    default void onAdClosed() {
    }

    default void onAdError(AdPlatformInfo info) {
    }

    default void onAdExposed() {
    }

    default void onAdFailed(String message) {
    }

    default void onAdHidden() {
    }

    /**
     * Overloaded with the platform-info form below. The chain calls one form or the other, so an
     * implementation that wants every load result must override both.
     */
    default void onAdLoaded() {
    }

    default void onAdLoaded(AdPlatformInfo info) {
    }

    default void onAdReady() {
    }

    default void onAdShown() {
    }

    default void onLoadFailed(AdPlatformInfo info) {
    }

    default void onReport(AdPlatformInfo info) {
    }

    default void onRewardFailed(AdPlatformInfo info) {
    }

    default void onShowError(AdPlatformInfo info) {
    }

    default void onSkippedVideo() {
    }

    default void onRewardFinish() {
    }

    default void onAdShowFailed() {
    }

    default void onVideoFinish() {
    }

    default void onAdPlatformChanged(AdPlatformInfo info) {
    }

    default void onStimulateSuccess() {
    }

    default void onAdShowed() {
    }

    default void onAdPlatformShowed(AdPlatformInfo info) {
    }

    /**
     * Overloaded with onAdEvent(AdPlatformInfo). A call passing a bare null literal matches both
     * and does not compile, so a caller must cast or pass a typed variable.
     */
    default void onAdEvent(AdEvent event) {
    }

    default void onAdPrepared() {
    }

    default void onAdWarning(AdPlatformInfo warning) {
    }

    default void onAdEvent(AdPlatformInfo info) {
    }

    default void onAdRequested(AdPlatformInfo info) {
    }

    default void onAdFinished() {
    }

    default void onAdShowStart(AdEvent event) {
    }

    default void onAdClosing() {
    }
}
