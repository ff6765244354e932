/*
 * An abstract base in which every callback does nothing, so a screen's subclass overrides only the
 * events it needs, and an event without an override is dropped silently. Several names cover one
 * kind of event (onAdClicked, onClick, onClicked; onAdClosed, onClose). Which of them fires
 * depends on the code that calls it, so overriding only one name may miss the report.
 */
package unnamed;

/**
 * What a screen hears back about its ad request (loaded, shown, clicked, closed, reward, failures).
 * Every event is optional: a screen overrides the ones it needs.
 */
public abstract class AdListener2 {
    public void onAdCached() {
    }

    public void onAdCleared() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdDismissed() {
    }

    /**
     * Overloaded by argument type: a report with an AuthError and one with a String call different
     * methods, so overriding one does not catch the other.
     */
    public void onAdError(AuthError error) {
    }

    public void onAdError(String message) {
    }

    public void onAdEvent(AuthError error) {
    }

    public void onAdExpired() {
    }

    public void onAdExposed() {
    }

    /**
     * The same split applies here: onAdFailed(String) and onAdFailed(AuthError) are separate
     * overrides.
     */
    public void onAdFailed(String message) {
    }

    public void onAdFailed(AuthError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdPaused() {
    }

    public void onAdReady() {
    }

    public void onAdResumed() {
    }

    public void onAdShow() {
    }

    public void onAdShowFailed() {
    }

    public void onAdShowFailed(AuthError error) {
    }

    public void onAdShowed() {
    }

    public void onAdStart() {
    }

    public void onAdStarted() {
    }

    public void onAdStopped() {
    }

    public void onClick() {
    }

    public void onClose() {
    }

    public void onDismiss() {
    }

    public void onDownload() {
    }

    public void onError(AuthError error) {
    }

    public void onReady() {
    }

    public void onRewardFinish() {
    }

    public void onSkippedVideo() {
    }

    public void onStimulateSuccess() {
    }

    public void onVideoFinish() {
    }

    public void onAdClosing() {
    }

    public void onAdPrepared() {
    }

    public void onAdRequested(AuthError error) {
    }

    public void onAdShowStart() {
    }

    public void onVideoFinished() {
    }

    public void onClicked() {
    }

    public void onCompleted() {
    }

    /**
     * The String form sits beside onError(AuthError). A subclass that wants every error override
     * both, as well as the onAdError and onFailed variants.
     */
    public void onError(String message) {
    }

    public void onExpired() {
    }

    public void onFailed(String message) {
    }

    public void onLoaded() {
    }

    public void onRefresh() {
    }

    public void onVisible() {
    }
}
