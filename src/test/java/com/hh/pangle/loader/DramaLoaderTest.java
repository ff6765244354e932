/*
 * Drives the drama loader under Robolectric through the drama SDK started before each test. The
 * first test loads drama 1003, attaches its detail fragment to a host activity, and moves episodes
 * to check free play, reward unlocking and an aborted reward. The second test checks that a
 * default drama-list load still calls back exactly once. Both tests read the player's state from
 * the text label that the state helper reads.
 */
package com.hh.pangle.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.hh.pangle.center.PangleContentADHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;
import unnamed.DramaDetail;
import unnamed.DramaDetailConfig;
import unnamed.DramaInfo2;
import unnamed.SdkCore;
import unnamed.AdConfig2;
import testsupport.AppTestHost;

@RunWith(RobolectricTestRunner.class)
public class DramaLoaderTest {

    private final DramaLoader loader = new DramaLoader();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so both tests find the SDK initialised and started.
     */
    @Before
    public void startSdk() {
        DJXSdk.init(app, "", new DJXSdkConfig.Builder().build());
        DJXSdk.start(null);
    }

    /**
     * Reads the status text from the last child of the fragment's root view; requireView throws if
     * the fragment has no view yet.
     */
    private static String state(DramaDetail detail) {
        ViewGroup root = (ViewGroup) detail.getFragment().requireView();
        return ((TextView) root.getChildAt(root.getChildCount() - 1)).getText().toString();
    }

    /**
     * 80 episodes: the first 20 are free (20% of 80 is less than 20), a pause as soon as one starts and the
     * resume go on playing it; a locked one opens the reward page,
     * a full reward unlocks 10 episodes from it; a reward page closed early unlocks nothing.
     */
    @Test
    public void freeEpisodesThenTenUnlockedPerReward() {
        List<DramaInfo2> found = new ArrayList<>();
        // The Kotlin callback must return Unit; idling the main looper delivers the posted result
        // into found.
        loader.requestDramaByIds(Arrays.asList(1003L), list -> { found.addAll(list); return Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();
        DramaInfo2 info = found.get(0);
        // Episode 20 is the last free one, so the player opens without asking for a reward.
        info.currentEpisode = 20;

        DramaDetail detail = loader.createDramaDetailWidget(info, new DramaDetailConfig());
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = screen.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail.getFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        // Pausing and resuming the host right after playback starts must leave the episode
        // playing.
        screen.pause().resume();
        assertEquals("20 / 80  playing", state(detail));

        detail.setCurrentDramaIndex(21);
        assertEquals("21 / 80  unlocking", state(detail));
        Intent reward = shadowOf(app).getNextStartedActivity();
        assertEquals(TTRewardActivity.class.getName(), reward.getComponent().getClassName());
        Robolectric.buildActivity(TTRewardActivity.class, reward).setup();
        // Advancing the clock by the full reward duration lets the reward page grant its reward.
        ShadowLooper.idleMainLooper(TTRewardActivity.REWARD_DURATION_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("21 / 80  playing", state(detail));

        // One reward unlocks 10 episodes starting at 21, so 21 to 30 play and 31 is still locked.
        detail.setCurrentDramaIndex(30);
        assertEquals("30 / 80  playing", state(detail));
        detail.setCurrentDramaIndex(31);
        ActivityController<TTRewardActivity> early =
                Robolectric.buildActivity(TTRewardActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Destroying the reward page before its duration ends must grant nothing.
        early.pause().stop().destroy();
        ShadowLooper.idleMainLooper(TTRewardActivity.REWARD_DURATION_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Uses startsWith because the label may carry extra text after the state.
        assertTrue(state(detail), state(detail).startsWith("31 / 80  unlocking"));
    }

    /** With no user id stored the drama SDK is not signed in: a drama load still answers (the loader's empty list). */
    @Test
    public void aDramaLoadAnswersWithNoUserId() throws Exception {
        SdkCore.init(app, AdConfig2.builder().build());
        List<List<? extends DramaInfo2>> answers = new ArrayList<>();
        PangleContentADHelper.Companion.getInstance().loadDefaultDramaList(app, list -> {
            answers.add(list);
            return Unit.INSTANCE;
        });
        // Polls for up to 3,000 ms; the assertion that follows requires exactly one answer, not
        // several.
        AppTestHost.idleUntil(() -> !answers.isEmpty(), 3_000);
        assertEquals(1, answers.size());
    }
}
