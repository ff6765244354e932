/*
 * Static helpers that wrap PackageManager, Context and Intent calls to look up installed apps
 * (icons, labels, versions, install time, launch intents), start activities, build file-view
 * intents and find the current process name. Each method records System.currentTimeMillis on
 * entry, and on every exit prints the elapsed cost only when it exceeds a fixed threshold, so
 * timing never changes a return value. Launch helpers such as openPathUri, openOwnPackageUri,
 * startActionActivity and openFile send their start through startActivitySafely, which turns a
 * thrown start failure into false. The only shared state is cachedInstallTime, which
 * getFirstInstallTime fills lazily. getProcessName tries several sources in turn and can end in
 * getReflectiveString.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序相关的工具方法
 */

public class AppUtils2 {

    /**
     * Holds the first install time in epoch milliseconds; 0 means not yet loaded. A failed lookup
     * leaves it at 0, so the next call queries PackageManager again. Access is not synchronized.
     */
    private static long cachedInstallTime;



    public static String getExternalStoragePath() {
        // Every method follows this timing pattern: each return path computes now minus this start
        // time and prints it with a StringDecoder.decode suffix only when it exceeds the constant
        // threshold.
        long time = System.currentTimeMillis();
        // The state string is compared, ignoring case, with a StringDecoder.decode value; only a
        // match yields the directory path, and any other state returns null, so callers must
        // handle null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String str = Environment.getExternalStorageDirectory().toString();
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the icon PackageManager reports for the given activity. It returns null for a null
     * argument, for any Exception from the lookup (printed), or for an OutOfMemoryError, which is
     * swallowed silently.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName activityName) {
        long time = System.currentTimeMillis();
        if (context == null || activityName == null) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            Drawable icon = context.getPackageManager().getActivityIcon(activityName);
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ignore) {

        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 尝试启动某个 {@link Activity}
     * 避免某些无法处理时会抛异常闪退的问题
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long time = System.currentTimeMillis();
        try {
            // Any Exception from startActivity is printed and gives false. This includes the case
            // where no activity matches, and a null context, which fails with a
            // NullPointerException. Errors other than Exceptions still propagate.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 以新任务方式启动固定 action 的 Activity
     */
    public static void startNewTaskAction(Context context) {
        long time = System.currentTimeMillis();
        // The action string comes from StringDecoder.decode. NEW_TASK is added so the call also
        // works from a non-Activity context. Unlike startActionActivity, this method does not
        // catch start failures, so they propagate to the caller.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查是否有应用程序能处理固定的 Uri
     */
    public static boolean hasUriHandler(Context context) {
        long time = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // resolveActivity returns null when no activity matches the action and URI. The method
        // only reports whether a handler exists and starts nothing.
        boolean result = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri).resolveActivity(context.getPackageManager()) != null;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 已有权限时打开对应页面，否则在 Activity 中请求权限
     */
    public static void ensurePermission(Context context) {
        long time = System.currentTimeMillis();
        // If the permission is already granted, the activity is started with NEW_TASK. Otherwise a
        // request is made only when the context is an Activity; any other context returns without
        // doing anything.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (context instanceof Activity) {
                // 0x3E9 is request code 1001, which the Activity receives in its permission-result
                // callback to match this request.
                ActivityCompat.requestPermissions((Activity) context, new String[]{}, 0x3E9);
            }
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取当前进程的名字
     */
    public static String getProcessName(Context context) {
        long time = System.currentTimeMillis();
        // On API 28 and above, Application.getProcessName is the first source; a null or empty
        // name falls through to the file read below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long cost = System.currentTimeMillis() - time;
                if (cost > 1716204010062L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }

        try {
            // Second source: the first line of a file whose path is two StringDecoder.decode
            // pieces around this process's pid, trimmed. A missing file, or a null first line that
            // throws on trim, is caught, and the method moves on to ActivityManager.
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            String processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                long cost = System.currentTimeMillis() - time;
                if (cost > 1716204010062L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        // Third source: the ActivityManager service, fetched under a name from
        // StringDecoder.decode, supplies the running-process list, and the entry whose pid matches
        // ours gives the name.
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = manager.getRunningAppProcesses();
        // When the list is non-null, the method returns inside this branch, either the matching
        // name or null. getReflectiveString is reached only when getRunningAppProcesses returns
        // null.
        if (appProcessInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : appProcessInfoList) {
                if (processInfo.pid == pid) {
                    String processName = processInfo.processName;
                    long cost = System.currentTimeMillis() - time;
                    if (cost > 1716204010062L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return processName;
                }
            }
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        String result = getReflectiveString();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the icon resource id from the package's ApplicationInfo. It returns 0 for null
     * arguments, for a failed lookup (printed) or for an OutOfMemoryError.
     */
    public static int getAppIconResId(Context context, String packageName) {
        long time = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        try {
            int result = context.getPackageManager().getApplicationInfo(packageName, 0).icon;
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ignore) {

        }

        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    public static boolean launchApp(Context context, String packageName) {
        long time = System.currentTimeMillis();
        try {
            // Returns true once startActivity returns without throwing. Any Exception from the
            // lookup or the start is printed and gives false. The launch intent is used exactly as
            // PackageManager returns it, with no flags added here.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 判断某个应用是否安装了
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long time = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is not known to PackageManager. That
            // exception is swallowed, leaving packageInfo null, so presence reduces to a non-null
            // check.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception ignore) {

        }
        boolean result = packageInfo != null;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断某个 {@link ComponentName} 意图是否可执行
     */
    public static boolean isActivityResolvable(Context context, ComponentName activityName) {
        long time = System.currentTimeMillis();
        if (context == null || activityName == null) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // The intent carries only the component, making it explicit. queryIntentActivities
            // returns the activities matching it, and a non-empty list means the component exists
            // and can be started. Exceptions are printed and give false.
            Intent intent = new Intent();
            intent.setComponent(activityName);
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            if (list != null && !list.isEmpty()) {
                long cost = System.currentTimeMillis() - time;
                if (cost > 1716204010062L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 获取应用程序第一次安装的时间
     */
    public static long getFirstInstallTime(Context context) {
        long time = System.currentTimeMillis();
        // A cache hit returns without touching context, so context is used only on the first
        // successful load.
        if (cachedInstallTime != 0) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedInstallTime;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            // Logs both the first install time and the last update time through
            // LogHelper.debugChunked, with a tag and text pieces from StringDecoder.decode, before
            // caching only the first.
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);
            cachedInstallTime = firstInstallTime;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the lookup threw, cachedInstallTime is still 0, so 0 is returned.
        long result = cachedInstallTime;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取所有非系统应用程序的包名
     */
    public static List<String> getNonSystemPackages(Context context) {
        long time = System.currentTimeMillis();
        // A null context returns null rather than an empty list.
        if (context == null) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageList = pm.getInstalledPackages(0);
        List<String> result = new ArrayList<>();
        for (PackageInfo packageInfo : packageList) {
            // Tests the FLAG_SYSTEM bit. With flags = FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP, the
            // mask yields FLAG_SYSTEM and the package is skipped, so updated system apps are also
            // excluded. With flags lacking that bit, the mask yields 0 and the package name is
            // kept.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                result.add(packageInfo.packageName);
            }
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取某个应用程序的名称
     */
    public static String getAppLabel(Context context, ApplicationInfo appInfo) {
        long time = System.currentTimeMillis();
        if (context == null || appInfo == null) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // A null label is mapped to the empty string, the same value returned for null arguments.
        CharSequence sequence = appInfo.loadLabel(context.getPackageManager());
        String result = sequence != null ? sequence.toString() : "";
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取某个应用程序的启动意图
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long time = System.currentTimeMillis();
        if (packageName == null || context == null) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Note the argument order: package name first. The result is null for null arguments, or
        // whatever PackageManager returns; lookup exceptions are not caught here.
        Intent result = context.getPackageManager().getLaunchIntentForPackage(packageName);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取某个应用程序的图标
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long time = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // Resolves ApplicationInfo by package name, then loads its icon. A failed lookup is
            // printed and returns null, and an OutOfMemoryError while loading is swallowed and
            // also returns null.
            Drawable icon = packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        catch (OutOfMemoryError ignore) {

        }

        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 以新任务方式安全地启动固定 action 的 Activity
     */
    public static void startActionActivity(Context context) {
        long time = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setFlags replaces any flags rather than adding to them. The boolean from
        // startActivitySafely is discarded, so a failed start shows only as a printed stack trace.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getReflectiveString() {
        long time = System.currentTimeMillis();
        String result = null;
        try {
            // Loads a class, by a name from StringDecoder.decode, through Application's class
            // loader without initializing it. It then takes a declared no-argument method, also
            // named by StringDecoder.decode, makes it accessible and invokes it statically with a
            // null receiver. A non-String result or any Throwable leaves null.
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method targetMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            targetMethod.setAccessible(true);

            Object object = targetMethod.invoke(null);
            if (object instanceof String) {
                result = (String) object;
            }

        } catch (Throwable ignore) {

        }

        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 用本应用包名拼出的 Uri 启动页面，无法处理时换用第二个 Uri
     */
    public static void openOwnPackageUri(Context context) {
        long time = System.currentTimeMillis();
        // The first URI is a StringDecoder.decode prefix followed by this app's package name.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each candidate is checked with resolveActivity before starting. If the first URI has no
        // handler, a second prefix with the same package name is tried, and if neither resolves,
        // nothing is started.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {

            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取某个应用程序的版本名
     */
    public static String getVersionName(Context context, String packageName) {
        long time = System.currentTimeMillis();
        String result;
        try {
            // Only an exception maps to the empty string; a package without a declared versionName
            // can still give null here.
            result = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }

        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 用给定的 Uri 启动 Activity
     */
    public static boolean openUri(Context context, String uri) {
        long time = System.currentTimeMillis();
        if (uri == null) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Uri realUri = Uri.parse(uri);
        if (realUri != null) {
            // The action comes from StringDecoder.decode. NEW_TASK allows starting from a
            // non-Activity context, and a thrown start failure is printed and reported as false.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), realUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                long cost = System.currentTimeMillis() - time;
                if (cost > 1716204010062L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 加载ApplicationInfo里面图标信息
     */
    public static Drawable loadAppIcon(Context context, ApplicationInfo info) {
        long time = System.currentTimeMillis();
        if (context == null || info == null) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // No try block here, so an exception or error while loading the icon reaches the caller.
        // Null arguments return null.
        Drawable drawable = info.loadIcon(context.getPackageManager());
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /**
     * 获取某个应用程序的版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        long time = System.currentTimeMillis();
        int result = 0;
        try {
            // Reads the int versionCode field. A failed lookup is printed and returns 0, the same
            // value as a declared code of 0.
            result = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 构造带文件 Uri 和类型的意图
     */
    public static Intent buildFileIntent(Context context, File file) {
        long time = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving activity read a content URI produced
        // by FileProvider below.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // file must be non-null, because exists() is called on it. A null context or a missing or
        // non-regular file returns the intent with flags but no data or type.
        if (context != null && file.exists() && file.isFile()) {

            int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            Uri data;

            // A content URI is used only when both the target SDK and the device are at least N
            // (24). For example, target 23 on an API 30 device falls back to a file URI. The
            // authority is the package name plus a StringDecoder.decode suffix, and getUriForFile
            // throws if no matching provider is configured.
            if (targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                data = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
            } else {

                data = Uri.fromFile(file);
            }

            // The MIME type comes from StringDecoder.decode.
            intent.setDataAndType(data, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - time;
            if (cost > 1716204010062L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intent;
        }

        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;

    }

    /**
     * 用给定路径拼出的 Uri 启动页面，无法处理时换用第二个 Uri
     */
    public static void openPathUri(Context context, String path) {
        long time = System.currentTimeMillis();
        // Same two-step resolve-then-start flow as openOwnPackageUri, but the given path is
        // appended to each prefix. A null path is concatenated as the text "null".
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + path);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {

            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + path));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取某个应用程序的名称
     */
    public static String getAppName(Context context, String packageName) {
        long time = System.currentTimeMillis();
        String result;
        try {
            PackageManager packageManager = context.getPackageManager();
            // A failed lookup is printed and returns the empty string. Unlike getAppLabel, this
            // method takes a package name rather than an ApplicationInfo.
            result = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }

        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean openFile(Context context, File file) {
        long time = System.currentTimeMillis();
        boolean result;
        // buildFileIntent always sets NEW_TASK, which is what allows the start below to use the
        // application context instead of the caller's.
        Intent intent = buildFileIntent(context, file);

        // context must be non-null because getApplicationContext is called on it. The result is
        // false only when startActivity throws, for example when no activity handles the intent.
        result = startActivitySafely(context.getApplicationContext(), intent);

        long cost = System.currentTimeMillis() - time;
        if (cost > 1716204010062L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
