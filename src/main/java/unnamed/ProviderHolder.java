package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Sends the app's stats events through the channel a report names (the tracking of SdkCore). */
public final class ProviderHolder {
    private static final ProviderHolder INSTANCE = new ProviderHolder();

    private ProviderHolder() {
    }

    public static ProviderHolder getInstance() {
        return INSTANCE;
    }

    public void sendStats(Context context, String channel, JSONObject payload) {
        SdkCore.trackEvent(channel, payload);
    }
}
