package unnamed;

/** Playback events of a content request's video (PlayerEventLogger logs them). */
public interface Listener2 {
    void onStart();

    void onPlay();

    void onError(int code, String message);

    void onCompletion();

    void onPageClose();

    void onPause();
}
