package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the crash-report SDK's CrashHelper (closed, not served). It keeps what the app hands it at
 * start (channel, device model, session and push ids, debug flag, crash-start callback); nothing is sent.
 */
public final class CrashHelper {

    /** Called by the crash SDK when a crash report starts; answers extra key/values for the report. */
    public interface CrashStartCallback {
        Map<String, String> onCrashStart(int buid, String appId, String appVersion, String uuid);
    }

    private static String channel;
    private static String appChannel;
    private static String model;
    private static String sid;
    private static String pushId;
    private static boolean debug;
    private static CrashStartCallback callback;

    private CrashHelper() {
    }

    public static void initCrashReport(Context context, String channel, String appChannel, String model,
                                       String sid, String pushId, boolean debug, CrashStartCallback callback) {
        CrashHelper.channel = channel;
        CrashHelper.appChannel = appChannel;
        CrashHelper.model = model;
        CrashHelper.sid = sid;
        CrashHelper.pushId = pushId;
        CrashHelper.debug = debug;
        CrashHelper.callback = callback;
    }
}
