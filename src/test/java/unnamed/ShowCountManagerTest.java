package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Show counts that the frequency caps read: per ad type, for today and in total; today restarts each day. */
@RunWith(RobolectricTestRunner.class)
public class ShowCountManagerTest {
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
}
