package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/**
 * The radar red packet scans the high-eCPM ad pool through the ad cache lookup (getValidCaches): with no ad
 * cached, the scan shows an empty waiting list and offers no red packet.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarRedPacketsCenterTest {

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
}
