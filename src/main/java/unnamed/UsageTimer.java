/*
 * Keeps a singleton count of active time in secondary preferences, measured with uptimeMillis,
 * which pauses in deep sleep. A background HandlerThread calls run every 60 seconds while timing:
 * run credits a full minute, saves it and restarts the interval. So at most the current partial
 * minute is lost if the process dies. stop credits only a partial interval shorter than the
 * timeout, leaving full minutes to run.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

public class UsageTimer implements TimeTracker, Runnable {
    /**
     * Loaded once, when the field initializers run before the constructor body, and then kept in
     * step by addTime.
     */
    private long totalTime = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication())
            .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    private static final int TIMEOUT_MS = 60000;

    private long startTime;
    private TimerHandler handler;

    private static final String KEY_TOTAL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static UsageTimer getInstance() {
        return Holder.get();
    }

    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }
    }

    public static class Holder {
        /**
         * The holder class creates the instance, and starts its thread, only on the first
         * getInstance call.
         */
        private static final UsageTimer instance = new UsageTimer();

        private Holder() {}

        public static UsageTimer get() {
            return instance;
        }
    }

    public long getTotalTime() {
        long j = 0;
        if (startTime != 0) {
            j = SystemClock.uptimeMillis() - startTime;
        }
        // Reads the saved total and adds the running interval. For example, a saved 120000 plus 15
        // s into an interval returns 135000.
        return SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getLong(KEY_TOTAL, 0) + j;
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, TIMEOUT_MS);
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void stop() {
        if (startTime != 0) {
            final long startLength = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // Example: a stop after 45 s adds 45000. An interval that has reached 60 s adds
            // nothing here, since run credits that minute.
            if (startLength < TIMEOUT_MS) {
                addTime(startLength);
            }
        }
        // Removing the pending callback keeps run from crediting a minute after timing has
        // stopped.
        handler.removeCallbacks(this);
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void run() {
        // Clearing startTime first means a stop racing this step finds no interval to credit
        // twice.
        startTime = 0;
        addTime(TIMEOUT_MS);
        start();
    }

    private void addTime(final long time) {
        final SharedPrefsHelper prefs = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        totalTime += time;
        prefs.putLong(KEY_TOTAL, totalTime);
        // Each credit is written and committed at once, so the stored total survives a process
        // kill.
        prefs.commit2();
    }

    private UsageTimer() {
        final HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        handler = new TimerHandler(thread.getLooper());
    }
}
