package unnamed;

import android.util.Log;

import androidx.annotation.Nullable;

/**
 * A log output registered with {@link CallbackRegistry}: writes each message it lets through
 * ({@link #onCallback}) to the Android log under its settings' tag.
 */
public abstract class Callback3 {

    private final RequestConfigBuilder config;

    public Callback3(RequestConfigBuilder config) {
        this.config = config;
    }

    /** Whether a message of this log level (android.util.Log priority) is written. */
    public abstract boolean onCallback(int level, @Nullable String message);

    public void log(int level, String message) {
        Log.println(level, config.getTag(), message);
    }
}
