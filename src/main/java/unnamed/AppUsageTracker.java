/*
 * Tracks time elapsed since a start mark that activity callbacks set, counts pauses of one target
 * activity per day, and hands both figures to a background ReportTask. The first resume of the
 * target activity creates a repeating scheduler. Later resumes set the start mark, and pauses of
 * the target bump the persisted daily counter. Each scheduler firing computes the elapsed time,
 * saves the counters and queues a report, then posts onTimerTick to the main thread to restart or
 * clear the mark. foregroundStart, elapsedMs and startPending are shared between these paths, and
 * 0 in foregroundStart means no measurement is running.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

public class AppUsageTracker {

    /**
     * Passed as the first timing argument, with PERIOD_MS as the second, to
     * RepeatingTaskScheduler.schedule when the target activity first resumes.
     */
    private static final int INITIAL_DELAY_MS = 60 * 1000; // 分钟

    private static final int PERIOD_MS = 3 * 60 * 1000; // 3分钟

    public static final String LOG_TAG_TIMER = StringDecoder.decode(new byte[]{}, new byte[]{});



    public static final String LOG_TAG_STATE = StringDecoder.decode(new byte[]{}, new byte[]{});



    public static final String LOG_TAG_MISC = StringDecoder.decode(new byte[]{}, new byte[]{});



    /**
     * isExcluded matches these by substring against an activity's simple class name, so any entry
     * contained anywhere in the name excludes it.
     */
    public static final String[] EXCLUDED_NAMES = {


    };

    /**
     * Compared by exact equality with an activity's canonical class name, so a subclass of the
     * target does not match.
     */
    private final String targetActivityName;

    /**
     * Created by loadState, which the constructor calls, so it is set before any saveCounters
     * call.
     */
    private PreferenceStore prefs;

    /**
     * Day of the year that dailyCount belongs to. Only the day number is compared, not the year.
     */
    private int savedDay;

    private int dailyCount;

    /**
     * Wall-clock millis at which the current measurement began. elapsedSinceStart treats 0 as "not
     * running" and returns 0.
     */
    private long foregroundStart;

    /**
     * Last computed elapsed millis, read by elapsedSeconds for logging and sent in each report.
     * updateForegroundStart resets it to 0.
     */
    private long elapsedMs;

    /**
     * Set by onActivityStarted and consumed by the next updateForegroundStart, which then clears
     * foregroundStart instead of restarting it.
     */
    private boolean startPending;

    /**
     * Null until the target activity first resumes. Until then onActivityStarted returns early,
     * and onActivityResumed only checks whether to create it.
     */
    private RepeatingTaskScheduler timer;

    /**
     * Built once so every tick posts the same Runnable, which getTimerTask exposes to the inner
     * TimerRunnable.
     */
    private final Runnable timerTask;

    public AppUsageTracker(String activityCanonical) {
        this.targetActivityName = activityCanonical;
        this.timerTask = () -> onTimerTick();
        foregroundStart = 0;
        elapsedMs = 0;
        startPending = false;
        loadState();
    }

    /**
     * Runs on the main thread after each scheduler firing, once the usage report has been queued,
     * and starts the next measurement window.
     */
    private void onTimerTick() {
        long startTime = System.currentTimeMillis();
        LogHelper.info(LOG_TAG_TIMER, StringDecoder.decode(new byte[]{}, new byte[]{}));
        updateForegroundStart();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1716204009098L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Writes both counters together so the stored count and its day stay consistent with each
     * other.
     */
    private void saveCounters() {
        long startTime = System.currentTimeMillis();
        prefs.storeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
        prefs.storeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), savedDay);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1716204009098L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Integer division truncates, e.g. 185400 ms gives 185 seconds.
     */
    private int elapsedSeconds() {
        long startTime = System.currentTimeMillis();
        int _return = (int) (elapsedMs / 1000L);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1716204009098L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _return;
    }

    /**
     * Fixes elapsedMs first, then rolls the day, saves, and queues a ReportTask with the two
     * primitive values as they are at that moment, so later changes do not alter the queued
     * report.
     */
    private void updateUsage() {
        long startTime = System.currentTimeMillis();
        elapsedMs = elapsedSinceStart();
        updateDailyCount(false);
        saveCounters();
        TaskExecutor.executeAsync(new ReportTask(elapsedMs, dailyCount));
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1716204009098L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static Runnable getTimerTask(AppUsageTracker that) {
        long startTime = System.currentTimeMillis();
        Runnable _return = that.timerTask;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1716204009098L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _return;
    }

    private void loadState() {
        long startTime = System.currentTimeMillis();
        prefs = new PreferenceStore(SdkCore.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        dailyCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        savedDay = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the stored day differs from today, the count restarts at 0 here. updateDailyCount
        // instead restarts at 1 on a day change.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        if (savedDay != today) {
            dailyCount = 0;
            savedDay = today;
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1716204009098L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private long elapsedSinceStart() {
        long startTime = System.currentTimeMillis();
        // Example: with a start of 1000000 and a current time of 1180000 the result is 180000 ms.
        // A start of 0 gives 0 regardless of the clock.
        long _return = foregroundStart == 0 ? 0 : System.currentTimeMillis() - foregroundStart;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1716204009098L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _return;
    }

    private boolean hasTimer() {
        long startTime = System.currentTimeMillis();
        boolean _return = timer != null;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1716204009098L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _return;
    }

    private void updateForegroundStart() {
        long startTime = System.currentTimeMillis();

        // A pending start from onActivityStarted turns this tick into a stop: the mark becomes 0
        // until a later resume sets it again.
        if (startPending) {
            startPending = false;
            foregroundStart = 0;
        } else {
            foregroundStart = System.currentTimeMillis();
        }

        // Both branches zero elapsedMs, so the next window's elapsed time is counted only from
        // here.
        elapsedMs = 0;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1716204009098L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void updateDailyCount(boolean increment) {
        long startTime = System.currentTimeMillis();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        // Example: with savedDay 150 and today 151 the count becomes 1 and savedDay 151, even when
        // increment is false. On the same day, only increment raises it.
        if (savedDay == today) {
            if (increment) dailyCount++;
        } else {
            dailyCount = 1;
            savedDay = today;
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1716204009098L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private boolean isTargetActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        boolean _return = activity.getClass().getCanonicalName().equals(targetActivityName);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1716204009098L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _return;
    }

    /**
     * Static entry point so the inner TimerRunnable can reach the private updateUsage.
     */
    public static void flushUsage(AppUsageTracker that) {
    long startTime = System.currentTimeMillis();
    that.updateUsage();
    long endTime = System.currentTimeMillis();
    long executionTime = endTime - startTime;

    if (executionTime > 1716204009098L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private boolean isExcluded(String cls) {
        long startTime = System.currentTimeMillis();

        for (String e : EXCLUDED_NAMES) {
            if (cls.contains(e)) {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;

                if (executionTime > 1716204009098L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1716204009098L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    public void onActivityStarted(Activity activity, int configChanges) {
        long startTime = System.currentTimeMillis();

        if (!hasTimer()) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;

            if (executionTime > 1716204009098L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // Elapsed time is refreshed before the branch, so the closing log reports time up to this
        // call even when the start is marked pending.
        elapsedMs = elapsedSinceStart();

        // Only a start with configChanges of 0 marks a pending start and calls timer.run(). Other
        // values just refresh and log the elapsed time.
        if (configChanges == 0) {
            // 检查是否被排除
            if (isExcluded(activity.getClass().getSimpleName())) {
                LogHelper.warn(LOG_TAG_TIMER, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;

            if (executionTime > 1716204009098L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }

            LogHelper.info(LOG_TAG_TIMER, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Must be set before timer.run() so that any updateForegroundStart reached from it
            // sees the pending flag.
            startPending = true;
            timer.run();
        }

        LogHelper.info(LOG_TAG_TIMER, StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1716204009098L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void onActivityResumed(Activity activity, int configChanges) {
        long startTime = System.currentTimeMillis();

        // 初始化计时器
        if (timer == null && isTargetActivity(activity)) {
            timer = new RepeatingTaskScheduler();
            timer.schedule(new TimerRunnable(), INITIAL_DELAY_MS, PERIOD_MS);
            LogHelper.info(LOG_TAG_TIMER, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (hasTimer()) {
            LogHelper.info(LOG_TAG_TIMER, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // A running measurement is left untouched and only its elapsed time is read. A new
            // start mark is set only when none is running.
            if (foregroundStart != 0) {
                elapsedMs = elapsedSinceStart();
                LogHelper.info(LOG_TAG_TIMER, StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String cls = activity.getClass().getSimpleName();

                if (!isExcluded(cls)) {
                    foregroundStart = System.currentTimeMillis();

                    // Asks the scheduler to post its next run right after the mark is set.
                    if (timer != null) timer.postNext();
                    LogHelper.info(LOG_TAG_TIMER, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogHelper.warn(LOG_TAG_TIMER, StringDecoder.decode(new byte[]{}, new byte[]{}) + cls);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1716204009098L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Inner, non-static class so it can reach the enclosing tracker. The private constructor means
     * only the tracker creates it.
     */
    public class TimerRunnable implements Runnable {
        private TimerRunnable() {}

        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            // The report runs on the thread that calls run, and the reset is handed to the main
            // thread afterwards. That way the elapsed time sent covers the window up to this
            // firing.
            AppUsageTracker.flushUsage(AppUsageTracker.this);
            ThreadHelper.runOnMain(AppUsageTracker.getTimerTask(AppUsageTracker.this));
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;

            if (executionTime > 1716204009097L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    public void onActivityPaused(Activity activity) {
        long startTime = System.currentTimeMillis();

        // Only pauses of the target activity count. Example: a count of 4 on the saved day becomes
        // 5 and is saved at once.
        if (!isTargetActivity(activity)) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;

            if (executionTime > 1716204009098L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        updateDailyCount(true);
        saveCounters();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1716204009098L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
