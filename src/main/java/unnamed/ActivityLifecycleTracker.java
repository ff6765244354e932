/*
 * Tracks app sessions from activity lifecycle callbacks: each pause stores the current time in
 * sessionTimer, and each start measures the gap since that stored time. A gap longer than the
 * timer's timeout counts as a new session. For a new session the first-launch date is written
 * once, the ConfigStore flag is cleared, and a JSON event is sent through DeviceTracker. That
 * event carries whether an earlier session start was already sent and the started activity's class
 * name. Only the paused and started callbacks touch this shared state, so the gap is meaningful
 * only after a pause has stored a time.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Tag for the debug line written by isSessionExpired.
     */
    private static final String logTag = IIi1Ill.li1llI1ll(new byte[]{},
            new byte[]{});
    /**
     * Kept per instance and only in memory, so the first event sent by this tracker carries false
     * and each later one carries true.
     */
    private boolean startReported = false;
    private ValueStore firstLaunchStore = new ValueStore();
    private ConfigStore flagStore = new ConfigStore();
    /**
     * Holds the time of the last pause, and its timeout is the longest gap that still continues a
     * session.
     */
    private ExpiringLongCache sessionTimer = new ExpiringLongCache();

    /**
     * Gets its result by subtracting the stored pause time from the clamped current time and
     * taking the absolute value, so a stored time later than the clock still gives a positive gap;
     * for example, a pause at 1,000,000,000,000 and a start at 1,000,000,060,000 give a 60,000 ms
     * gap.
     */
    private boolean isSessionExpired() {
        long startTime = System.currentTimeMillis();
        // the current time is clamped so that a clock set far in the past still yields a sane gap
        long pauseLength = Math.abs(Math.max(System.currentTimeMillis(), 946656000000L) - sessionTimer.getCachedValue());

        // The comparison is strict, so a gap exactly equal to the timeout still continues the
        // session.
        boolean isSessionExpired = pauseLength > sessionTimer.getCacheTimeout();
        LogHelper.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{},
                new byte[]{}) + isSessionExpired);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009522L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return isSessionExpired;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so only the first call on an empty store
     * writes the formatted current time, and later sessions keep that first value.
     */
    private void recordFirstLaunch() {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(firstLaunchStore.getStoredValue())) {
            firstLaunchStore.setStoredValue(DateFormatUtils.formatMillis(System.currentTimeMillis(),
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009522L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009522L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009522L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long startTime = System.currentTimeMillis();

        // remember the pause time to measure the gap on the next start
        sessionTimer.setCachedValue(System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009522L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009522L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009522L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs for every started activity, but only does work when the gap since the last pause has
     * passed the timeout; when it has not, nothing is sent and the state is left unchanged.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            if (isSessionExpired()) {
                recordFirstLaunch();
                // The flag is read first and written only when it is true, so a flag that is
                // already false is not rewritten.
                if (flagStore.getFlag()) {
                    flagStore.setFlag(false);
                }
                JSONObject flagJson = new JSONObject();
                flagJson.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), startReported);
                // Any exception while adding the class name is swallowed here, so the event is
                // still sent, holding just the first field.
                try {
                    flagJson.put(IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}), activity.getClass().getName());
                } catch (Exception e) {
                    // ignored
                }

                DeviceTracker.getInstance().trackWithData(IIi1Ill.li1llI1ll(new byte[]{},
                        new byte[]{}), flagJson);
                // Set only after the track call returns, so a JSONException from the first put
                // skips both the send and this update.
                startReported = true;
            }

        } catch (JSONException e) {
            // Reached only when the first put fails; the class-name put has its own catch and
            // cannot get here.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009522L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009522L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
