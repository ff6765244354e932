/*
 * ServerClock advances a server time set once by elapsed realtime, which ShadowSystemClock moves
 * in virtual time. Its day check rolls over at 16:00 UTC. IntervalTimer excludes paused time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The server clock that membership expiry is measured against. */
@RunWith(RobolectricTestRunner.class)
public class ServerClockTest {

    @Test
    public void serverTimeAdvancesWithElapsedRealtime() {
        ServerClock.setServerTime(1_000_000L);
        ShadowSystemClock.advanceBy(Duration.ofMillis(5_000));
        // 1,000,000 set, plus 5,000 elapsed, gives 1,005,000.
        assertEquals(1_005_000L, ServerClock.getServerTime());
    }

    @Test
    public void dayRollsOverAtSixteenUtc() {
        long day = 86_400_000L;
        long hour = 3_600_000L;
        // Both times lie in the period from day 9 at 16h to day 10 at 16h.
        assertTrue(ServerClock.isSameRoundedDay(10 * day + 15 * hour, 10 * day + 1));
        // Day 10 at 16h starts a new period; 15h is still in the old one.
        assertFalse(ServerClock.isSameRoundedDay(10 * day + 16 * hour, 10 * day + 15 * hour));
        // Both lie in the period from day 10 at 16h to day 11 at 16h.
        assertTrue(ServerClock.isSameRoundedDay(10 * day + 16 * hour, 11 * day + 2 * hour));
    }

    /** A paused interval timer counts no time while paused, nor again on a second pause. */
    @Test
    public void aPausedIntervalTimerCountsNoTime() {
        IntervalTimer timer = new IntervalTimer(60_000L, 1_000L) {
            @Override public void onTick(long elapsedMillis) { }
            @Override public void onFinish(long elapsedMillis) { }
        };
        timer.start();
        ShadowSystemClock.advanceBy(Duration.ofMillis(2_000));
        timer.pause();
        ShadowSystemClock.advanceBy(Duration.ofMillis(5_000));
        // Only the 2,000 ms before the pause count; the 5,000 ms while paused do not.
        assertEquals(2_000L, timer.getCurrentElapsed());
        timer.pause();
        // Pausing again leaves the elapsed time unchanged.
        assertEquals(2_000L, timer.getCurrentElapsed());
    }
}
