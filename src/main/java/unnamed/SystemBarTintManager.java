/*
 * Draws colored backing views behind a translucent status bar and navigation bar by adding plain
 * Views to an activity's decor view. The constructor decides which bars are translucent from theme
 * attributes and window flags. It then builds a SystemBarConfig with the device's bar sizes and
 * adds a status view at the top and a nav view at the bottom or right. The views start hidden;
 * callers enable them and set color, resource, drawable or alpha, and each setter does nothing for
 * a bar that was not available at construction. SystemBarConfig reads an override string, loaded
 * once by the static initializer, when deciding whether a navigation bar exists.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * Class to manage status and navigation bar tint effects when using KitKat
 * translucent system UI modes.
 */
public class SystemBarTintManager {

    /**
     * The default system bar tint color value.
     */
    public static final int STATUS_BAR_SCRIM_COLOR = 0x99000000;
    /**
     * Set once in the static initializer; it stays null below KitKat or if the reflective lookup
     * fails, and checkHasNavBar compares it against two decoded strings.
     */
    private static String overrideValue;
    /**
     * Records the last requested state; the view's visibility changes only when statusBarAvailable
     * is true.
     */
    private boolean statusBarEnabled;
    /**
     * Created only when navBarAvailable is true at the end of construction, which is why every nav
     * setter checks that flag first.
     */
    private View navBarView;
    private View statusBarView;
    private boolean navBarEnabled;
    /**
     * True when the theme or the window flags request a translucent status bar; fixed once the
     * constructor finishes.
     */
    private boolean statusBarAvailable;
    /**
     * Like statusBarAvailable, but also forced false when SystemBarConfig finds no navigation bar.
     */
    private boolean navBarAvailable;
    private final SystemBarConfig config;

