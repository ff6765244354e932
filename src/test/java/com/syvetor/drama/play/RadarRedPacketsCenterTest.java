package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;
import standin.backend.BackendStandIn;
import testsupport.AppTestHost;
import unnamed.AdRewardTest;
import unnamed.AdStatsTracker;
import unnamed.ConfigStore2;
import unnamed.FrequencyCapsTest;
import unnamed.ThresholdChecker;
import unnamed.VideoAdStats;

/**
 * The radar red packet scans the high-eCPM ad pool through the ad cache lookup (getValidCaches): with no ad
 * cached, the scan shows an empty waiting list and offers no red packet. A cached ad is high enough (ThresholdChecker)
 * when its eCPM reaches that of the judge range holding the day's finished reward videos. An opened red packet's big
 * video is shown once it has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarRedPacketsCenterTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void noCachedAdNoRedPacket() {
        List<String> seen = new ArrayList<>();
        RadarRedPacketsCenter center = RadarRedPacketsCenter.Companion.getInstance();
        center.setListListener(waiting -> { seen.add("waiting " + waiting.size()); return Unit.INSTANCE; });
        center.setRedPacketListener((isBig, cache, done) -> { seen.add("red packet"); return Unit.INSTANCE; });

        center.checkScanRedPacked(true);

        assertEquals(List.of("waiting 0"), seen);
        assertFalse(center.pollNextCache());
    }

    /** Started, the scan runs again every minute while it finds no red packet to offer. */
    @Test
    public void theScanRunsEveryMinute() {
        List<String> seen = new ArrayList<>();
        RadarRedPacketsCenter center = RadarRedPacketsCenter.Companion.getInstance();
        center.setListListener(waiting -> { seen.add("scan"); return Unit.INSTANCE; });
        center.startScanRedPacked();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        int afterTheFirstMinute = seen.size();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        center.stop();
        assertEquals(afterTheFirstMinute + 1, seen.size());
    }

    @Test
    public void anAdReachesTheThresholdOfTheRangeHoldingTheFinishedVideos() {
        ConfigStore2.saveConfig("{\"rewardVideoFinishCount\":3}");
        List<VideoAdStats> ranges = List.of(range(0, 2, "10"), range(3, 5, "100"));
        assertTrue(ThresholdChecker.isAboveThreshold(ranges, null, "100.0"));
        assertFalse(ThresholdChecker.isAboveThreshold(ranges, null, "99.5"));
    }

    private static VideoAdStats range(int start, int end, String ecpm) {
        VideoAdStats range = new VideoAdStats();
        range.startVideoTimes = start;
        range.endVideoTimes = end;
        range.ecpm = ecpm;
        return range;
    }

    /** The big video's position (hidden: "") has a reward source that loads: the video is shown, its show counted. */
    @Test
    public void theBigVideoShowsOnceLoaded() throws Exception {
        FrequencyCapsTest.cacheCountedRewardPosition(AdRewardTest.TestKsLoaders.class, "radar-big-video");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RadarRedPacketsCenter.Companion.getInstance().startWatchBigVideo(activity, new ValidCache("big", 1, 1, 1), 1, 1, url -> Unit.INSTANCE);

        AppTestHost.runClock(() -> AdStatsTracker.getInstance().getEventCount("radar-big-video") > 0, 10_000);
        assertEquals(1, AdStatsTracker.getInstance().getEventCount("radar-big-video"));
    }
}
