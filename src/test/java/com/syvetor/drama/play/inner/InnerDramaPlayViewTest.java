package com.syvetor.drama.play.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.syvetor.drama.R;
import com.syvetor.drama.play.PlayScreenExtrasTest;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;
import unnamed.DramaInfo;
import unnamed.EpisodeItem;
import unnamed.UserProfile;

/**
 * The inner-drama player: asks for an unlock on a locked episode, reports errors; the play fragment around it starts
 * before its episodes are in, then plays the drama's current one.
 */
@RunWith(RobolectricTestRunner.class)
public class InnerDramaPlayViewTest {

    private InnerDramaPlayView playView;
    private final Set<Integer> locked = new HashSet<>();
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        playView = new InnerDramaPlayView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(playView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(root);
        playView.setControlCallBack(new InnerDramaPlayView.ControlCallback() {
            @Override public boolean hasNextEpisode(int episode) { return locked.contains(episode); }
            @Override public void scrollToEpisode(int episode, Runnable runnable) { calls.add("unlock " + episode); }
            @Override public void onEpisodeSelected(int episode) { calls.add("selected " + episode); }
            @Override public void onPlayError(int episode) { calls.add("error " + episode); }
            @Override public void onEpisodePrepared(int episode) { }
            @Override public void onEpisodeShown(int episode) { }
            @Override public void onEpisodeCompleted(int episode) { }
            @Override public void onEpisodeResumed(int episode) { }
        });
    }

    private static String url(int episode) {
        return "http://127.0.0.1:9/episode" + episode + ".mp4";
    }

    /** Episodes on loopback; the framework's media player knows them as 60 s videos unless told otherwise. */
    private static List<EpisodeItem> episodes(int count) {
        List<EpisodeItem> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            EpisodeItem item = new EpisodeItem();
            item.episodeNo = i;
            item.playUrl = url(i);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(i)), new ShadowMediaPlayer.MediaInfo(60_000, 0));
            list.add(item);
        }
        return list;
    }

    private void settle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void lockedEpisodeAsksForUnlockInsteadOfPlaying() {
        locked.add(2);
        playView.setVideoList(episodes(5), 2);
        settle();
        assertTrue(calls.toString(), calls.contains("unlock 2"));
        assertTrue(calls.toString(), !calls.contains("error 2"));
    }

    /**
     * A playing episode shows the controller's progress bar over the video, not a plate, and its time texts only
     * while the bar is dragged (VodControlView hides and shows ll_time as one); the episode's cover fills its page.
     */
    @Test
    public void aPlayingEpisodeShowsItsProgressBarOverTheVideo() {
        playView.setVideoList(episodes(5), 1);
        settle();
        View bar = playView.findViewById(R.id.seekBar);
        assertTrue(bar.isShown());
        assertEquals(null, ((View) bar.getParent()).getBackground());
        assertFalse(playView.findViewById(R.id.total_time).isShown());
        View cover = playView.findViewById(R.id.iv_thumb);
        assertEquals(((View) cover.getParent()).getWidth(), cover.getWidth());
    }

    @Test
    public void unplayableEpisodeIsReportedAsPlayError() {
        List<EpisodeItem> list = episodes(5);
        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(60_000, 0);
        broken.scheduleErrorAtOffset(100, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(1)), broken);
        playView.setVideoList(list, 1);
        settle();
        assertTrue(calls.toString(), calls.contains("error 1"));
    }

    /**
     * The play screen's inner-drama fragment: its onResume resumes the player before the drama's episodes are in
     * (nothing to resume yet), then the drama's answer (requestDramaDetailResult) plays its current episode and puts
     * its number at the top, beside the back arrow, not over it.
     */
    @Test
    public void playFragmentStartsBeforeItsEpisodes() {
        // The episodes stay preparing: a prepared one reports its play to the backend and its notification, whose
        // service names are hidden.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, -1));
        InnerDramaPlayFragment fragment = (InnerDramaPlayFragment) ARouter.getInstance().build("/Drama/InnerDramaPlayFragment").navigation();
        View root = PlayScreenExtrasTest.hostPlayer(fragment);
        DramaInfo drama = new DramaInfo();
        drama.sourceType = 3;
        drama.gzZpDrama = new UserProfile.AppConfig.TopDrama();
        drama.gzZpDrama.dramaId = "d1";
        drama.gzZpDrama.dramaName = "drama";
        drama.gzZpDrama.playUrl = "http://127.0.0.1:9/episode.mp4";
        drama.gzZpDrama.maxEpisodeNo = 5;
        drama.gzZpDrama.current = 3;
        fragment.requestDramaDetailResult(drama);
        settle();
        InnerDramaPlayView view = root.findViewById(com.syvetor.drama.R.id.inner_drama_play_view);
        assertEquals(3, view.getEpisodeNumber());
        assertFalse(PlayScreenExtrasTest.overlap(root.findViewById(R.id.iv_arrow), root.findViewById(R.id.top_drama_episode)));
    }

    /**
     * The play fragment shows one bottom bar by the user's group (its picker button is the one that opens the
     * episode picker): groups 1-3 the second (fl_bottom2), the others the first. The group comes from the profile
     * the app cached (hidden store name and key, both read as empty).
     */
    @Test
    public void playFragmentShowsOnlyItsGroupsBottomBar() {
        PlayScreenExtrasTest.cacheUserGroup(1);
        View root = PlayScreenExtrasTest.hostPlayer((InnerDramaPlayFragment) ARouter.getInstance().build("/Drama/InnerDramaPlayFragment").navigation());
        settle();
        assertTrue(root.findViewById(R.id.select_episode2).isShown());
        assertFalse(root.findViewById(R.id.select_episode).isShown());
    }

    /**
     * A drama whose detail is not found (no top drama of the index, here refused, has the fragment's id): the play
     * fragment takes requestDramaDetailResult's not-found branch and leaves its screen.
     */
    @Test
    public void playFragmentLeavesWhenItsDramaIsNotFound() throws Exception {
        BackendStandIn.start();
        InnerDramaPlayFragment fragment = (InnerDramaPlayFragment) ARouter.getInstance().build("/Drama/InnerDramaPlayFragment")
                .withString("DRAMA_ID", "zp404").navigation();
        PlayScreenExtrasTest.hostPlayer(fragment);
        AppTestHost.idleUntil(() -> fragment.requireActivity().isFinishing(), 10_000);
        assertTrue(fragment.requireActivity().isFinishing());
    }

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }
}