    static {
        // Looks up an override value by reflection
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Invoked as a static method (null receiver) with one String argument, and its
                // String result is cached for the life of the class.
                Method lookupMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
                lookupMethod.setAccessible(true);
                overrideValue = (String) lookupMethod.invoke(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Throwable e) {
                // Catching Throwable means any lookup error leaves the value null instead of
                // failing class initialization.
                overrideValue = null;
            }
        }
    }

    /**
     * Returns whether the status bar tint is enabled.
     */
    public boolean getStatusBarEnabled() {
        return statusBarEnabled;
    }

    public static String getOverrideValue() {
        return overrideValue;
    }

    /**
     * No effect when the navigation bar was unavailable at construction, since navBarView is then
     * never created.
     */
    public void setNavBarResource(int resId) {
        if (navBarAvailable) {
            navBarView.setBackgroundResource(resId);
        }
    }

    /**
     * Returns whether the navigation bar tint is enabled.
     */
    public boolean getNavBarEnabled() {
        return navBarEnabled;
    }

    @TargetApi(19)
    public SystemBarTintManager(Activity activity) {

        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        // Below API 19 both flags stay false, so no views are added and all setters do nothing.
        if (Build.VERSION.SDK_INT >= 19) {
            // check theme attrs
            int[] attrs = {android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation};
            // Indexes 0 and 1 of the TypedArray follow the order of attrs: status first,
            // navigation second.
            TypedArray a = activity.obtainStyledAttributes(attrs);
            try {
                statusBarAvailable = a.getBoolean(0, false);
                navBarAvailable = a.getBoolean(1, false);
            } finally {
                // recycle sits in finally so the TypedArray is released even if reading throws.
                a.recycle();
            }

            // check window flags
            WindowManager.LayoutParams winParams = win.getAttributes();
            // Either source turns a bar on: a theme attribute or a window flag set in code.
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                statusBarAvailable = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                navBarAvailable = true;
            }
        }
        // The config is built before navBarAvailable is narrowed, so its translucentNavBar can be
        // true even when no navigation bar exists.
        config = new SystemBarConfig(activity, statusBarAvailable, navBarAvailable);
        // navBarPresent comes from a nonzero nav height, so a device without one gets no nav view.
        if (!config.getNavBarPresent()) {
            navBarAvailable = false;
        }

        // navBarAvailable must be final before addStatusBarView runs, because that method reads it
        // to decide the right margin.
        if (statusBarAvailable) {
            addStatusBarView(activity, decorViewGroup);
        }

        if (navBarAvailable) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // On a narrower screen in landscape the nav bar sits at the right, so the status view
        // stops short of it by the nav width; in portrait isTablet is true and no margin is
        // applied.
        if (navBarAvailable && !config.isTablet()) {
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(STATUS_BAR_SCRIM_COLOR);
        // Hidden until setStatusBarEnabled(true) is called; the same holds for the nav view.
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        // isTablet is true in portrait or at a smallest width of 600dp or more, and then the bar
        // is full-width at the bottom; otherwise it is a full-height strip on the right.
        if (config.isTablet()) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(
                    config.getNavBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(STATUS_BAR_SCRIM_COLOR);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }

    /**
     * Applies to both bars; each half is a no-op for a bar that is not available.
     */
    public void setBarColor(int color) {
        setStatusBarColor(color);
        setNavBarColor(color);
    }

    public void setBarResource(int resId) {
        setStatusBarResource(resId);
        setNavBarResource(resId);
    }

    public void setBarDrawable(Drawable drawable) {
        setStatusBarDrawable(drawable);
        setNavBarDrawable(drawable);
    }

    public void setBarAlpha(float alpha) {
        setStatusBarAlpha(alpha);
        setNavBarAlpha(alpha);
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    /**
     * The flag is stored even when the bar is unavailable, so getStatusBarEnabled reports the
     * request, not what is shown.
     */
    public void setStatusBarEnabled(boolean enabled) {
        statusBarEnabled = enabled;
        if (statusBarAvailable) {
            statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarResource(int resId) {
        if (statusBarAvailable) {
            statusBarView.setBackgroundResource(resId);
        }
    }

    public void setStatusBarDrawable(Drawable drawable) {
        if (statusBarAvailable) {
            statusBarView.setBackgroundDrawable(drawable);
        }
    }

    public void setNavBarEnabled(boolean enabled) {
        navBarEnabled = enabled;
        if (navBarAvailable) {
            navBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavBarColor(int color) {
        if (navBarAvailable) {
            navBarView.setBackgroundColor(color);
        }
    }

    public void setNavBarDrawable(Drawable drawable) {
        if (navBarAvailable) {
            navBarView.setBackgroundDrawable(drawable);
        }
    }

    @TargetApi(11)
    public void setStatusBarAlpha(float alpha) {
        // View.setAlpha exists only from API 11, so older versions skip it even for an available
        // bar; setNavBarAlpha follows the same rule.
        if (statusBarAvailable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarView.setAlpha(alpha);
        }
    }

    public void setStatusBarColor(int color) {
        if (statusBarAvailable) {
            statusBarView.setBackgroundColor(color);
        }
    }

    @TargetApi(11)
    public void setNavBarAlpha(float alpha) {
        if (navBarAvailable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navBarView.setAlpha(alpha);
        }
    }

    /**
     * Class which describes system bar sizing and other characteristics for the current
     * device configuration.
     */
    public static class SystemBarConfig {
        private static final String elementAbove = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Resource names read through getDimenByName; computeNavBarHeight picks the portrait or
         * landscape key from inPortrait.
         */
        private static final String NAV_BAR_HEIGHT_PORTRAIT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String NAV_BAR_HEIGHT_LANDSCAPE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String NAV_BAR_WIDTH_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Name of a boolean resource that checkHasNavBar reads to decide whether a navigation bar
         * exists.
         */
        private static final String elementBelow = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final boolean inPortrait;
        /**
         * Smaller of the screen's width and height in dp, compared against 600 by isTablet.
         */
        private final float smallestWidthDp;
        // status bar height
        private final int statusBarHeight;
        private final int actionBarHeight;
        // navigation bar height for the current orientation
        private final int navBarHeight;
        // navigation bar width
        private final int navBarWidth;
        /**
         * True when navBarHeight is positive; SystemBarTintManager uses it to drop navigation bar
         * support.
         */
        private final boolean navBarPresent;
        private final boolean translucentStatusBar;
        private final boolean translucentNavBar;

        private SystemBarConfig(Activity activity, boolean translucentStatusBar,
                                boolean traslucentNavBar) {
            Resources res = activity.getResources();

            // inPortrait must be assigned before computeNavBarHeight runs, because that method
            // chooses its resource key from it.
            inPortrait = res.getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = computeSmallestWidthDp(activity);
            statusBarHeight = getDimenByName(res, StringDecoder.decode(new byte[]{}, new byte[]{}));

            actionBarHeight = computeActionBarHeight(activity);
            navBarHeight = computeNavBarHeight(activity);
            navBarWidth = computeNavBarWidth(activity);
            // A device with a nav bar whose height resource is missing also counts as having none,
            // since getDimenByName then returns 0.
            navBarPresent = navBarHeight > 0;

            this.translucentStatusBar = translucentStatusBar;
            translucentNavBar = traslucentNavBar;
        }

        @SuppressLint("NewApi")
        private float computeSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= 16) {
                // getRealMetrics measures the full display including system bar areas; older
                // versions fall back to getMetrics, which reports the usable area only.
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            // Example: 1080×1920 px at density 3.0 gives 360×640 dp, so smallestWidthDp is 360 and
            // isTablet then depends only on orientation.
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }

        private int getDimenByName(Resources res, String name) {
            int resId = res.getIdentifier(name,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getIdentifier returns 0 when the name is not found, which yields a size of 0 instead
            // of an exception.
            return resId > 0 ? res.getDimensionPixelSize(resId) : 0;
        }

        @TargetApi(14)
        private int computeNavBarHeight(Context context) {
            Resources res = context.getResources();
            int result = 0;
            // Below API 14 the result is always 0, so navBarPresent is false there.
            if (Build.VERSION.SDK_INT >= 14) {
                if (checkHasNavBar(context)) {
                    String key;
                    if (inPortrait) {
                        key = NAV_BAR_HEIGHT_PORTRAIT_KEY;
                    } else {
                        key = NAV_BAR_HEIGHT_LANDSCAPE_KEY;
                    }

                    return getDimenByName(res, key);
                } else {
                    return result;
                }
            } else {
                return result;
            }
        }

        @TargetApi(14)
        private boolean checkHasNavBar(Context context) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier(elementBelow,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // If the boolean resource exists, the static override string can change its value: one
            // decoded value forces false, another forces true, and anything else, including null,
            // keeps the resource value.
            if (resourceId != 0) {
                boolean hasNav = res.getBoolean(resourceId);
                String navBarOverride = SystemBarTintManager.getOverrideValue();
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(navBarOverride)) {
                    hasNav = false;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(navBarOverride)) {
                    hasNav = true;
                }
                return hasNav;
            } else { // fallback
                // Without that resource, a device lacking a permanent menu key is assumed to have
                // a navigation bar.
                return !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
        }

        @TargetApi(14)
        private int computeNavBarWidth(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= 14) {
                // Calls checkHasNavBar again, so the resource lookup and override check run twice
                // for each config.
                if (checkHasNavBar(context)) {
                    return getDimenByName(res, NAV_BAR_WIDTH_KEY);
                } else {
                    return result;
                }
            } else {
                return result;
            }
        }

        @TargetApi(14)
        private int computeActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= 14) {
                TypedValue tv = new TypedValue();
                // Resolves the theme's action bar size; complexToDimensionPixelSize converts the
                // dimension in tv.data to pixels with the display metrics.
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data,
                        context.getResources().getDisplayMetrics());
            }
            return result;
        }

        /**
         * @return True if the smallest width is at least 600dp or the device is in portrait mode.
         */
        public boolean isTablet() {
            // Any portrait orientation counts, which is why nav views go to the bottom in portrait
            // whatever the screen size.
            return (smallestWidthDp >= 600) || inPortrait;
        }

        /**
         * @return The height of the status bar in pixels.
         */
        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        /**
         * @return The height of the navigation bar for the current orientation.
         */
        public int getNavBarHeight() {
            return navBarHeight;
        }

        /**
         * @return The navigation bar width when the navigation is translucent and
         * {@link #isTablet()} is false, otherwise 0.
         */
        public int getNavBarWidthPhone() {
            // Example: a translucent nav bar in landscape on a 360dp-wide screen gives
            // navBarWidth, while in portrait the result is 0 because isTablet is true.
            return translucentNavBar && !isTablet() ? navBarWidth : 0;
        }

        /**
         * @return The navigation bar height when the navigation is translucent and
         * {@link #isTablet()} is true, otherwise 0.
         */
        public int getNavBarHeightTablet() {
            return translucentNavBar && isTablet() ? navBarHeight : 0;
        }

        /**
         * @return The height of the action bar.
         */
        public int getActionBarHeight() {
            return actionBarHeight;
        }

        public boolean getNavBarPresent() {
            return navBarPresent;
        }

        public int getNavBarWidth() {
            return navBarWidth;
        }

        /**
         * @return The status bar height (when the status bar is translucent) plus the
         * action bar height (when requested).
         */
        public int getTopInset(boolean hasActionBar) {
            // Example: a translucent 72 px status bar plus a 168 px action bar with hasActionBar
            // true gives 240; without translucency the result is just 168.
            return (translucentStatusBar ? statusBarHeight : 0)
                    + (hasActionBar ? actionBarHeight : 0);
        }
    }
}
