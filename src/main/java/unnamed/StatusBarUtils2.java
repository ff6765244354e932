/*
 * Static wrappers that each forward one call to ImmersiveBarUtils with the same arguments and
 * return its result where there is one. Each call is timed, and the elapsed milliseconds are
 * printed with decoded text only when they exceed a fixed constant. No state is kept between
 * calls, so the wrappers can be called in any order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * 描述：沉浸式工具类入口
 */
public class StatusBarUtils2 {

    /**
     * 设置状态栏颜色
     *
     * @param activity      Activity
     * @param isLightColor  是否是亮色状态栏
     * @param statusBarHeight 状态栏高度
     * @param alpha         透明度
     */
    public static void setStatusBarColor(@NonNull Activity activity, boolean isLightColor, int statusBarHeight, int alpha) {
        // start is taken right before the delegate call, so the measured time covers only that
        // call.
        long start = System.currentTimeMillis();
        // Arguments pass through unchanged; statusBarHeight and alpha are not checked here.
        ImmersiveBarUtils.setStatusBarColor(activity, isLightColor, statusBarHeight, alpha);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1716204009420L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param resources Resources
     * @return statusBarHeight
     */
    public static int getStatusBarHeight(Resources resources) {
        long start = System.currentTimeMillis();
        // The result is held in a local so the timing check can run before it is returned.
        int statusBarHeight = ImmersiveBarUtils.getStatusBarHeight(resources);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1716204009420L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeight;
    }

    /**
     * 隐藏顶部状态栏
     */
    public static void hideStatusBar(Activity activity) {
        long start = System.currentTimeMillis();
        // Hiding is done entirely by the delegate's makeStatusBarTransparent; this wrapper adds
        // nothing else.
        ImmersiveBarUtils.makeStatusBarTransparent(activity);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1716204009420L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 状态栏高度适配
     */
    public static void adjustViewPadding(Context context, View target) {
        long start = System.currentTimeMillis();
        // Any padding or height change on target is left to setStatusBarHeightToView.
        ImmersiveBarUtils.setStatusBarHeightToView(context, target);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1716204009420L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * @param resources Resources
     * @return navigationBarHeight
     */
    public static int getNavigationBarHeight(Resources resources) {
        long start = System.currentTimeMillis();
        // The returned value comes from the delegate's getStatusBarHeightCompat for these
        // resources.
        int navigationBarHeight = ImmersiveBarUtils.getStatusBarHeightCompat(resources);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1716204009420L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return navigationBarHeight;
    }

    /**
     * 设置窗口透明
     */
    public static void setTransparentWindow(Window window) {
        long start = System.currentTimeMillis();
        // Applies the delegate's translucent flags to the given window, so it works on a Window
        // directly rather than an Activity.
        ImmersiveBarUtils.setTranslucentFlags(window);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1716204009420L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 状态栏透明
     */
    public static void setStatusBarTransparent(Activity activity) {
        long start = System.currentTimeMillis();
        // Delegates to the helper's setLightStatusBar with the activity alone; no mode flag is
        // passed.
        ImmersiveBarUtils.setLightStatusBar(activity);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1716204009420L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置亮状态栏
     */
    public static void setLightStatusBar(Activity activity, boolean isLightMode) {
        long start = System.currentTimeMillis();
        // isLightMode is forwarded unchanged as the second argument of setStatusBarTranslucent.
        ImmersiveBarUtils.setStatusBarTranslucent(activity, isLightMode);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1716204009420L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
