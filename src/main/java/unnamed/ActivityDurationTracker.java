/*
 * Measures how long two content-player activity types live, from creation to destruction, and
 * reports that span as one event. Registered as an application-wide lifecycle callback, it records
 * a start timestamp in onActivityCreated and reads it back in onActivityDestroyed; the other
 * callbacks do nothing. The report also carries a static ContentConfig, which must be set through
 * setContentConfig before a tracked activity is destroyed for the event to include it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.core.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.act.DPNewsDetailActivity;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录指定 Activity 从创建到销毁的时长并上报。
 *
 */
public final class ActivityDurationTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared by every tracker instance, and null until setContentConfig is called.
     */
    private static ContentConfig contentConfig;

    public static void setContentConfig(ContentConfig contentConfig) {
        ActivityDurationTracker.contentConfig = contentConfig;
    }

    /**
     * Start times in milliseconds, keyed by activity class name, so there is one entry per class:
     * a second instance of the same class overwrites the first one's start.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (activity instanceof DPDrawPlayActivity || activity instanceof DPNewsDetailActivity) {
            activityStartTimes.put(activity.getClass()
                    .getName(), System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activity instanceof DPDrawPlayActivity || activity instanceof DPNewsDetailActivity) {
            final Long start = activityStartTimes.get(activity.getClass().getName());
            // A missing start is mapped to 0 here, so unboxing a null Long cannot throw.
            final long startMillis = start == null ? 0L : start;
            final long duration = System.currentTimeMillis() - startMillis;

            // The event name and its single field name come from decoded byte arrays. The value is
            // elapsed wall-clock milliseconds: created at 1000 and destroyed at 6500 gives 5500.
            EventReporter.newBuilder(
                    StringDecoder
                            .decode(
                                    new byte[]{},
                                    new byte[]{}
                            )
            )
            .withContentConfig(contentConfig)
            .put(
                    StringDecoder
                            .decode(
                                    new byte[]{},
                                    new byte[]{}
                            ),
                    duration
            )
            .send();
        }
    }
}
