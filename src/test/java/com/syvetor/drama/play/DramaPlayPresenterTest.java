package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.datacenter.DataCenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;
import unnamed.DramaInfo;
import unnamed.DramaPlayView;
import unnamed.MovieTicketBalanceBean;
import unnamed.ProgressRedpackBean;
import unnamed.RadarConfig;
import unnamed.ReceiveAwardBean;
import unnamed.UserProfile;

/**
 * The unlock decision of a locked episode (checkMovieTicket): a member or a user with a ticket unlocks it in the
 * player; anyone else is sent to the unlock dialog (watch an ad or become a member).
 */
@RunWith(RobolectricTestRunner.class)
public class DramaPlayPresenterTest {

    private final List<String> decisions = new ArrayList<>();

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    private List<String> decide(UserProfile profile) throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DataCenter.getInstance().setUserProfile(profile);
        DramaPlayPresenter presenter = new DramaPlayPresenter(new Host(activity));
        presenter.checkMovieTicket(DramaInfo.Episode.create(4, true), null);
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
        UserProfile profile = new UserProfile();
        profile.memberInfo = new UserProfile.MemberInfo();
        assertEquals(List.of("ticket 4"), decide(profile));
    }

    @Test
    public void noTicketNoMemberAsksForTheAd() throws Exception {
        assertEquals(List.of("dialog 4"), decide(new UserProfile()));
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
        @Override public void addMovieTicketError(String msg, int code, DramaInfo.Episode episode) { }
        @Override public void addMovieTicketByOverSuccess(MovieTicketBalanceBean bean, int type) { }
        @Override public void receiveAward1Success(int position, ReceiveAwardBean bean) { }
        @Override public void receiveAwardNewUserSuccess(ReceiveAwardBean bean) { }
        @Override public void showAOnPause(String adPosition) { }
        @Override public void applyProgressRedpackBean(ProgressRedpackBean progressRedpackBean) { }
        @Override public void applyRadarRedpackBean(RadarConfig radarConfig) { }
    }
}
