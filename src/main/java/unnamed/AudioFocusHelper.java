/*
 * Pauses and resumes a BaseVideoView as the system grants or takes away audio focus. requestFocus
 * asks for permanent focus on the music stream and records either the grant or a denial.
 * onAudioFocusChange drops repeated values, then posts the change to the main looper. There,
 * applyFocusChange pauses playback on loss and restarts it on gain only if this helper paused it
 * or focus was denied. abandonFocus clears both the state and the denial and hands focus back. The
 * view is held weakly, so a discarded view is never resumed.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.syvetor.drama.play.inner.BaseVideoView;

import java.lang.ref.WeakReference;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Weak so this helper does not keep the view alive; once it is cleared, posted changes are
     * ignored.
     */
    private WeakReference<BaseVideoView> videoViewRef;

    private Handler handler = new Handler(Looper.getMainLooper());

    private AudioManager audioManager;

    private boolean focusDenied = false;

    private boolean pausedByFocusLoss = false;

    private int focusState = AudioManager.AUDIOFOCUS_NONE;

    public AudioFocusHelper(@NonNull BaseVideoView videoView) {
        this.videoViewRef = new WeakReference<>(videoView);
        this.audioManager = (AudioManager) videoView.getContext().getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        // focusState is updated here on the callback thread before the posted task runs, so a
        // second identical callback is dropped even if the first has not been applied yet.
        if (focusState == focusChange) {
            return;
        }
        // The handler is bound to the main looper, so pause, start and setVolume always run on the
        // main thread whatever thread delivers the callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dispatchFocusChange(AudioFocusHelper.this, focusChange);
            }
        });
        focusState = focusChange;
    }

    public static void dispatchFocusChange(AudioFocusHelper audioFocusHelper, int focusChange) {
        audioFocusHelper.applyFocusChange(focusChange);
    }

    private void applyFocusChange(int focusChange) {
        BaseVideoView videoView = videoViewRef.get();
        if (videoView == null) {
            return;
        }
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (videoView.isPlaying()) {
                    // Set only when the video was actually playing, so a later gain does not start
                    // a video the user had paused.
                    pausedByFocusLoss = true;
                    videoView.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                // Playback restarts only if a request was denied or a loss paused it; both flags
                // are then cleared so the restart happens once.
                if (focusDenied || pausedByFocusLoss) {
                    videoView.start();
                    focusDenied = false;
                    pausedByFocusLoss = false;
                }
                // Full volume is restored on gain unless the view is muted.
                if (!videoView.isMute()) {
                    videoView.setVolume(1.0f, 1.0f);
                }
                break;
            default:
                break;
        }
    }

    public void requestFocus() {
        // Only a held permanent gain skips the request; a transient gain stored by the callback
        // still leads to a new request.
        if (focusState == AudioManager.AUDIOFOCUS_GAIN) {
            return;
        }
        if (audioManager == null) {
            return;
        }
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result) {
            focusState = AudioManager.AUDIOFOCUS_GAIN;
        } else {
            // focusState is left unchanged, so a later GAIN callback passes the duplicate check
            // and the flag makes it start playback.
            focusDenied = true;
        }
    }

    public void abandonFocus() {
        if (audioManager == null) {
            return;
        }
        focusDenied = false;
        // Resetting to NONE lets the next requestFocus call ask the system again.
        focusState = AudioManager.AUDIOFOCUS_NONE;
        audioManager.abandonAudioFocus(this);
    }

}
