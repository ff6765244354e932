package unnamed;

import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * {@link DensityUtils} (dp/px) plus the screen height, from the app's own display metrics once
 * {@link #adjust} has taken them at start.
 */
public class DensityUtils3 extends DensityUtils {

    private static DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

    /** Takes the application's display metrics. */
    public static void adjust(Application application) {
        metrics = application.getResources().getDisplayMetrics();
    }

    public static int getScreenHeight() {
        return metrics.heightPixels;
    }
}
