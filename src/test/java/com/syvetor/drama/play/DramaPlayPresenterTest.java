package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.a.ACompareLoadCenter;
import com.syvetor.drama.a.style.CPOnSPage;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DataCenterTest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;
import unnamed.AdCacheStore;
import unnamed.AdLoadCacheTest;
import unnamed.AdRewardTest;
import unnamed.DramaInfo;
import unnamed.DramaPlayView;
import unnamed.FrequencyCapsTest;
import unnamed.MmkvManager;
import unnamed.MovieTicketBalanceBean;
import unnamed.ProgressRedpackBean;
import unnamed.RadarConfig;
import unnamed.ReceiveAwardBean;
import unnamed.UserProfile;

/**
 * The unlock decision of a locked episode (checkMovieTicket): a member (checkMemberPrivilege) or a user with a ticket
 * unlocks it in the player; anyone else, a user of the member-purchase group too, is sent to the unlock dialog (watch an
 * ad or become a member). The dialog's ad: the reward ad plays to its close and the ticket is asked of the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaPlayPresenterTest {

    private final List<String> decisions = new ArrayList<>();

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @After
    public void forgetTheIndex() throws Exception {
        DataCenterTest.setIndexField(DataCenter.getInstance(), "config", null);
        DataCenterTest.setIndexField(DataCenter.getInstance(), "channelInfo", null);
    }

    /**
     * The screen asks (requestUserMovieTicket, as the success dialog shown by addMovieTicketSuccess does on close) for
     * episode 4, the index loaded (its config and the user's statistics; the backend's answer can't pass here).
     */
    private List<String> decide(UserProfile profile) throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DataCenterTest.setIndexField(DataCenter.getInstance(), "config", new UserProfile.AppConfig());
        DataCenterTest.setIndexField(DataCenter.getInstance(), "channelInfo", new UserProfile.UserStatistics());
        DataCenter.getInstance().setUserProfile(profile);
        DramaPlayPresenter presenter = new DramaPlayPresenter(new Host(activity));
        presenter.requestUserMovieTicket(DramaInfo.Episode.create(4, true), null);
        AppTestHost.idleUntil(() -> !decisions.isEmpty(), 10_000);
        return decisions;
    }

    @Test
    public void aTicketUnlocksInThePlayer() throws Exception {
        UserProfile profile = new UserProfile();
        profile.currMovieTicket = 1;
        assertEquals(List.of("ticket 4"), decide(profile));
    }

    @Test
    public void aMemberUnlocksWithoutTicket() throws Exception {
        assertEquals(List.of("ticket 4"), decide(memberOfType(20)));
    }

    /** A user of the member-purchase group (member info in the index) who is no member (type 0) has no ticket either. */
    @Test
    public void noTicketNoMemberAsksForTheAd() throws Exception {
        assertEquals(List.of("dialog 4"), decide(memberOfType(0)));
    }

    private static UserProfile memberOfType(int memberType) {
        UserProfile profile = new UserProfile();
        profile.memberInfo = new UserProfile.MemberInfo();
        profile.memberInfo.userMemberInfo = new UserProfile.MemberInfo.MemberOrder();
        profile.memberInfo.userMemberInfo.memberType = memberType;
        return profile;
    }

    /**
     * Watch an ad to unlock (watchMovieSkitAd, as the dialog's open action calls it): the reward ad loads, shows and
     * closes through AdDisplayController (the Kuaishou source registered under the test's key, the position config
     * cached under the hidden position id, as AdRewardTest does), then the balance is read and the ticket is asked of
     * the backend stand-in. Its answer can't pass the envelope check (hidden keys), so the screen hears of the error,
     * on the main thread as its views need, and the episode stays locked.
     */
    @Test
    public void aRewardAdAsksTheBackendForTheTicket() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        AdCacheStore.cachePositionConfig("", FrequencyCapsTest.rewardPosition(AdRewardTest.TestKsLoaders.class));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaPlayPresenter presenter = new DramaPlayPresenter(new Host(activity));
        DramaInfo drama = new DramaInfo();
        drama.gzZpDrama = new UserProfile.AppConfig.TopDrama();
        drama.gzZpDrama.dramaId = "d1";
        drama.episodes = new ArrayList<>(List.of(DramaInfo.Episode.create(1, false), DramaInfo.Episode.create(2, true)));
        DramaInfo.Episode locked = drama.episodes.get(1);
        int[] requestsBefore = {0};
        presenter.watchMovieSkitAd(drama, 0, locked, watched -> {
            decisions.add("ad " + watched);
            // The user's balance comes from the cached profile; its store and key are hidden (empty) and shared by the
            // ad framework's stores here (the show counts, saved on other threads), so the test puts it there only once
            // the ad is done and those saves are written.
            try {
                FrequencyCapsTest.clearHiddenStoreKey();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            MmkvManager.getInstance().getMmkv("").encode("", "{\"balanceInfo\":{\"balance\":1.5}}");
            requestsBefore[0] = BackendStandIn.received().size();
            return kotlin.Unit.INSTANCE;
        });
        try {
            AppTestHost.idleUntil(() -> decisions.size() == 2, 10_000);
        } finally {
            MmkvManager.getInstance().getMmkv("").removeValueForKey("");
        }
        assertEquals(List.of("ad true", "error 2"), decisions);
        assertTrue("the ticket request reached the stand-in", BackendStandIn.received().size() > requestsBefore[0]);
        assertTrue(locked.locked);
    }

    /**
     * The unlock-splash overlay ad (showAdDefaultDelay, as the ticket callbacks call it) shows the ad of its one load,
     * its show and close told to the caller's listener.
     */
    @Test
    public void theOverlayAdShowsTheAdOfItsOneLoad() throws Exception {
        AdCacheStore.cachePositionConfig("", FrequencyCapsTest.rewardPosition(AdLoadCacheTest.MadeKsLoaders.class));
        FrequencyCapsTest.clearHiddenStoreKey();
        int made = AdLoadCacheTest.MadeKsLoaders.made.size();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new DramaPlayPresenter(new Host(activity)).showAdDefaultDelay(activity, new CPOnSPage.DramaListener() {
            @Override public void onAdShowed() { decisions.add("showed"); }
            @Override public void onAdClosed() { decisions.add("closed"); }
        });
        AppTestHost.idleUntil(() -> decisions.contains("closed"), 10_000);
        assertEquals(List.of("showed", "closed"), decisions);
        assertEquals(made + 1, AdLoadCacheTest.MadeKsLoaders.made.size());
        FrequencyCapsTest.clearHiddenStoreKey(); // the show's counts, saved under the position config's hidden key
    }

    /** The unlock-success compare loader, loaded once, loads no more: one load makes one ad loader. */
    @Test
    public void theUnlockSuccessLoaderStopsAtItsLoad() throws Exception {
        AdCacheStore.cachePositionConfig("", FrequencyCapsTest.rewardPosition(AdLoadCacheTest.MadeKsLoaders.class));
        FrequencyCapsTest.clearHiddenStoreKey();
        int made = AdLoadCacheTest.MadeKsLoaders.made.size();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaPlayPresenter presenter = new DramaPlayPresenter(new Host(activity));
        Field field = DramaPlayPresenter.class.getDeclaredField("compareLoader");
        field.setAccessible(true);
        ACompareLoadCenter.getInstance().load((ACompareLoadCenter.AdRequest) field.get(presenter), null);
        AppTestHost.runClock(() -> false, 5_000);
        assertEquals(made + 1, AdLoadCacheTest.MadeKsLoaders.made.size());
        FrequencyCapsTest.clearHiddenStoreKey(); // the load's counts, saved under the position config's hidden key
    }

    private class Host implements DramaPlayView {
        private final Activity activity;

        Host(Activity activity) {
            this.activity = activity;
        }

        @Override public Activity getActivity() { return activity; }
        @Override public void canUserMovieTicket(DramaInfo.Episode episode, MovieTicketBalanceBean bean) { decisions.add("ticket " + episode.episodeIndex); }
        @Override public void canNotUserMovieTicket(DramaInfo.Episode episode) { decisions.add("dialog " + episode.episodeIndex); }
        @Override public void addMovieTicketSuccess(MovieTicketBalanceBean bean, int type, DramaInfo.Episode episode) { }
        @Override public void addMovieTicketError(String msg, int code, DramaInfo.Episode episode) {
            decisions.add("error " + episode.episodeIndex + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread"));
        }
        @Override public void addMovieTicketByOverSuccess(MovieTicketBalanceBean bean, int type) { }
        @Override public void receiveAward1Success(int position, ReceiveAwardBean bean) { }
        @Override public void receiveAwardNewUserSuccess(ReceiveAwardBean bean) { }
        @Override public void showAOnPause(String adPosition) { }
        @Override public void applyProgressRedpackBean(ProgressRedpackBean progressRedpackBean) { }
        @Override public void applyRadarRedpackBean(RadarConfig radarConfig) { }
    }
}
