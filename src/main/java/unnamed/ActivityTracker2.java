package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * Tracks the activity the user is on and the number of started activities to detect when the app
 * enters and leaves the foreground, and forwards lifecycle calls to an optional reporter.
 */
public final class ActivityTracker2
        implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so every instance shares one slot and getCurrentActivity can read it without an
     * instance; the weak reference keeps a finished activity from being held here.
     */
    private static WeakReference<Activity> currentActivity = null;

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; the move from 0 to 1
     * marks the foreground and the move back to 0 marks the background.
     */
    private int startedCount = 0;
    /**
     * Null when no usage reporting is configured, which is why every call on it is guarded.
     */
    private final AppUsageTracker reporter;

    private boolean firstLaunch = true;

    public ActivityTracker2(AdConfig2 config) {
        // TextUtils.isEmpty treats both null and "" as empty, so a null config or a missing value
        // leaves reporter null.
        String tmp = config == null
                ? null
                : config.getAdTypeClass();
        this.reporter = TextUtils.isEmpty(tmp)
                ? null
                : new AppUsageTracker(tmp);
    }

    /**
     * Makes the shared reference point at the given activity, keeping the existing reference when
     * it already does.
     */
    private void recordActivity(Activity activity) {
        long start = System.currentTimeMillis();
        // Clearing a reference to a different activity makes its get() return null, which lets the
        // next check install a fresh reference.
        if (currentActivity != null && currentActivity.get() != activity) {
            currentActivity.clear();
        }

        // Also covers a first call, a reference cleared by onActivityDestroyed, or one whose
        // activity was collected.
        if (currentActivity == null || currentActivity.get() == null) {
            currentActivity = new WeakReference<>(activity);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));

        }
    }

    /**
     * Returns null when nothing was recorded, the activity was destroyed, or it was collected.
     */
    public static Activity getCurrentActivity() {
        long start = System.currentTimeMillis();
        Activity result = currentActivity == null ? null : currentActivity.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));

        }
        return result;
    }

    @Override
    public void onActivityCreated(Activity a, Bundle b) {
        long start = System.currentTimeMillis();
        LogHelper.info(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {})
                        + a.getLocalClassName()
        );
        // The created activity's lifecycle calls are passed to the reporter's onActivityPaused.
        recordActivity(a);
        if (reporter != null) {
            reporter.onActivityPaused(a);
        }
        if (firstLaunch) {
            firstLaunch = false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));

        }
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        long start = System.currentTimeMillis();
        // Only clears when the destroyed activity is the recorded one, so destroying an older
        // activity after a newer one resumed keeps the newer one.
        if (currentActivity != null && currentActivity.get() == a) {
            currentActivity.clear();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));

        }
    }

    @Override
    public void onActivityPaused(Activity a) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));

        }
    }

    @Override
    public void onActivityResumed(Activity a) {
        long start = System.currentTimeMillis();
        LogHelper.info(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {})
                        + a.getLocalClassName()
        );

        recordActivity(a);

        // Runs on every resume, after the activity is recorded, so the consent step receives the
        // visible activity.
        ConsentManager.checkAndShow(a);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));

        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle b) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));

        }
    }

    @Override
    public void onActivityStarted(Activity a) {
        long start = System.currentTimeMillis();
        LogHelper.info(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {})
                        + a.getLocalClassName()
        );
        // For example, A starts (count 1, foreground work runs), B starts (count 2, none), A stops
        // (count 1), B stops (count 0, background event posted).
        recordActivity(a);

        // First started activity: the app came to the foreground
        if (++startedCount == 1) {
            AdQueueManager.getInstance().scheduleRefresh();
            EventBus.getDefault().post(
                    new VisibilityEvent(1)
            );

            // The module returned for UserService2 is called directly, without a null check.
            UserService2 us =
                    ModuleRegistry.getModule(UserService2.class);
            us.onAppForeground();
        }

        if (reporter != null) {
            // Receives the count after the increment, so the first started activity reports 1.
            reporter.onActivityResumed(a, startedCount);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));

        }
    }

    @Override
    public void onActivityStopped(Activity a) {
        long start = System.currentTimeMillis();
        // Last started activity stopped: the app went to the background
        if (--startedCount == 0) {
            EventBus.getDefault().post(
                    new VisibilityEvent(2)
            );
        }
        if (reporter != null) {
            // Receives the count after the decrement, so it is 0 when the last activity stops.
            reporter.onActivityStarted(a, startedCount);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716204009365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));

        }
    }
}
