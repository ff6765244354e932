package unnamed;

import static org.junit.Assert.assertEquals;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** Frequency caps: requests per time window, and the show counts per ad type (today and in total). */
@RunWith(RobolectricTestRunner.class)
public class FrequencyCapsTest {
    private static final long DAY = 86_400_000L;

    @Test
    public void countsTodayAndTotalPerTypeAndTodayRestartsOnANewDay() {
        // A record saved two days ago: 3 shows of "reward" that day, 5 in total. The store's name and key
        // are hidden strings of the code, so they read as empty here.
        long twoDaysAgo = System.currentTimeMillis() - 2 * DAY;
        MmkvManager.getInstance().getMmkv("").encode("", "{\"creationTime\":" + twoDaysAgo
                + ",\"todayTypeShowCountMap\":{\"reward\":3},\"totalTypeShowCountMap\":{\"reward\":5}}");

        ShowCountManager counts = ShowCountManager.getInstance();
        assertEquals(0, counts.getTodayShowCount("reward"));
        assertEquals(5, counts.getTotalShowCount("reward"));

        counts.increaseShowCount("reward");
        counts.increaseShowCount("reward");
        counts.increaseShowCount("splash");
        assertEquals(2, counts.getTodayShowCount("reward"));
        assertEquals(7, counts.getTotalShowCount("reward"));
        assertEquals(1, counts.getTodayShowCount("splash"));
        assertEquals(0, counts.getTodayShowCount("feed"));
    }

    @Test
    public void requestsAreCappedWithinTheWindowAndFreeAgainAfterIt() {
        AdEventDispatcher events = AdEventDispatcher.getInstance();
        events.dispatchEvent(60, 2, 0, null); // at most 2 requests per 60 s; no sampling filter

        // The capped ad type and the counted step are hidden strings of the code: both read as empty here.
        assertEquals(0, events.tryHandle("code-a", "", "", false, false));
        events.dispatchMessage("code-a", "", "");
        events.dispatchFailure("code-a", "", "", 0, "");
        assertEquals(0, events.tryHandle("code-a", "", "", false, false));
        events.dispatchMessage("code-b", "", "");
        assertEquals(6, events.tryHandle("code-c", "", "", false, false));

        events.dispatchFailure("code-b", "", "", 0, "");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals(0, events.tryHandle("code-c", "", "", false, false));
    }
}
