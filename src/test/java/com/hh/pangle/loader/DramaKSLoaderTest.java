/*
 * Robolectric tests of DramaKSLoader. One test lists dramas, taps one and plays it behind a reward
 * gate on locked episodes. The other plays a listed drama straight away. Both drive the main
 * looper by hand so that posted callbacks run before the asserts. Listener calls are recorded in
 * lists and compared afterwards.
 */
package com.hh.pangle.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;
import unnamed.ChannelConfig;
import unnamed.GzKsDrama;

@RunWith(RobolectricTestRunner.class)
public class DramaKSLoaderTest {

    /** Tube list: paging and a tap; player: 2 free episodes, a reward unlocks 1 more, no reward keeps the next locked. */
    @Test
    public void tubeListAndPlayerWithRewardUnlock() {
        Application app = RuntimeEnvironment.getApplication();
        KsAdSDK.init(app, new SdkConfig.Builder().build());
        DramaKSLoader loader = new DramaKSLoader();
        List<ChannelConfig> clicked = new ArrayList<>();
        // Taps on the list page land in clicked, whose first entry is later handed to the player
        // page.
        GZKsContentPage.ContentPage list = loader.createInteractPage(app, 7L, 2, 1, clicked::add);
        List<ChannelConfig> page2 = new ArrayList<>();
        // A Kotlin Function1 called from Java must return Unit.INSTANCE. The page arrives through
        // the main looper, so the looper is idled before the size check.
        loader.requestDramaPage(app, 7L, 2, 5, l -> { page2.addAll(l); return Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();
        assertEquals(5, page2.size());
        assertEquals(1006L, page2.get(0).getTubeId());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list.getFragment()).commitNow();
        ((ViewGroup) list.getFragment().requireView()).getChildAt(7).performClick();
        assertEquals("Night Shift at Harbor Hospital", clicked.get(0).getTubeName());

        List<String> played = new ArrayList<>();
        List<Integer> asked = new ArrayList<>();
        GZKsContentPage.ContentPage player = loader.createChannelPage(clicked.get(0), null,
                new GZKsContentPage.VideoListener() {
                    public void onVideoPlayStart(GzKsDrama d) { played.add("start " + d.episode.episodeNumber); }
                    public void onVideoPlayPaused(GzKsDrama d) { }
                    public void onVideoPlayResume(GzKsDrama d) { }
                    public void onVideoPlayCompleted(GzKsDrama d) { }
                    public void onVideoPlayError(GzKsDrama d, int i, int i1) { }
                },
                new GZKsContentPage.InteractListener() {
                    // Only locked episodes ask for an ad.
                    public boolean isNeedAd(GzKsDrama d) { return d.episode.locked; }
                    public void showAdIfNeeded(Activity a, GzKsDrama d, RewardCallback cb) {
                        asked.add(d.episode.episodeNumber);
                        // Only the first ad request grants the reward, so a second locked episode
                        // stays locked.
                        if (asked.size() == 1) {
                            cb.onRewardArrived();
                        }
                    }
                });
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, player.getFragment()).commitNow();
        // Advances the fake clock by 340 seconds (85 × 4) so that playback can move on episode by
        // episode. Traced: episodes 1 and 2 play free. Episode 3 is locked, asks for an ad, gets
        // the reward and plays. Episode 4 is locked, asks, gets nothing and never starts. This
        // gives played [start 1, start 2, start 3] and asked [3, 4].
        ShadowLooper.idleMainLooper(85 * 4, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(Arrays.asList("start 1", "start 2", "start 3"), played);
        assertEquals(Arrays.asList(3, 4), asked);
    }

    /** A channel page opened from a listed drama before any detail page was made plays that drama. */
    @Test
    public void channelPageBeforeAnyDetailPagePlays() {
        Application app = RuntimeEnvironment.getApplication();
        KsAdSDK.init(app, new SdkConfig.Builder().build());
        DramaKSLoader loader = new DramaKSLoader();
        List<ChannelConfig> listed = new ArrayList<>();
        loader.requestDramaPage(app, 9L, 1, 5, l -> { listed.addAll(l); return Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();

        List<String> played = new ArrayList<>();
        GZKsContentPage.ContentPage player = loader.createChannelPage(listed.get(0), null,
                new GZKsContentPage.VideoListener() {
                    public void onVideoPlayStart(GzKsDrama d) { played.add(d.episode.tubeName + " " + d.episode.episodeNumber); }
                    public void onVideoPlayPaused(GzKsDrama d) { }
                    public void onVideoPlayResume(GzKsDrama d) { }
                    public void onVideoPlayCompleted(GzKsDrama d) { }
                    public void onVideoPlayError(GzKsDrama d, int i, int i1) { }
                }, null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player.getFragment()).commitNow();
        assertEquals(Arrays.asList(listed.get(0).getTubeName() + " 1"), played);
    }
}
