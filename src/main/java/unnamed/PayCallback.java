package unnamed;

import android.util.Pair;

/** Hears a WeChat Pay result: (code, message), codes as in {@link PayEvent}. */
public interface PayCallback {
    void onResult(Pair<Integer, String> result);
}
