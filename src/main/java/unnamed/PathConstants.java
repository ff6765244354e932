/*
 * Builds the app's storage names and paths. File, directory and top-level names are decoded once
 * by StringDecoder.decode when each interface initializes, and then stay fixed as implicitly
 * static final constants. StorageDirs instead keeps mutable static paths, each made by joining a
 * parent path, the separator and a decoded segment, starting from the external storage root.
 * refreshStorageDirs may later move the whole tree under an app-specific Documents directory, so
 * readers should call it with a Context before using the paths.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

/**
 * File path और dir path से संबंधित कॉन्स्टेंट
 */
public interface PathConstants {

    /**
     * 本地儲存相關————一級目錄
     */
    String baseDirName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Like baseDirName, each top-level name is fixed when the interface initializes, and separator
     * is copied from PathConstants2.constantSecond at that same time.
     */
    String dataDirName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String cacheDirName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String logDirName = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 分隔符
     */
    String separator = PathConstants2.constantSecond;

    /**
     * 本地儲存相關————文件名稱
     */
    interface FileNameConstants {
        /**
         * Each file name is decoded when FileNameConstants is first touched; that alone does not
         * initialize StorageDirs or compute any of its paths.
         */
        String fileName01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName03 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String fileName04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName09 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String fileName10 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String fileName11 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String fileName12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName13 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String fileName14 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String fileName15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName17 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String fileName18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName21 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String fileName22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName24 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String fileName25 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String fileName26 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String fileName27 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String fileName28 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String fileName29 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName30 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 本地儲存相關————二級目錄
     */
    interface DirNameConstants {
        /**
         * Directory names follow the same rule: they are decoded once on first use of
         * DirNameConstants and never reassigned.
         */
        String dirName01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName03 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String dirName04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName05 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String dirName06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String dirName09 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String dirName10 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String dirName11 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String dirName12 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * 存儲設備目錄
     */
    class StorageDirs {
        /**
         * 根目錄
         */
        public static String rootPath = Environment.getExternalStorageDirectory().getPath();

        /**
         * 應用創建的目錄
         */
        public static String appDirPath = rootPath + separator + StringDecoder.decode(new byte[]{},
                new byte[]{});

        /**
         * 應用創建的 數據 目錄
         */
        public static String dataPath = appDirPath + separator + StringDecoder.decode(new byte[]{},
                new byte[]{});

        /**
         * 應用創建的專屬目錄
         */
        public static String packagePath = appDirPath + separator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[]{},
                new byte[]{});

        /**
         * 應用創建的 緩存 目錄
         */
        public static String cachePath = appDirPath + separator + StringDecoder.decode(new byte[]{},
                new byte[]{});


        /**
         * Reassigns rootPath and every path derived from it when the app lacks all-files access.
         * The derived paths must be rebuilt here because their initializers joined the old
         * rootPath once and do not follow later changes. Each call starts again from the new root
         * rather than appending to the current values, so repeated calls give the same paths.
         */
        @TargetApi(30)
        public static void refreshStorageDirs(Context context) {
            long timeBefore = System.currentTimeMillis();

            // Both the app's target SDK and the device's SDK must be at least R (API 30). For
            // example, an app targeting 29 on an Android 11 device keeps the external root. The
            // SDK_INT test comes before isExternalStorageManager, which exists only from API 30,
            // so older devices never reach that call.
            int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            /**
             * 未取得所有檔案存取權限時（Android 11 以上），改用應用專屬的 Documents 目錄
             */
            if (targetSdkVersion >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {

                // The new root is the absolute path of the Documents-type directory returned by
                // FileUtils4.getAppFilesDir.
                StorageDirs.rootPath = FileUtils4.getAppFilesDir(context, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                // Rebuilt in the same order as the static initializers, because dataPath,
                // packagePath and cachePath all extend appDirPath.
                StorageDirs.appDirPath = StorageDirs.rootPath + separator + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StorageDirs.dataPath = StorageDirs.appDirPath + separator + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                // The package name is joined directly to the decoded suffix with no separator,
                // matching the field initializer.
                StorageDirs.packagePath = StorageDirs.appDirPath + separator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StorageDirs.cachePath = StorageDirs.appDirPath + separator + StringDecoder.decode(new byte[]{}, new byte[]{});

            }

            long timeAfter = System.currentTimeMillis();
            long timeSpent = timeAfter - timeBefore;
            // The elapsed wall-clock milliseconds are printed only when they exceed this threshold
            // constant; otherwise the measurement has no effect.
            if (timeSpent > 1716204010022L) {
                System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
