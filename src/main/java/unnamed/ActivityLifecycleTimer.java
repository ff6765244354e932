/*
 * Records when an AppActivity is created and, when an AppActivity is destroyed, reports the
 * elapsed milliseconds through EventReporter together with the static ContentConfig. The start
 * time is stored in a map under the AppActivity class name, so only one start time is held at a
 * time, and a second AppActivity created before the first is destroyed overwrites it. The other
 * lifecycle callbacks do no work beyond timing their own bodies. Each method measures its own run
 * time and prints it only when it exceeds a fixed threshold. The config reported is whatever
 * setConfig stored last, or null if setConfig has not been called before the destroy event.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

public final class ActivityLifecycleTimer implements Application.ActivityLifecycleCallbacks {

    // 跟踪activity 的创建时间
    private final Map<String, Long> activityStartTimes = new HashMap<>();

    /**
     * Static, so one value is shared by every instance and read only when a destroy report is
     * built.
     */
    private static ContentConfig config;

    /**
     * Replaces the config for all instances; a report already sent keeps the config it was built
     * with.
     */
    public static void setConfig(final ContentConfig config) {

        // Start of the self-timing pattern repeated in every method: l1 is the elapsed time of the
        // body and is printed only when it is greater than the constant.
        long l0 = System.currentTimeMillis();

        ActivityLifecycleTimer.config = config;

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015345L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

        long l0 = System.currentTimeMillis();

        // instanceof also matches subclasses of AppActivity, and all of them share the one map
        // slot below.
        if (activity instanceof AppActivity) {
            // The key is AppActivity's own class name, not activity.getClass(), so the slot is the
            // same for every matching activity.
            activityStartTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
        }

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015345L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Present only because the interface requires every callback; it just times an empty body.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {

        long l0 = System.currentTimeMillis();

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015345L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

        long l0 = System.currentTimeMillis();

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015345L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

        long l0 = System.currentTimeMillis();

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015345L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

        long l0 = System.currentTimeMillis();

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015345L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

        long l0 = System.currentTimeMillis();

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015345L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

        long l0 = System.currentTimeMillis();

        if (activity instanceof AppActivity) {

            // The entry is not removed after reading, so it stays until the next matching
            // onActivityCreated overwrites it.
            Long startTime = activityStartTimes.get(AppActivity.class.getName());

            if (startTime == null) {
                // With no recorded start, startTime falls back to 0, so timeSpent below equals the
                // current epoch milliseconds rather than a duration.
                startTime = 0L;
            }

            long timeSpent = System.currentTimeMillis() - startTime;

            // Report how long the ad activity was shown
            EventReporter.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withContentConfig(config)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeSpent)
                .send();
        }

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204015345L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
