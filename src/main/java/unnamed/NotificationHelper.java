/*
 * Reports whether the app may post notifications and opens a settings screen for them, picking a
 * code path by the running API level. isNotificationEnabled asks NotificationManagerCompat on API
 * 24 and up, reads an app-op through reflection on API 19 to 23, and returns true below that.
 * openNotificationSettings builds one Intent whose action and its data or extras depend on
 * matchesBuildModel and the API level, then starts it. Each method records a start time and,
 * before each return, prints the elapsed milliseconds only when they exceed a fixed constant.
 * Every reflected name, action, extra key, scheme and model string comes from
 * StringDecoder.decode.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Holds only static members and no instance state, so callers use it without creating an instance.
 */
public class NotificationHelper {

    /**
     * Name of the method that isNotificationEnabled looks up by reflection; decoded once, when the
     * class is initialized.
     */
    private static final String checkOpMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the declared field whose int value becomes the first argument of that reflected
     * method.
     */
    private static final String opModeFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * @return true 表示允许打开通知管理功能，false表示已被用户关闭通知功能
     */
    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        // Start time for the elapsed-time check that runs before each return below.
        long s = System.currentTimeMillis();

        //API19至API23通过反射的方法调用通知栏管理方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 24 and up returns here, so the reflection below runs only on API 19 to 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationManagerCompat manager = NotificationManagerCompat.from(context);
                // Despite its name, ban holds true when notifications are enabled, because it is
                // returned unchanged.
                boolean ban = manager.areNotificationsEnabled();
                long e = System.currentTimeMillis() - s;
                // The elapsed milliseconds are printed only when they exceed this constant; the
                // same pattern repeats before every return in this class.
                if(e > 1716204009418L){
                    System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ban;
            }

            // The service name comes from decode and the result is cast to AppOpsManager, so a
            // service of another type fails with ClassCastException here, outside the try.
            AppOpsManager appOps = (AppOpsManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            // The uid and package name go into the reflected call as its second and third
            // arguments.
            int uid = appInfo.uid;

            Class appOpsClazz;
            boolean enabled;

            try {
                // Looking the class up by its own name yields the same Class object as
                // AppOpsManager.class.
                appOpsClazz = Class.forName(AppOpsManager.class.getName());
                // getMethod finds only public methods, inherited ones included, with the exact
                // signature (int, int, String); a missing one throws NoSuchMethodException, caught
                // below.
                Method checkOpNoThrowMethod = appOpsClazz.getMethod(checkOpMethodName, Integer.TYPE,
                        Integer.TYPE, String.class);
                // getDeclaredField searches only fields declared by this class itself, of any
                // access.
                Field opPostNotificationValue = appOpsClazz.getDeclaredField(opModeFieldName);

                // The argument to get is ignored for a static field; if the field is an instance
                // field, get throws IllegalArgumentException and the catch returns false.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                // invoke returns a boxed Integer, and == against the int MODE_ALLOWED unboxes it,
                // so this is a numeric comparison, not a reference comparison.
                enabled = ((Integer) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg)
                        == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                // Any reflection failure is reported as disabled: the method returns false, not
                // true.
                e.printStackTrace();
                long e2 = System.currentTimeMillis() - s;
                if(e2 > 1716204009418L){
                    System.out.println(e2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            long e = System.currentTimeMillis() - s;
            if(e > 1716204009418L){
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return enabled;

        } else {
            long e = System.currentTimeMillis() - s;
            if(e > 1716204009418L){
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Below API 19 nothing is checked and notifications are reported as enabled.
            return true;
        }
    }

    /**
     * 打开 app 的通知设置
     */
    public static void openNotificationSettings(Context context) {
        long s = System.currentTimeMillis();

        Intent intent = new Intent();
        // NEW_TASK lets startActivity work from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //特殊的  直接return
        if(matchesBuildModel()){
            // For the matching device model, an action plus a URI built from a decoded scheme and
            // the package name is used, and the version branches are skipped.
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
            long e = System.currentTimeMillis() - s;
            if(e > 1716204009418L){
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0及以上
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            // The uid is put as an int extra, next to the package name extra.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上到8.0以下
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The check above is strict, so API 21 itself skips this branch; for example, SDK_INT
            // 21 lands in the final else and SDK_INT 22 lands here.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            //其他
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Like the special-model path, this branch passes the package through a URI rather
            // than through extras.
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);
        }

        // One startActivity call serves all three version branches; the special-model path has
        // already returned.
        context.startActivity(intent);
        long e = System.currentTimeMillis() - s;
        if(e > 1716204009418L){
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * equals is called on the decoded string, so the match with Build.MODEL is exact and
     * case-sensitive; for example, "Pixel" does not match "pixel".
     */
    public static boolean matchesBuildModel(){
        long s = System.currentTimeMillis();

        String model = StringDecoder.decode(new byte[]{}, new byte[]{});
        if(model.equals(Build.MODEL)){
            long e = System.currentTimeMillis() - s;
            if(e > 1716204009418L){
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long e = System.currentTimeMillis() - s;
        if(e > 1716204009418L){
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
