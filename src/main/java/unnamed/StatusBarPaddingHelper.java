package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;

/** Status bar helpers for full-screen pages: its height, dark icons on a light page, room at the top of a view. */
public final class StatusBarPaddingHelper {
    private StatusBarPaddingHelper() {
    }

    public static int getStatusBarHeight(Activity activity) {
        return BarUtils.getStatusBarHeight();
    }

    public static void setLightStatusBarIcons(Activity activity) {
        if (activity != null) {
            BarUtils.setStatusBarLightMode(activity, true);
        }
    }

    /** Moves the view down by the status bar's height (once). */
    public static void applyStatusBarMargin(Activity activity, View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        BarUtils.addMarginTopEqualStatusBarHeight(view);
    }
}
