package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Finds the activity behind a context (the content network controllers follow its lifecycle). */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** The activity the context is or wraps, or null (an application context). */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
