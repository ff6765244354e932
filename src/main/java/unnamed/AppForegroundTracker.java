/*
 * Tracks whether the app is in the foreground by counting started activities through one
 * registered Application.ActivityLifecycleCallbacks. When the count rises from zero, it resumes
 * the usage timer and measures how long the app was in the background. If that gap exceeds a
 * configured threshold and several preference checks pass, it navigates through ARouter with no
 * transition animation. When the count falls to zero, it records the background time, may schedule
 * delayed work and notifies the lifecycle provider. Created and destroyed activities are mirrored
 * into ActivityTracker and AdShowStack, and refresh and sync calls are each throttled to once per
 * second.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.syvetor.main.view.SplashScreen;

import java.util.ArrayList;
import java.util.List;

public class AppForegroundTracker {
    /**
     * Taken from InstanceHolder during class initialization, so getInstance and
     * InstanceHolder.getInstance return the same object.
     */
    private static final AppForegroundTracker instance = AppForegroundTracker.InstanceHolder.getInstance();

    /**
     * Filled in the static block at the end and matched exactly against Activity.getLocalClassName
     * in shouldIgnoreActivity.
     */
    private static final List<String> ignoredActivities = new ArrayList<>();

    /**
     * Activities between onStart and onStop; zero means the app is in the background, and only the
     * 0 to 1 and 1 to 0 transitions trigger work.
     */
    private int startedCount;

    /**
     * Wall-clock time of the latest 0 to 1 transition; until the first one it holds the
     * construction time.
     */
    private long resumeTime = System.currentTimeMillis();

    /**
     * -1 means no pending background period; set when the count reaches zero and cleared on return
     * or when MainActivity is created.
     */
    private long backgroundTime = -1;

    /**
     * Grows by 10 per tick, matching the 10-second repost interval, so after three ticks it is 30.
     */
    private int tickCount = 0;

    /**
     * Has an empty body; onActivityStopped schedules it and onActivityStarted removes any pending
     * posting.
     */
    private Runnable delayedRunnable = () -> {
    };

    /**
     * Reposts itself through onTick, so once posted it keeps running every 10 seconds.
     */
    private Runnable tickRunnable = () -> {
        onTick();
    };

    /**
     * Zero means requestRefresh has never run; otherwise it holds the elapsedRealtime of the last
     * accepted call.
     */
    private long lastRefreshTime = 0;

    /**
     * Same meaning as lastRefreshTime, but for syncData.
     */
    private long lastSyncTime = 0;

    // Runs at most once per second.
    private void requestRefresh() {
        // elapsedRealtime is monotonic, so clock changes do not affect the throttle; with
        // lastRefreshTime 5000, a call at 5600 is skipped and one at 6000 runs.
        if (lastRefreshTime == 0 || SystemClock.elapsedRealtime() - lastRefreshTime >= 1000) {
            lastRefreshTime = SystemClock.elapsedRealtime();
            ComponentManager.Companion.getInstance().getLifecycleProvider().refresh();
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }


    // Runs at most once per second.
    private void syncData() {
        if (lastSyncTime == 0 || SystemClock.elapsedRealtime() - lastSyncTime >= 1000) {
            lastSyncTime = SystemClock.elapsedRealtime();
            // The ad stack is emptied before the provider sync on every accepted call.
            AdShowStack.getInstance().clear();

            ComponentManager.Companion.getInstance().getLifecycleProvider().sync();
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Checks the exact-name list first, then delegates to a static method found by reflection for
     * class names containing a constant; any other activity is not ignored.
     */
    private boolean shouldIgnoreActivity(Activity activity) {
        if (ignoredActivities.contains(activity.getLocalClassName())) {
            return true;
        }
        if (activity.getClass().getName().contains(ProviderConstants.constantText66)) {
            // Ask a class looked up by name whether this activity is to be ignored.
            try {
                // invoke(null, ...) needs a static method; a null or non-Boolean result throws
                // inside the try, so the activity is treated as not ignored.
                return (boolean) Class.forName(ProviderConstants.constantText63)
                        .getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.class)
                        .invoke(null, activity);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    private void onTick() {
        // Adds 10 on each run, so the value tracks seconds since the chain started.
        tickCount = tickCount + 10;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + tickCount;
        // Reposting here, rather than only when the chain is first posted, is what makes the tick
        // periodic.
        MainThreadRunner.postDelayed(tickRunnable, 10000L);

    }

    /**
     * Each registration adds another callback that changes startedCount, so this must be called
     * once per Application.
     */
    public void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + activity
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + activity.getLocalClassName();
                String localClassName = activity.getLocalClassName();
                // Only activities whose local name contains either substring go into
                // ActivityTracker, and the one the activity provider names returns early, skipping
                // the MainActivity and ad-stack steps as well.
                if (localClassName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || localClassName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals(ComponentManager.Companion.getInstance().getActivityProvider().getActivityName(), localClassName)) {
                        return;
                    }

                    ActivityTracker.getInstance().pushActivity(activity);
                }
                if (activity instanceof MainActivity) {
                    // Clearing this makes the next 0 to 1 transition count as a fresh launch, not
                    // a return from the background.
                    backgroundTime = -1;

                    if (!AppPrefs.getInstance().getBooleanFlag()) {
                        AppBootstrap.getInstance().start();
                    }
                }
                // Each created activity gets an AdShowItem keyed by its local class name;
                // onActivityDestroyed builds the same key to remove it.
                if (AppPrefs.getInstance().getBooleanFlag()) {
                    AdShowItem.Param adShowParam = new AdShowItem.Param();
                    adShowParam.activityName = activity.getLocalClassName();
                    AdShowItem item = AdShowItem.create(adShowParam);
                    AdShowStack.getInstance().push(item);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + activity
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + activity.getLocalClassName();
                ++startedCount;
                // Only the first started activity counts, because on a normal switch the new
                // activity starts before the old one stops, so the count stays at one or more.
                if (startedCount == 1) {
                    UsageTimer.getInstance().resume();
                    resumeTime = System.currentTimeMillis();
                    if (backgroundTime != -1) {
                        String ignoredMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                                + isIgnoredActivity(AppForegroundTracker.this, activity);

                        if (!isIgnoredActivity(AppForegroundTracker.this, activity)) {
                            // The setting is in seconds, so 30 gives 30000 ms; a negative value
                            // falls back to constantLong01.
                            long thresholdMillis = AppPrefs.getInstance().getMapInt() * 1000L;
                            if (thresholdMillis < 0) {
                                thresholdMillis = ProviderConstants.constantLong01;
                            }
                            // Both times come from currentTimeMillis; with backgroundTime 100000
                            // and resumeTime 140000, a diff of 40000 passes a 30000 threshold.
                            long diff = resumeTime - backgroundTime;
                            if (diff > thresholdMillis) {
                                if (AppPrefs.getInstance().isEnabled()) {
                                    if (AppPrefs.getInstance().getBooleanFlag()) {
                                        if (!SplashScreen.isShowing()) {
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                            if (!ComponentManager.Companion.getInstance().getLifecycleProvider().isNavigationDisabled()) {
                                                // Navigates from the activity just started, with
                                                // zero enter and exit animations, only when no
                                                // splash screen is showing and the provider allows
                                                // navigation.
                                                ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withTransition(0, 0).navigation(activity);
                                            }
                                        }
                                    }
                                }

                            }
                        }
                        // Cleared whether or not navigation happened, so each background period is
                        // checked only once.
                        backgroundTime = -1;
                    }
                    // Cancels the delayed work scheduled on the last stop and starts the tick
                    // chain again.
                    MainThreadRunner.remove(delayedRunnable);
                    MainThreadRunner.post(tickRunnable);

                    // Ignored activities skip the foreground notification and the throttled
                    // refresh, unlike the background path, which always notifies.
                    if (!isIgnoredActivity(AppForegroundTracker.this, activity)) {
                        ComponentManager.Companion.getInstance().getLifecycleProvider().onAppForeground();
                        triggerRefresh(AppForegroundTracker.this);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + activity.getLocalClassName();
                // Runs on every resume, so ActivityTracker always holds the most recently resumed
                // activity.
                ActivityTracker.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + activity
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + activity.getLocalClassName();
                // Reaches zero when the last visible activity stops.
                --startedCount;
                if (startedCount == 0) {
                    UsageTimer.getInstance().stop();
                    backgroundTime = System.currentTimeMillis();

                    // Both values come from secondary prefs, with false and 0 when the keys are
                    // absent.
                    SharedPrefsHelper helper = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
                    boolean showActive = helper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    int showSecond = helper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String prefsMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + showActive + showSecond;
                    // Scheduling needs showActive false, remote not disabled and a positive
                    // showSecond; for example, a showSecond of 5 gives a delay of 5000 ms.
                    if (!showActive) {
                        if (!AppPrefs.getInstance().isRemoteDisabled()) {
                            if (showSecond > 0) {
                                MainThreadRunner.runLater(delayedRunnable, showSecond * 1000);
                                MainThreadRunner.postDelayed(tickRunnable, 10000L);
                            }
                        }
                    }
                    // The background notification and throttled sync run at every 1 to 0
                    // transition, regardless of the ignore list.
                    ComponentManager.Companion.getInstance().getLifecycleProvider().onAppBackground();

                    triggerSyncData(AppForegroundTracker.this);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + activity
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + activity.getLocalClassName();
                // Removal is unconditional, while onActivityCreated pushes only name-matched
                // activities.
                ActivityTracker.getInstance().removeActivity(activity);
                if (AppPrefs.getInstance().getBooleanFlag()) {
                    AdShowItem.Param adShowParam = new AdShowItem.Param();
                    adShowParam.activityName = activity.getLocalClassName();
                    AdShowItem item = AdShowItem.create(adShowParam);
                    AdShowStack.getInstance().remove(item);
                }
            }
        });
    }

    public static AppForegroundTracker getInstance() {
        return instance;
    }

    /**
     * Holds the single instance that the outer class's static field reads.
     */
    public static class InstanceHolder {
        private static final AppForegroundTracker instance = new AppForegroundTracker();

        private InstanceHolder() {
        }

        public static AppForegroundTracker getInstance() {
            return instance;
        }
    }

    /**
     * Private, so InstanceHolder is the only place an instance is created.
     */
    private AppForegroundTracker() {
    }

    /**
     * Static accessors take the tracker explicitly and give other classes access to private fields
     * and methods.
     */
    public static Runnable getTickRunnable(AppForegroundTracker tracker) {
        return tracker.tickRunnable;
    }

    public static Runnable getDelayedRunnable(AppForegroundTracker tracker) {
        return tracker.delayedRunnable;
    }

    public static void triggerRefresh(AppForegroundTracker tracker) {
        tracker.requestRefresh();
    }

    public static void triggerSyncData(AppForegroundTracker tracker) {
        tracker.syncData();
    }

    public static boolean isIgnoredActivity(AppForegroundTracker tracker, Activity activity) {
        return tracker.shouldIgnoreActivity(activity);
    }

    public static int getStartedCount(AppForegroundTracker tracker) {
        return tracker.startedCount;
    }

    /**
     * Post-decrement: returns the count from before the change.
     */
    public static int decrementStartedCount(AppForegroundTracker tracker) {
        return tracker.startedCount--;
    }

    public static long getBackgroundTime(AppForegroundTracker tracker) {
        return tracker.backgroundTime;
    }

    public static long setBackgroundTime(AppForegroundTracker tracker, long backgroundTime) {
        // Returns the value just assigned.
        return tracker.backgroundTime = backgroundTime;
    }

    public static long getResumeTime(AppForegroundTracker tracker) {
        return tracker.resumeTime;
    }

    public static long setResumeTime(AppForegroundTracker tracker, long resumeTime) {
        return tracker.resumeTime = resumeTime;
    }

    /**
     * Post-increment: returns the count from before the change.
     */
    public static int incrementStartedCount(AppForegroundTracker tracker) {
        return tracker.startedCount++;
    }

    static {
        // Runs after the singleton is built, which is safe because the constructor never reads
        // this list.
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
