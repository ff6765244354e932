package unnamed;

import android.app.Activity;

/** Set-up of the main page when its view is made: its activity becomes the one ActivityTracker reports. */
public final class PageInitHelper {

    private PageInitHelper() {
    }

    public static void init(Activity activity) {
        if (activity != null) {
            ActivityTracker.getInstance().setCurrentActivity(activity);
        }
    }
}
