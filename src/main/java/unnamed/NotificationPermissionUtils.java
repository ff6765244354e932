/*
 * Helpers for checking and opening the app's notification settings on Android.
 * openAppNotificationSettings picks a settings intent by device model and then by API level, and
 * falls back to the app details screen if that intent cannot be started. isNotificationEnabled
 * checks the app-wide switch, using a reflective AppOps query before Android N and
 * NotificationManagerCompat from N on. isChannelEnabled builds on that result with a per-channel
 * check from Android O. invokeServiceMethod reflectively calls a no-argument method on a system
 * service.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionUtils {
    /**
     * Method and field names for the reflective AppOps lookup in isNotificationEnabled, decoded
     * once when the class loads.
     */
    private static final String appOpsMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String appOpsFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void openAppNotificationSettings(Context context) {
        Intent intent = new Intent();
        //任务栈为新建状态
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //特殊型号
        if (NotificationPermissionUtils.isSpecificDeviceModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);
        } else if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// android 8.0引导
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Only the first start is guarded here. An exception from this fallback start reaches
            // the caller.
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }

    public static boolean isSpecificDeviceModel() {
        String featureCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        // An exact, case-sensitive match against Build.MODEL; any other model returns false.
        return featureCode.equals(Build.MODEL);
    }

    @SuppressLint("NewApi")
    public
    /**
     * 检测通知权限是否开启
     */
    static boolean isNotificationEnabled(Context context) {
        // Below KitKat there is no check and the result is always true. From KitKat up to, but not
        // including, N the answer comes from AppOps through reflection. From N on, the public
        // NotificationManagerCompat call is used.
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (currentAPIVersion < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                // Query the op state reflectively on older releases.
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method opMethod = appOpsClass.getMethod(appOpsMethodName, int.class, int.class, String.class);
                Field opField = appOpsClass.getDeclaredField(NotificationPermissionUtils.appOpsFieldName);
                // The field is static, so the object passed to get is ignored and the op code is
                // read from the class itself.
                int value = (Integer) opField.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled. Any reflection failure falls through to
                // return false.
                return ((Integer) opMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            return manager.areNotificationsEnabled();
        }
    }


    /**
     * 8.0以后需要传入对应的channelId
     */
    public static boolean isChannelEnabled(Context context, String channelId) {
        // A disabled app-wide switch overrides any channel setting.
        if (!isNotificationEnabled(context)) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            // A channel that does not exist yet counts as enabled, and only IMPORTANCE_NONE
            // returns false. Below Android O the app-wide result alone decides.
            if (channel == null) return true;
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) return false;
        }
        return true;
    }


    public static void invokeServiceMethod(Context context) {

        Object systemService;
        systemService = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (systemService == null) {
            return;
        }

        try {
            Class<?> serviceClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = null;
            // The method name depends on the API level, with one name for Jelly Bean and earlier
            // and another for later releases. Both methods take no arguments.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            method.setAccessible(true);
            method.invoke(systemService);
        } catch (Exception e) {
            // Failures in the lookup or the call are printed and swallowed, so callers get no
            // signal when nothing happened.
            e.printStackTrace();
        }

    }

}
