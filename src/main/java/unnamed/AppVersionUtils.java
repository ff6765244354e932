/*
 * Reads the app's version name from the PackageManager once and caches it. The major, minor and
 * patch numbers come from splitting that name on a decoded separator, and a combined major-minor
 * key is built from the first two. Each value sits in a static field whose sentinel, -1 or null,
 * means it has not been computed yet.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionUtils {

    /**
     * Stays -1 when the version name has too few parts, so those calls split the name again every
     * time.
     */
    private static int x1_major_version = -1;
    private static int x2_minor_version = -1;
    private static int x3_patch_version = -1;
    private static String x4_version_key = null;
    private static String x5_version_name = null;

    /**
     * 主版本
     */
    private static int getMajorVersion(Context context) {
        if (x1_major_version == -1) {
            String versionName = getVersionName(context);
            String[] versionSplit = versionName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (versionSplit.length != 0) {
                // Integer.parseInt throws NumberFormatException if the part is not a plain
                // integer, and nothing here catches it.
                x1_major_version = Integer.parseInt(versionSplit[0]);
            }
        }

        return x1_major_version;
    }

    /**
     * 次版本
     */
    private static int getMinorVersion(Context context) {
        if (x2_minor_version == -1) {
            String versionName = getVersionName(context);
            String[] versionSplit = versionName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (versionSplit.length >= 2) {
                x2_minor_version = Integer.parseInt(versionSplit[1]);
            }
        }

        return x2_minor_version;
    }

    /**
     * 补丁号
     */
    public static int getPatchVersion(Context context) {
        if (x3_patch_version == -1) {
            String versionName = getVersionName(context);
            String[] versionSplit = versionName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (versionSplit.length >= 3) {
                x3_patch_version = Integer.parseInt(versionSplit[2]);
            }
        }

        return x3_patch_version;
    }

    // 获取主版本与次版本
    public static String getFullVersion(Context context) {
        // Built from the major and minor getters, so a missing part appears as -1 in the key. That
        // key is then cached and not recomputed.
        if (x4_version_key == null || x4_version_key.equals("")) {
            x4_version_key = getMajorVersion(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getMinorVersion(context);
        }
        return x4_version_key;
    }

    // 获取版本名
    public static String getVersionName(Context context) {
        if (AppVersionUtils.x5_version_name == null) {
            // 获取包管理器
            PackageManager manager = context.getPackageManager();
            try {
                // If the lookup fails, the field stays null and the next call retries it.
                AppVersionUtils.x5_version_name = manager.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Callers get an empty string instead of null when the name could not be read.
        return AppVersionUtils.x5_version_name == null ? "" : AppVersionUtils.x5_version_name;
    }

}
