package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.syvetor.drama.R;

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
import unnamed.ProgressRedpackBean;

/**
 * The progress red packet's ring (what start2 drives): each sweep of the watch time adds one step, and the
 * envelope is full only after the steps still missing to the total; one already at its total is full at once.
 * A tap opens the packet's double-it dialog only when it is full, else it shows the "not full" tip.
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

    /** A sweep cancelled while it runs (the packet's reset) leaves the envelope not full. */
    @Test
    public void aCancelledSweepIsNotFull() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleItRedEnvelopeCirqueView ring = new DoubleItRedEnvelopeCirqueView(activity);
        activity.setContentView(ring);
        ring.startSweepAnimation(30, 2,
                () -> { events.add("step"); return Unit.INSTANCE; },
                () -> { events.add("full"); return Unit.INSTANCE; });
        ring.cancelAnimation();
        ShadowLooper.idleMainLooper(100, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(), events);
    }

    @Test
    public void aTapOpensThePacketOnlyAtItsTotal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleItRedEnvelopeView packet = new DoubleItRedEnvelopeView(activity);
        activity.setContentView(packet);
        packet.setOnDialogShowListener(bean -> { events.add("dialog " + bean.info.progress); return Unit.INSTANCE; });
        View ring = packet.findViewById(R.id.double_it_red_envelope_cirque_view);

        packet.start2(progress(1, 2));
        ring.performClick();
        assertEquals(View.VISIBLE, packet.findViewById(R.id.tv_no_full_tip).getVisibility());
        packet.start2(progress(2, 2));
        ring.performClick();
        assertEquals(Arrays.asList("dialog 2"), events);
    }

    private static ProgressRedpackBean progress(int progress, int total) {
        ProgressRedpackBean bean = new ProgressRedpackBean();
        bean.dramaId = "1";
        bean.info = new ProgressRedpackBean.RedEnvelopeInfo();
        bean.info.progress = progress;
        bean.info.total = total;
        bean.info.sweepDuration = 30;
        bean.info.coinList = Arrays.asList(0.5, 0.5);
        return bean;
    }
}
