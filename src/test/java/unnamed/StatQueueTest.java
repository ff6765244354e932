package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.talratra.guang.base.log.LogConfigE;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import testsupport.AppTestHost;

/**
 * The app's start (AppBootstrap.start, which the main screen's creation runs) starts the ad SDK and with it
 * AdReporter's event store (EventTracker4 over the stat queue of StatHandler), whose thread
 * opens the stat database. The queue's statements are StatDaoImpl's hidden SQL: its thread ends at the first one
 * (the expired-row purge), so no event is stored or sent here (README, "What the hidden strings decide").
 */
@RunWith(RobolectricTestRunner.class)
public class StatQueueTest {

    @Test
    public void appStartOpensTheStatQueueDatabase() throws Exception {
        AppBootstrap.getInstance().start();
        AppTestHost.idleUntil(() -> StatDatabaseHolder.getDatabase().isOpen(), 10_000);
        assertTrue(StatDatabaseHolder.getDatabase().isOpen());
    }

    /** The reports' alarm (LogCollector's scheduler before Android S) takes the app's own broadcasts only. */
    @Test
    public void theReportAlarmsReceiverIsNotExported() {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            ResourceCache.getInstance(app).getCacheFor("report");
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(registered ->
                registered.broadcastReceiver instanceof AlarmScheduler.AlarmReceiver
                        && (registered.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
    }

    /**
     * The usage timer (AppUsageTracker, as the activity tracker feeds it) reports the time since the foreground
     * began; a flush after the timer's reset cleared that start (here a relaunch: stopped and started in one turn)
     * reports no time, not the clock's.
     */
    @Test
    public void usageFlushedWithoutAStartIsNotTheClock() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUsageTracker usage = new AppUsageTracker(Activity.class.getCanonicalName());
        usage.onActivityResumed(activity, 1);
        usage.onActivityStarted(activity, 0);
        usage.onActivityResumed(activity, 1);
        shadowOf(Looper.getMainLooper()).idle();
        usage.onActivityStarted(activity, 0);
        Field elapsed = AppUsageTracker.class.getDeclaredField("elapsedMs");
        elapsed.setAccessible(true);
        assertEquals(0, elapsed.getLong(usage));
    }

    /** An event tracked before the SDK's start has set the filter reaches the store, not lost in a crash. */
    @Test
    public void anEventTrackedBeforeTheFilterIsSetIsKept() throws Exception {
        Constructor<EventTracker4> create = EventTracker4.class.getDeclaredConstructor(Context.class);
        create.setAccessible(true);
        EventTracker4 tracker = create.newInstance(RuntimeEnvironment.getApplication());
        List<String> stored = new ArrayList<>();
        Field store = EventTracker4.class.getDeclaredField("store");
        store.setAccessible(true);
        store.set(tracker, new EventSink2() {
            @Override
            public void track(String eventName, JSONObject eventData) {
                stored.add(eventName);
            }

            @Override
            public void flush() {
            }
        });
        tracker.track("event", new JSONObject());
        assertEquals(Collections.singletonList("event"), stored);
    }

    /** The usage timer's scheduler keeps its started state once the first tick (after the start delay) has run. */
    @Test
    public void theFirstTickAfterTheDelayKeepsTheStartedState() throws Exception {
        int[] runs = {0};
        new RepeatingTaskScheduler().schedule(() -> runs[0]++, 5_000L, 60_000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_000));
        assertEquals(1, runs[0]);
        Field started = RepeatingTaskScheduler.class.getDeclaredField("started");
        started.setAccessible(true);
        assertTrue(started.getBoolean(new RepeatingTaskScheduler()));
    }

    /** With logging on, a line under an enabled tag (the ad statistics log) is written. */
    @Test
    public void aLineUnderAnEnabledTagIsLogged() {
        String tag = LogConfigE.AD_STATIST_LOG.getValue();
        LogHelper.setEnabled(true);
        try {
            LogHelper.info(tag, "stat");
        } finally {
            LogHelper.setEnabled(false);
        }
        assertTrue(ShadowLog.getLogsForTag(tag).stream().anyMatch(line -> "stat".equals(line.msg)));
    }
}
