package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the crash-report SDK's CrashHelper (closed, not served). It takes what the app hands it at
 * start (channel, device model, session and push ids, debug flag, crash-start callback) and keeps none of it;
 * nothing is sent.
 */
public final class CrashHelper {

    /** Called by the crash SDK when a crash report starts; answers extra key/values for the report. */
    public interface CrashStartCallback {
        Map<String, String> onCrashStart(int buid, String appId, String appVersion, String uuid);
    }

    private CrashHelper() {
    }

    public static void initCrashReport(Context context, String channel, String appChannel, String model,
                                       String sid, String pushId, boolean debug, CrashStartCallback callback) {
    }
}
