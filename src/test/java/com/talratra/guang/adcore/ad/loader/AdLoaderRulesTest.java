/*
 * Checks how an ad position's sources behave through the AdLoader base class. Source replaces only
 * the network calls: loadAd either reports a fill or fails with a message naming its code id.
 * Events records what reaches the listener. The tests drive the public load, setNext, isReady and
 * isExpired methods and the comparator, and read the results back through Events and the loads
 * counter.
 */
package com.talratra.guang.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdListener4;
import unnamed.AdLoaderComparator;
import unnamed.AdStatsTracker;

/** The rules a position's sources follow: ranking by eCPM, cache expiry, and falling back to the next source. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderRulesTest {

    /** A source whose network answers as the test says. */
    static class Source extends AdLoader {
        final boolean fills;
        int loads;

        /**
         * Builds the loader without context, network or other collaborators, passing only the
         * config item, the listener and a position name, so only the base class's own logic runs.
         */
        Source(String codeId, double ecpm, boolean fills, AdListener4 listener) {
            super(null, null, item(codeId, ecpm), listener, null, "position");
            this.fills = fills;
        }

        @Override
        public void loadAd() {
            // Counts each loadAd call, so the fallback test can prove the next source was asked
            // exactly once.
            loads++;
            if (fills) {
                notifyLoaded();
            } else {
                // The failure message carries the code id inherited from the item, and it reaches
                // the listener unchanged, as the "failed: no fill only" check shows.
                onLoadFailed("no fill " + codeId);
            }
        }

        @Override
        public void showAd(Activity activity) {
        }
    }

    /**
     * The config item supplies the ad id and the third-party eCPM that the comparator ranks on.
     */
    static PositionConfigBean.PositionConfigItem item(String codeId, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(codeId);
        item.setThirdEcpm(ecpm);
        return item;
    }

    static class Events implements AdListener4 {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onAdLoaded() {
            seen.add("loaded");
        }

        @Override
        public void onAdFailed(String message) {
            seen.add("failed: " + message);
        }
    }

    @Test
    public void rankingPutsTheHighestEcpmFirst() {
        Source low = new Source("low", 3.5, true, null);
        Source high = new Source("high", 12.0, true, null);
        Source mid = new Source("mid", 7.0, true, null);
        List<AdLoader> sources = new ArrayList<>(Arrays.asList(low, high, mid));
        // Sorting 3.5, 12.0 and 7.0 gives 12.0, 7.0, 3.5, so the comparator orders by descending
        // eCPM.
        sources.sort(new AdLoaderComparator()::compare);
        assertEquals(Arrays.asList(high, mid, low), sources);
    }

    @Test
    public void aLoadedAdIsReadyUntilItsCacheTimeIsOver() {
        Source source = new Source("a", 5, true, new Events());
        source.load();
        assertTrue(source.isReady());
        // The shadow clock moves one minute past the default cache time, which turns a ready ad
        // into an expired, unready one.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(AdLoader.DEFAULT_CACHE_MINUTES + 1));
        assertTrue(source.isExpired());
        assertFalse(source.isReady());
    }

    @Test
    public void aSourceWithoutFillHandsOverToTheNextAndTheLastFailureReachesTheListener() {
        Events events = new Events();
        Source first = new Source("first", 9, false, events);
        Source second = new Source("second", 6, true, events);
        first.setNext(second);
        first.load();
        assertEquals(1, second.loads);
        // The first source's failure goes to its next source instead of the listener, so only the
        // second source's success is recorded.
        assertEquals(Arrays.asList("loaded"), events.seen);

        Events none = new Events();
        Source only = new Source("only", 9, false, none);
        // With no next source set, the failure reaches the listener.
        only.load();
        assertEquals(Arrays.asList("failed: no fill only"), none.seen);
    }

    /** A shown ad counts under its ad type, also from a source built without its network (as these are). */
    @Test
    public void aShowCountsUnderItsAdTypeWithoutANetwork() {
        // The stats tracker is a shared singleton, so the count is compared with its value before
        // the show, not with zero.
        int before = AdStatsTracker.getInstance().getLoadCountById(0);
        new Source("shown", 1, true, null).adListener.onAdShowed();
        assertEquals(before + 1, AdStatsTracker.getInstance().getLoadCountById(0));
    }
}
