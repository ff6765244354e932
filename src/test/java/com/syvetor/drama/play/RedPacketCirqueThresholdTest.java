package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;

/**
 * The progress red packet's ring (what start2 drives): each sweep of the watch time adds one step, and the
 * envelope is full only after the steps still missing to the total; one already at its total is full at once.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketCirqueThresholdTest {

    private final List<String> events = new ArrayList<>();

    private void sweep(int seconds, int missingSteps) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleItRedEnvelopeCirqueView ring = new DoubleItRedEnvelopeCirqueView(activity);
        activity.setContentView(ring);
        ring.startSweepAnimation(seconds, missingSteps,
                () -> { events.add("step"); return Unit.INSTANCE; },
                () -> { events.add("full"); return Unit.INSTANCE; });
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void fullOnlyAfterTheMissingSteps() {
        // progress 2 of 5: start2 asks for total - progress - 1 = 2 repeats
        sweep(1, 2);
        assertEquals(Arrays.asList("step", "step", "full"), events);
    }

    @Test
    public void alreadyAtTheTotalIsFullAtOnce() {
        // progress 5 of 5: total - progress - 1 = -1
        sweep(30, -1);
        assertEquals(Arrays.asList("full"), events);
    }
}
