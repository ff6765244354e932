/*
 * Finds the installed APK file of the running app through the Context's ApplicationInfo.sourceDir
 * and hands that file to ChannelReader2, which returns either a ChannelInfo or a key/value map.
 * getApkPath is the shared first step; getChannelInfo and getChannelMap turn a null or empty path
 * into a null result instead of calling the reader. getChannelOrDefault and getChannel build on
 * getChannelInfo, and getMapValue builds on getChannelMap. The class keeps no state, so each call
 * finds the path and reads the file again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

/**
 * APK channels read util
 */
public final class ApkChannels {

    private ApkChannels() {
    }

    /**
     * Returns null without touching the reader when no APK path can be found; otherwise the result
     * is whatever ChannelReader2.readChannelInfo returns for that file, which may itself be null.
     */
    @Nullable
    public static ChannelInfo getChannelInfo(@NonNull Context context) {
        long time = System.currentTimeMillis();

        String apkPath = getApkPath(context);
        ChannelInfo result;
        if (TextUtils.isEmpty(apkPath)) {
            result = null;
            long l = System.currentTimeMillis() - time;
            if (l > 1716204012138L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // The File is built from sourceDir, the path of the base APK the app was installed from.
        result = ChannelReader2.readChannelInfo(new File(apkPath));
        long l = System.currentTimeMillis() - time;
        if (l > 1716204012138L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Any Throwable thrown while reading the ApplicationInfo is swallowed and gives null, so
     * callers see only null or a path and must treat both null and an empty string as missing, as
     * TextUtils.isEmpty does.
     */
    @Nullable
    private static String getApkPath(@NonNull Context context) {
        long time = System.currentTimeMillis();
        String result = null;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                result = null;
                long l = System.currentTimeMillis() - time;
                if (l > 1716204012138L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            // sourceDir is returned as it stands, which may be null or empty; the public callers
            // check for both.
            result = appInfo.sourceDir;
        } catch (Throwable e) {
        }
        long l = System.currentTimeMillis() - time;
        if (l > 1716204012138L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Works the same way as getChannelInfo but asks the reader for a map of all values; null means
     * no APK path was found or the reader returned null.
     */
    @Nullable
    public static Map<String, String> getChannelMap(@NonNull Context context) {
        long time = System.currentTimeMillis();
        Map<String, String> result;
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            result = null;
            long l = System.currentTimeMillis() - time;
            if (l > 1716204012138L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        result = ChannelReader2.readChannelMap(new File(apkPath));
        long l = System.currentTimeMillis() - time;
        if (l > 1716204012138L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The default is used only when getChannelInfo returns null, so a ChannelInfo whose getChannel
     * returns null still gives null even with a non-null default.
     */
    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String defaultValue) {
        long time = System.currentTimeMillis();
        String result;
        ChannelInfo info = getChannelInfo(context);
        if (info == null) {
            result = defaultValue;
            long l = System.currentTimeMillis() - time;
            if (l > 1716204012138L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // No fallback here: the channel value is returned as it is.
        result = info.getChannel();
        long l = System.currentTimeMillis() - time;
        if (l > 1716204012138L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes null as the default despite the parameter's NonNull mark, so a missing APK path or
     * missing info both yield null.
     */
    @Nullable
    public static String getChannel(@NonNull Context context) {

        long time = System.currentTimeMillis();
        String result = getChannelOrDefault(context, null);
        long l = System.currentTimeMillis() - time;
        if (l > 1716204012138L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A null map and a map without the key both give null, so callers cannot tell them apart; each
     * call rereads the whole map from the APK.
     */
    @Nullable
    public static String getMapValue(@NonNull Context context, @NonNull String key) {
        long time = System.currentTimeMillis();
        Map<String, String> map = getChannelMap(context);
        String result;
        if (map == null) {
            result = null;
            long l = System.currentTimeMillis() - time;
            if (l > 1716204012138L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        result = map.get(key);
        long l = System.currentTimeMillis() - time;
        if (l > 1716204012138L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
