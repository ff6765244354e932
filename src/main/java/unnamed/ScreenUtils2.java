/*
 * Static helpers for Android screens and views: they read display sizes in pixels, convert between
 * dp and px using display density, put a window into a full-screen system UI mode, and decide
 * whether a dimension resource should be taken off the screen height. getUsableHeightDp ties them
 * together: it applies the immersive mode, reads the real display height, asks needsHeightOffset
 * and converts the result to dp. needsHeightOffset in turn chains a DisplayCutout check, three
 * reflective probes and a package-manager feature query. The class keeps no state, and the
 * resource, class and method names used by the probes come from StringDecoder at each call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * All members are static and the only fields are two constants, so nothing needs to be created or
 * initialised before a call.
 */
public class ScreenUtils2 {
    /**
     * System UI visibility value set on the decor view by setImmersiveUi on API levels 12 to 18
     * only.
     */
    public static final int DEFAULT_UI_FLAG = 8;
    /**
     * Argument handed to the single-int reflective method in hasReflectiveIntFlag; the boolean it
     * returns depends on this value.
     */
    public static final int REFLECT_INT_ARG = 32;

    /**
     * A null activity returns at once, and any exception from the window calls is printed and
     * swallowed, so getUsableHeightDp carries on even when the flags cannot be set.
     */
    public static void setImmersiveUi(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity == null) return;
        try {
            int sysVer = Build.VERSION.SDK_INT;
            // API 11 and below get no change at all; 12 to 18 get only the plain flag, and 19 and
            // up also get the translucent navigation flag.
            if (sysVer > Build.VERSION_CODES.HONEYCOMB && sysVer < Build.VERSION_CODES.KITKAT) {
                activity.getWindow().getDecorView().setSystemUiVisibility(DEFAULT_UI_FLAG);
            } else if (sysVer >= Build.VERSION_CODES.KITKAT) {
                // 0xF02: 隐藏导航栏、稳定布局、全屏布局、沉浸模式
                activity.getWindow().getDecorView().setSystemUiVisibility(3842);
                // Added after the visibility flags, so on API 19 and up the window both hides the
                // navigation bar and lets content draw under it.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取屏幕尺寸，nSize长度为2，nSize[0]为宽度，nSize[1]为高度.
     *
     * @param context 上下文
     * @return 屏幕尺寸值
     */
    public static int[] getScreenSize(Context context) {
        long startTime = System.currentTimeMillis();
        // Both entries stay 0 when context is null, so callers get {0, 0} instead of an exception.
        int nSize[] = {0, 0};
        if (context == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1716204009625L)
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return nSize;
        }
        // The service name comes from StringDecoder at run time, and the cast assumes that name
        // selects the window service.
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display dp = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics, from API 17, reports the full display including system bars, while
        // getMetrics on older devices reports only the area left to the app, so the two branches
        // can give different heights on the same screen.
        if (Build.VERSION.SDK_INT >= 17) {
            dp.getRealMetrics(displayMetrics);
        } else {
            dp.getMetrics(displayMetrics);
        }
        nSize[0] = displayMetrics.widthPixels;
        nSize[1] = displayMetrics.heightPixels;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return nSize;
    }

    /**
     * 屏幕宽度.
     *
     * @param context 上下文
     * @return 屏幕宽度px
     */
    public static int getScreenWidth(Context context) {
        long startTime = System.currentTimeMillis();
    // Reads the application resources' metrics rather than the display's real metrics, so the
    // value can be smaller than getScreenSize's first entry; a null context throws here.
    int width = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return width;
    }

    /**
     * 屏幕高度.
     *
     * @param context 上下文
     * @return 屏幕高度px
     */
    public static int getScreenHeight(Context context) {
        long startTime = System.currentTimeMillis();
        // Same real-metrics path as getScreenSize, but with no null guard on context.
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display dp = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= 17) {
            dp.getRealMetrics(displayMetrics);
        } else {
            dp.getMetrics(displayMetrics);
        }
        int height = displayMetrics.heightPixels;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    /**
     * app的屏幕高度.
     *
     * @param context 上下文
     * @return app屏幕高度px
     */
    public static int getAppScreenHeight(Context context) {
        long startTime = System.currentTimeMillis();
        // App-area height from the application resources; getRealScreenHeight adds a dimension
        // resource on top of this value.
        int height = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    /**
     * real的屏幕高度.
     * real的屏幕高度 = app屏幕高度 + getDimensionPixelSizeByName 的值
     *
     * @param context 上下文
     * @return real屏幕高度px
     */
    public static int getRealScreenHeight(Context context) {
        long startTime = System.currentTimeMillis();
        // The float sum is truncated to int: 2200 plus 80.0 gives 2280, and when the resource is
        // missing the dimension is 0, so the result equals getAppScreenHeight.
        int realScreenHeight = (int) (getAppScreenHeight(context) + getDimensionPixelSizeByName(context));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return realScreenHeight;
    }

    /**
     * 屏幕宽度.
     * dp 单位 dip
     * @param context 上下文
     * @return 屏幕宽度dp
     */
    public static float getScreenWidthDp(Context context) {
        long startTime = System.currentTimeMillis();
        // A zero or negative density would make the division meaningless, so it falls back to 1.0
        // and treats pixels as dp.
        float scale = context.getResources().getDisplayMetrics().density;
        if (scale <= 0) {
            scale = 1.0f;
        }

        // The 0.5 is added but the value stays a float, so nothing is rounded: 1080 px at density
        // 3.0 gives 360.5, not 360.
        float widthDp = context.getResources().getDisplayMetrics().widthPixels / scale + 0.5f;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return widthDp;
    }

    /**
     * dip 转换为px
     *
     * @param context 上下文
     * @param dp      dip值
     * @return px
     */
    public static int dpToPx(Context context, float dp) {
        long startTime = System.currentTimeMillis();
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, so 28. For negative input the cast truncates toward zero, so
        // -10 dp gives -27.
        int pxValue = (int) (dp * scale + 0.5f);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pxValue;
    }

    /**
     * px 转换为dip
     *
     * @param context 上下文
     * @param px      px值
     * @return dip
     */
    public static int pxToDp(Context context, float px) {
        long startTime = System.currentTimeMillis();
        float scale = context.getResources().getDisplayMetrics().density;
        if (scale <= 0) {
            scale = 1.0f;
        }
        // Rounds positive input to nearest: 100 px at density 3.0 gives 33.33 + 0.5 = 33.83, cast
        // to 33. getUsableHeightDp stores this int in a float, so the fraction is already gone by
        // then.
        int value = (int) (px / scale + .5f);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 通过反射调用静态方法 (String, int) 取得整数值，失败时返回0
     */
    public static int getReflectiveInt(String key, Activity mActivity) {
        long startTime = System.currentTimeMillis();
        int result = 0;
        // Class.forName must resolve the target class first; if it cannot, 0 is returned without
        // reaching the class loader below.
        if (!isClassAvailable()) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1716204009625L)
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        try {
            // Loads through the activity's own class loader, which need not be the loader
            // Class.forName used in isClassAvailable.
            Class<?> clz = mActivity.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = clz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{String.class, int.class});
            // For a static method invoke ignores the receiver, so passing clz is harmless. The key
            // and a default of 0 are passed, and the boxed return is cast to int, so a null or
            // non-Integer result throws past these catch blocks.
            result = (int) method.invoke(clz, new String(key), new Integer(0));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 检测Class是否存在
     */
    public static boolean isClassAvailable() {
        long startTime = System.currentTimeMillis();
        try {
            // Only resolution is tested: any Exception, including the class not being found,
            // yields false.
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1716204009625L)
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * 按资源名取得尺寸的像素值，找不到资源时返回0
     */
    public static float getDimensionPixelSizeByName(Context context) {
        long startTime = System.currentTimeMillis();
        float dimension = 0;
        // Looks up a resource id by a name, type and package taken from StringDecoder;
        // getIdentifier returns 0 when nothing matches, hence the check for > 0 below.
        int resourceId = context.getApplicationContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId > 0) {
            // getDimensionPixelSize returns whole pixels, so the float returned here holds an
            // integer value.
            dimension = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dimension;
    }

    /**
     * 是否需要从高度中减去 getDimensionPixelSizeByName 的值
     */
    public static boolean needsHeightOffset(Activity mActivity) {
        long startTime = System.currentTimeMillis();
        // The checks run left to right and stop at the first true one: the DisplayCutout test,
        // then the reflective (String, int) read compared with 1, the no-argument reflective flag,
        // the package-manager feature, and last the int-argument reflective flag.
        boolean offset = hasNotch(mActivity)
                || getReflectiveInt(StringDecoder.decode(new byte[]{}, new byte[]{}), mActivity) == 1
                || hasReflectiveFlag(mActivity)
                || hasSystemFeature2(mActivity)
                || hasReflectiveIntFlag(mActivity);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return offset;
    }

    public static boolean hasSystemFeature2(Context mActivity) {
        long startTime = System.currentTimeMillis();
        String s = null;
        // hasSystemFeature receives whatever replaceToken returns, which is an empty string when
        // the name from StringDecoder holds neither token.
        PackageManager pm = mActivity.getPackageManager();
        s = replaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean value = pm.hasSystemFeature(s);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 判断窗口是否存在刘海屏（DisplayCutout），Android 9 及以上有效
     *
     * @param context 上下文
     * @return 是否存在DisplayCutout
     */
    public static boolean hasNotch(Activity context) {
        long startTime = System.currentTimeMillis();
        boolean ret = false;
        // DisplayCutout exists only from API 28, so older versions report false without touching
        // the window.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            try {
                // getRootWindowInsets is null until the decor view is attached to a window; in
                // that case no cutout is seen, false is returned and the later probes in
                // needsHeightOffset decide.
                WindowInsets windowInsets = context.getWindow().getDecorView().getRootWindowInsets();
                DisplayCutout displayCutout = null;
                if (windowInsets != null) {
                    displayCutout = windowInsets.getDisplayCutout();
                }
                // Any non-null cutout counts, whatever its size or position.
                if (displayCutout != null) {
                    ret = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * 通过反射调用静态方法 (int) 取得布尔值，失败时返回false
     */
    public static boolean hasReflectiveIntFlag(Context mActivity) {
        long startTime = System.currentTimeMillis();
        boolean value = false;
        try {
            ClassLoader cl = mActivity.getClassLoader();
            Class loadedClass = cl.loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = loadedClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
            // REFLECT_INT_ARG is autoboxed for invoke and the result is cast to boolean. Every
            // failure, including Errors caught as Throwable, leaves value false.
            value = (boolean) method.invoke(loadedClass, REFLECT_INT_ARG);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 通过反射调用无参静态方法取得布尔值，失败时返回false
     */
    public static boolean hasReflectiveFlag(Context mActivity) {
        long startTime = System.currentTimeMillis();
        boolean value = false;
        try {
            ClassLoader cl = mActivity.getClassLoader();
            Class loadedClass = cl.loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = loadedClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Same pattern as hasReflectiveIntFlag but with no arguments; every Throwable is
            // swallowed, so value stays false.
            value = (boolean) method.invoke(loadedClass);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 替换字符串中已知的标记，没有可替换的标记时返回空字符串
     */
    public static String replaceToken(String str) {
        long startTime = System.currentTimeMillis();
        String result = "";
        // Null or empty input returns an empty string at once.
        if (TextUtils.isEmpty(str)) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1716204009625L)
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }

        String firstReplacement = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondReplacement = StringDecoder.decode(new byte[]{}, new byte[]{});

        // Only the first matching token is handled: when the first token is present the second is
        // never checked, even if both occur. Each branch replaces every occurrence of its token.
        // When neither matches, result stays empty rather than holding the input, so callers never
        // get the unchanged string back.
        if (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result = str.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), firstReplacement);
        } else if (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result = str.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), secondReplacement);
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 从父布局中移除View
     */
    public static void removeFromParent(View rawView) {
        long startTime = System.currentTimeMillis();
        if (rawView != null) {
            // Only a ViewGroup parent can remove children; a view with no parent, or whose parent
            // is another kind of ViewParent, is left as is.
            ViewParent parent = rawView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(rawView);
            }
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void setViewSize(View v, int width, int height) {
        long startTime = System.currentTimeMillis();
        // width and height belong to ViewGroup.LayoutParams, so the three branches differ only in
        // the cast, which needs the params to match the parent type. FrameLayout is tested first,
        // so its subclasses take that branch. A parent of any other type leaves the size
        // unchanged, and a null view throws.
        if (v.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
            lp.width = width;
            lp.height = height;
            v.setLayoutParams(lp);
            v.requestLayout();
        } else if (v.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
            lp.width = width;
            lp.height = height;
            v.setLayoutParams(lp);
            v.requestLayout();
        } else if (v.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
            lp.width = width;
            lp.height = height;
            v.setLayoutParams(lp);
            v.requestLayout();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 得到可用高度-dp
     * @param mActivity 上下文
     * @return 高度dp
     */
    public static float getUsableHeightDp(Activity mActivity) {
        long startTime = System.currentTimeMillis();
        // Immersive mode is applied before the height is read; on API 17 and up getScreenHeight
        // uses real metrics, so its value includes the system bars either way.
        setImmersiveUi(mActivity);
        int screenHeight = getScreenHeight(mActivity);
        float ret;
        // When an offset is needed, the named dimension is subtracted before converting: 2400 px
        // minus 80 px at density 3.0 gives 2320 / 3 + 0.5 = 773.83, cast to 773. Without it, 2400
        // px gives 800.5, cast to 800.
        if (needsHeightOffset(mActivity)) {
            ret = ScreenUtils2.pxToDp(mActivity, screenHeight - ScreenUtils2.getDimensionPixelSizeByName(mActivity));
        } else {
            ret = ScreenUtils2.pxToDp(mActivity, (float) (screenHeight));
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1716204009625L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
