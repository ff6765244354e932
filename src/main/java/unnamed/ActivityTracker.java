package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's open activities (fed by AppForegroundTracker's life-cycle callbacks): those pushed on creation,
 * removed on destruction, and the one last resumed.
 */
public final class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void pushActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void removeActivity(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    public synchronized void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    /** Local class name of the current activity (AppForegroundTracker pushes no second one of it); null when none. */
    public synchronized String getActivityName() {
        Activity activity = getCurrentActivity();
        return activity == null ? null : activity.getLocalClassName();
    }

    /** The activity last resumed, or else the newest one still open; null when none is. */
    public synchronized Activity getCurrentActivity() {
        Activity activity = current.get();
        for (int i = activities.size() - 1; activity == null && i >= 0; i--) {
            activity = activities.get(i).get();
        }
        return activity;
    }
}
