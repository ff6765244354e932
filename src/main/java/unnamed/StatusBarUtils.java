/*
 * Sets an Activity's status bar color and its light or dark icon mode through reflection. A static
 * initializer looks up two Activity methods, a LayoutParams field and a View flag constant by
 * decoded names, and each failed lookup leaves its member null or zero. setStatusBarColor and
 * setLightMode use the Activity methods when they were found. Otherwise they edit the window
 * layout params or the decor view's system UI visibility bits. calculateLuminance and isDarkerThan
 * decide whether a color counts as dark for those fallbacks.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * The field is null when the lookup failed, and every use checks for null first.
     */
    private static Method statusBarColorMethod;
    private static Method lightStatusBarMethod;
    private static Field layoutFlagsField;
    /**
     * The flag stays 0 if the lookup fails, which makes setSystemUiLightFlag leave the bits
     * unchanged, since OR or AND-NOT with 0 changes nothing.
     */
    private static int lightStatusBarFlag;

    // Members are looked up by reflection so that missing ones are simply skipped
    static {
        try {
            statusBarColorMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            lightStatusBarMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            layoutFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // getInt(null) reads a static field, and getField finds only public fields.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode(new byte[]{},
                    new byte[]{})).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    public static void setLightMode(Activity activity, boolean isDark) {
        applyLightMode(activity, isDark, true);
    }

    /**
     * The second argument is a plain 0..255 luminance threshold, not a color. For example, pure
     * blue 0x0000FF gives (255*15)>>7 = 29, so isDarkerThan(blue, 50) is true.
     */
    public static boolean isDarkerThan(int currentColor, int darkerThanColor) {
        int value = calculateLuminance(currentColor);

        return value < darkerThanColor;
    }

    /**
     * When the Activity method is missing, fallback decides whether the window path runs; with
     * fallback false nothing happens.
     */
    private static void applyLightMode(Activity activity, boolean isDark, boolean fallback) {
        if (lightStatusBarMethod != null) {
            try {
                lightStatusBarMethod.invoke(activity, isDark);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            if (fallback) {
                Window window = activity.getWindow();

                setLightModeForWindow(window, isDark);
            }
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (statusBarColorMethod != null) {
            try {
                statusBarColorMethod.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // This line is reached only without the Activity method. White 0xFFFFFF gives 255,
            // which is not below 50, so it is not dark.
            boolean isDark = isDarkerThan(color, 50);

            if (layoutFlagsField != null) {
                // Passing isDark as fallback means the window path runs only for dark colors, so a
                // light color changes no icon mode here.
                applyLightMode(activity, isDark, isDark);

                setWindowStatusBarColor(activity.getWindow(), color);
            } else {
                // Without layoutFlagsField the color is not applied, and only the light mode is
                // set, with fallback enabled.
                setLightMode(activity, isDark);
            }
        }
    }

    public static void setLightModeForWindow(Window window, boolean isDark) {
        // Below API 23 the bits are changed in the LayoutParams object through updateFlagBits,
        // using a flag field looked up by a decoded name.
        if (Build.VERSION.SDK_INT < 23) {
            updateFlagBits(
                window.getAttributes(),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                isDark
            );
        } else {
            View decorView = window.getDecorView();

            if (decorView != null) {
                setSystemUiLightFlag(decorView, isDark);

                // After the system UI bit is set, the reflected layout field is written back to 0.
                setWindowFlag(window, 0);
            }
        }
    }

    /**
     * Writes flags into the reflected field. It calls setAttributes only when the value differs,
     * so an unchanged value causes no window update.
     */
    private static void setWindowFlag(Window window, int flags) {
        WindowManager.LayoutParams lp = window.getAttributes();

        if (layoutFlagsField != null) {
            try {
                int layoutFlags = layoutFlagsField.getInt(lp);

                if (layoutFlags != flags) {
                    layoutFlagsField.set(lp, flags);

                    window.setAttributes(lp);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setWindowStatusBarColor(Window window, int color) {
        try {
            // The color value goes into the same reflected layout field that setWindowFlag
            // manages.
            setWindowFlag(window, color);

            // SDK_INT > 22 is the same API 23 boundary used in setLightModeForWindow. Here the
            // light flag is always set, whatever the color.
            if (Build.VERSION.SDK_INT > 22) {
                View decorView = window.getDecorView();

                setSystemUiLightFlag(decorView, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sets or clears the bits named by paramsLightFlagName in a hidden flags field of the layout params
    private static boolean updateFlagBits(WindowManager.LayoutParams params, String paramsLightFlagName, boolean isDark) {
        try {
            // getDeclaredField searches only the runtime class of params, not its superclasses.
            Field flagField = params.getClass().getDeclaredField(paramsLightFlagName);

            flagField.setAccessible(true);
            int flagValue = flagField.getInt(params);

            Field flagsField = params.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            flagsField.setAccessible(true);
            int flags = flagsField.getInt(params);
            // For example, flags 0b0100 and flagValue 0b0001 give 0b0101 when isDark is true, and
            // stay 0b0100 when it is false.
            int newVal = isDark ? flags | flagValue : flags & (~flagValue);

            // The method returns true only when a bit actually changed, and false covers both no
            // change and any failure.
            if (flags != newVal) {
                flagsField.setInt(params, newVal);

                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    private static void setSystemUiLightFlag(View view, boolean isDark) {
        int uiVisibility = view.getSystemUiVisibility();
        // The same set-or-clear rule as in updateFlagBits is applied to the view's system UI
        // visibility.
        int newUiVisibility = isDark? uiVisibility | lightStatusBarFlag : uiVisibility & (~lightStatusBarFlag);

        if (newUiVisibility != uiVisibility) {
            view.setSystemUiVisibility(newUiVisibility);
        }
    }

    // Weighted RGB brightness, scaled back to 0..255
    public static int calculateLuminance(int color) {
        // The weights 38, 75 and 15 sum to 128, so >>7 divides by 128 and a grey keeps its level.
        // For example, 0x808080 gives (128*128)>>7 = 128. The masks drop the alpha byte.
        return (
            ((color & 0xff0000) >> 16) * 38 +
            ((color & 0xff00) >> 8) * 75 +
            (color & 0xff) * 15
        ) >> 7;
    }

}
