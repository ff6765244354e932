/*
 * Static helpers for the calling context that work through the Android package manager, activity
 * manager and notification manager. The package lookups (version, label, icon, install check,
 * archive check) catch their own exceptions and return a fallback value (empty string, 0, null or
 * false) instead of throwing. The task and process queries compare entries from the activity
 * manager with the caller's package name or process name. The notification helper posts a
 * high-priority notification, then cancels it from a background thread after a short delay. The
 * methods share no state, so they can be called in any order.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 应用App 相关操作
 */
public class AppUtils4 {
    

    /**
     * Get app version name.
     *
     */
    public static String getVersionName(final Context context, final String packageName) {
        // Stays empty when the package lookup throws, for example because the package is not
        // installed, so callers get "" instead of an exception.
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Launch the apk.
     *
     * @param packageName 包名
     */
    public static boolean launchApp(Context context, final String packageName) {
        // Becomes true only after startActivity returns; any exception from the lookup or the
        // start leaves it false.
        boolean flag = false;
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public static boolean isPackageInstalled(final Context context, final String packageName){
        // A null context or a null or empty package name returns false without querying the
        // package manager.
        if(null == context || TextUtils.isEmpty(packageName)){
            return false;
        }
        PackageInfo packageInfo = null;
        try{
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        }catch (Exception e){
            
        }
        // A failed lookup leaves packageInfo null, so an unknown package reports false instead of
        // throwing.
        return null != packageInfo;
    }

    public static int getVersionCode(final Context context, final String packageName) {
        // Falls back to 0 when the lookup throws.
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    // 判断是否有效
    public static Boolean isArchivePackageValid(final Context context, final String apkPath) {
        // The archive counts as valid only if the package manager parses it and returns a
        // non-empty package name; a null result or any exception keeps this empty, and the method
        // returns false.
        String packageName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                packageName = appInfo.packageName;
            }
        } catch (Exception e) {
        }
        return !TextUtils.isEmpty(packageName);
    }

    /* 获取应用图标*/
    public static Drawable getAppIcon(Context context, String pkgName) {
        // Returns null for a null context or an empty name, and also when the package cannot be
        // found, because the catch below leaves drawable null.
        if (null == context || TextUtils.isEmpty(pkgName)) {
            return null;
        }
        Drawable drawable = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
            drawable = applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
        }
        return drawable;
    }

    public static String getAppLabel(Context context, String pkgName) {
        // Stays null when the lookup or the label loading throws.
        String appLabel = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
            appLabel = applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {
        }
        return appLabel;
    }

    // 获取最上层的Activity名
    public static String getTopActivityClassName(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first 10 running tasks are inspected.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(10);
        String packageName = context.getPackageName();

        if (null != runningTasks && !runningTasks.isEmpty()) {
            // ret defaults to 0, so if no task belongs to this package, the method returns the
            // first task's top activity, which may belong to another app.
            int ret = 0;
            for (int i = 0, size = runningTasks.size(); i < size; ++i) {
                ActivityManager.RunningTaskInfo info = runningTasks.get(i);
                // A task matches when either its top activity or its base activity is in this
                // package.
                if ((info.topActivity.getPackageName().equals(packageName))
                        || (info.baseActivity.getPackageName().equals(packageName))) {
                    ret = i;
                    break;
                }
            }

            return runningTasks.get(ret).topActivity.getClassName();
        }
        // Null is returned only when the task list is null or empty.
        return null;
    }

    public static boolean isAppOnTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns true when any of up to 50 tasks has its top activity in this package, not only
        // when the frontmost task does.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    // 激活应用，如果在前台,则无感知
    public static void bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(50);
        // Only the first matching task is moved forward; if none of the inspected tasks matches,
        // nothing happens.
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                am.moveTaskToFront(task.id, 0);
                return ;
            }
        }
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo task : tasks) {
            // Both conditions must hold: foreground importance and an exact match with the
            // application's declared process name. A secondary process of the same app does not
            // count.
            if (task.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&  task.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    public static String getProcessName(Context context) {
        // Four sources are tried in order: the platform call on API 28 and up, a file read keyed
        // by the current pid, the running-process list, and finally reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            String procName = Application.getProcessName();
            if (!TextUtils.isEmpty(procName)) {
                return procName;
            }
        }
        // The do-while(false) body runs exactly once; it scopes the file read so that an empty or
        // failed read falls through to the activity-manager lookup.
        do {
            String procName = null;
            try {
                BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{})))) ;
                // Only the first line is used. If there is no line, readLine returns null and trim
                // throws; the exception is caught and procName stays null.
                procName = reader.readLine().trim();
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(procName)) {
                return procName;
            }
        } while (false);
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        // Reflection is tried only when the process list itself is null; a non-null list with no
        // entry for this pid returns null.
        if (procInfos != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
            return null;
        } else {
            return getProcessNameReflect();
        }
    }

    public static String getProcessNameReflect() {
        try {
            // Loads a class by name without initializing it and invokes one of its declared
            // no-argument methods statically; any Throwable or a non-String result yields null.
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            Object result = method.invoke(null);
            if (result instanceof String) {
                return (String) result;
            }
        } catch (Throwable e) {}
        return null;
    }

    public static boolean startActivitySafely(final Context context, Intent intent) {
        boolean result = false;
        try {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only in that case, directly on the caller's intent object.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void showNotification(@DrawableRes int smallIcon, final Context context, String title, String message) {
        try {
            // The app name serves as the channel id, the channel name and the notification tag, so
            // notify and cancel must resolve the same string.
            final String channelName = context.getString(R.string.app_name);
            // Because the id is fixed, each call replaces any notification still showing from an
            // earlier call.
            int NOTIFYID = 65670;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only from Android O on; creating the channel on every call reuses
                // the same id instead of adding a second channel.
                notificationManager.createNotificationChannel(new NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_HIGH));
            }
            Notification notification = new NotificationCompat.Builder(context, channelName)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            notificationManager.notify(channelName, NOTIFYID, notification);
            // The analytics helper receives the same tag, id and notification that were just
            // posted.
            PushAutoTrackHelper.onNotify(notificationManager, channelName, NOTIFYID, notification);
            // A separate thread sleeps for 2000 ms and then cancels by the same tag and id, so the
            // notification shows for about two seconds; if the sleep is interrupted, the cancel
            // runs at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000); // sleep 2 seconds in thread
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Remove the notification
                    notificationManager.cancel(context.getString(R.string.app_name), NOTIFYID);
                }
            }).start();
        } catch (Exception e) {
        }
    }
}
