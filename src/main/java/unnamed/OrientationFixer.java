/*
 * Resets an activity's screen orientation to unspecified, only on API 26 and only when its theme
 * is translucent. isTranslucent reads style attributes through a static int[] field of a class
 * found by decoded name. It then passes the TypedArray to a decoded static ActivityInfo method by
 * reflection. resetScreenOrientation then edits the ActivityInfo stored in a decoded Activity
 * field. Both helpers print any exception and report false, so a failed lookup leaves the
 * orientation as it was.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OrientationFixer {
    /**
     * 在 API 26 上，若 Activity 为透明主题，则将其屏幕方向重置为无定义。
     *
     * @param activity 需要处理的 Activity
     */
    public static void fixOrientation(Activity activity) {
        // Exact equality, so API 25 and API 27 are left unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // 这里只针对 API 26 进行处理。
            if (isTranslucent(activity)) {
                // 直接把 ActivityInfo 中的屏幕方向设置回无定义，即 SCREEN_ORIENTATION_UNSPECIFIED。
                resetScreenOrientation(activity);
            }
        }
    }

    private static boolean isTranslucent(Activity activity) {
        boolean isTranslucent = false;
        try {
            //获取Class对象
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            //通过Class对象获取静态字段
            Field field = cls.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            //获取属性的字段数组
            int[] windowStyleable = (int[]) field.get(null);
            //获取Style的属性设置
            TypedArray typedArray = activity.obtainStyledAttributes(windowStyleable);
            //通过反射调用 ActivityInfo 的静态方法
            Method method = ActivityInfo.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), TypedArray.class);
            method.setAccessible(true);
            // A null receiver makes this a static call; the boxed result is unboxed to boolean.
            isTranslucent = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucent;
    }

    private static boolean resetScreenOrientation(Activity activity) {
        try {
            Class<?> activityClass = Activity.class;
            Field mActivityInfoField = activityClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mActivityInfoField.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) mActivityInfoField.get(activity);
            // This changes the ActivityInfo instance held by this activity object.
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED; // 将屏幕方向设置为无定义
            mActivityInfoField.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // fixOrientation ignores this result.
        return true;
    }
}
