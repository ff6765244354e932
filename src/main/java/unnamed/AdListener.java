package unnamed;

/** Events of one ad loader (load, show, click, close, reward, video) that the loader reports to its chain; every event is optional. */
public interface AdListener {
    default void notifyDestroy() {
    }

    default void notifyImpression() {
    }

    default void notifyPause() {
    }

    default void notifyResume() {
    }

    default void reportDefaultError() {
    }

    default void onAdClicked() {
    }

    default void onAdClosed() {
    }

    default void onAdCountdownEnding() {
    }

    default void onAdFailed(String message) {
    }

    default void onAdLoaded() {
    }

    default void onAdShowed() {
    }

    default void onSkippedVideo() {
    }

    default void onVideoFinished() {
    }

    default void onVideoStarted() {
    }

    default void beforeAdClosed() {
    }

    default void onAdClose() {
    }

    default void onAdClosing() {
    }

    default void onAdExposure() {
    }

    default void onAdRewarded() {
    }

    default void onAdShow() {
    }

    default void onAdShowFailed() {
    }

    default void onClose() {
    }

    default void onCloseStarted() {
    }

    default void onComplete() {
    }

    default void onPlayCompleted() {
    }

    default void onReward() {
    }

    default void onRewardFinish() {
    }

    default void onShow() {
    }

    default void onVideoComplete() {
    }

    default void onVideoFinish() {
    }

    // The ad template views hand their data to the holder set with setListener
    default void setScale(float scale) {
    }

    default void onBindData(NativeAdBase<?> ad) {
    }
}
