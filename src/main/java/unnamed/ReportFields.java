/*
 * Builds the key/value fields attached to reported events by writing them into a caller's
 * EventReporter.EventBuilder and creates request ids. The three add methods are independent and
 * only add entries to the builder they receive, so callers may combine them in any order on one
 * builder. Values come from the given content or scene config, from SdkCore's app context and app
 * id, from Android build, package and display data, and from DeviceInfo2's Android id. Each public
 * method times its own body and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import java.util.UUID;

/**
 * 上报参数构建
 */
public final class ReportFields {
    /**
     * Throws on every call, including one made through reflection, so the class is used only
     * through its static methods.
     */
    private ReportFields() {
        throw new RuntimeException(ReportFields.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Copies nine routing and session fields of the content config into the builder through
     * chained puts. A null contentConfig throws NullPointerException at the first field read.
     */
    public static void addContentConfig(EventReporter.EventBuilder eventBuilder, ContentConfig contentConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        // The channel id is put as its String.valueOf form, so it is stored as text rather than as
        // a number.
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.contentPosId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.contentPosName)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.type)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.stgId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.platform)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.sourceId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(contentConfig.getChannelId()))
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.adPosId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.getSessionId());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015329L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds app, OS, device, network, package and screen fields. A failure reading package info or
     * the display is caught, and the method still goes on to add the remaining fields.
     */
    public static void addDeviceInfo(EventReporter.EventBuilder eventBuilder) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = SdkCore.getAppContext();
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getAppId());
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ModuleRegistry.getModule(AdPlugin.class).getReportValue());
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3001);
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String str = Build.VERSION.RELEASE;
        // A null or empty OS release is replaced by a fixed fallback value; otherwise the release
        // is trimmed.
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                TextUtils.isEmpty(str) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : str.trim());
        String str2 = Build.MODEL;
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                TextUtils.isEmpty(str2) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : str2.trim());
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkTypeHelper.describeNetworkType(context));
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3001);
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TRUE);
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportHelper.getBrand());
        // Looking up this app's own package can throw; the exception goes to
        // LogUtil.reportException and only the two version fields are left out.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
        // DisplayMetrics supplies the starting size, which stays in use below API 17 and whenever
        // the real-size lookup is not reached.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        try {
            Display defaultDisplay = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            // On API 17 and up, getRealSize replaces the metrics size. For example, metrics of
            // 1080x2160 may become a real size of 1080x2340, and the larger values are the ones
            // passed on.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                widthPixels = point.x;
                heightPixels = point.y;
            }
            // Rotation is passed along with both raw dimensions, and ReportHelper picks the value
            // stored under each of the two keys.
            eventBuilder.put(StringDecoder.decode(new byte[]{73, 88, 109, 71, 83, 68, 82, 84, 95, 102, 70, 92, 86, 64, 88}, new byte[]{}), ReportHelper.selectByMode2(rotation, widthPixels, heightPixels));
            eventBuilder.put(StringDecoder.decode(new byte[]{73, 88, 109, 71, 83, 68, 82, 84, 95, 102, 89, 80, 91, 83, 88, 66}, new byte[]{}), ReportHelper.selectByMode(rotation, widthPixels, heightPixels));
        } catch (Exception unused) {
            eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), widthPixels);
            eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), heightPixels);
        }
        String androidId = DeviceInfo2.getAndroidId(context);
        // The Android id is added only when it is non-empty, so the key is missing rather than
        // blank.
        if (!TextUtils.isEmpty(androidId)) {
            eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015329L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies six identifiers and the platform name of the scene config into the builder in one
     * chain.
     */
    public static void addSceneConfig(EventReporter.EventBuilder eventBuilder, SceneConfig sceneConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        eventBuilder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getId()).put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getSceneId()).put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getPlaceId()).put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getAdId()).put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getAdInsertId()).put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getPlatformName());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015329L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Android id, a random UUID, wall-clock millis and elapsed-realtime nanos are joined as
     * text and hashed by HashUtils.md5Hex. A null Android id joins as the text "null", and the
     * random and clock parts still make the ids differ.
     */
    public static String createRequestId() {
        long currentTimeMillis = System.currentTimeMillis();
        String stringMd5 = HashUtils.md5Hex(DeviceInfo2.getAndroidId(SdkCore.getAppContext()) + UUID.randomUUID() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204015329L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringMd5;
    }
}
