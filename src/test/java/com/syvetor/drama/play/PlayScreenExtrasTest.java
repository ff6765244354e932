package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DataCenterTest;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.inner.InnerDramaPlayFragment;
import com.syvetor.drama.play.inner.InnerDramaPlayFragmentRequestDramaDetailResult11111Kt;
import com.syvetor.drama.util.OperateModeUtil;
import com.syvetor.drama.util.UserUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;
import unnamed.DramaInfo;
import unnamed.MmkvStore2;
import unnamed.UserProfile;

/**
 * The play screen's @Autowired fields come from the extras it is started with (ARouter's injection, which the
 * app's base activity runs): here FROM and MODULE_NAME under the names the fields declare; its player fragment's come
 * from the arguments it is made with (the base fragment's injection). The player's back arrow
 * (its closeOnClick, handed on to the screen's player callback) leaves the screen. An open episode picked in the
 * inner player's episode list takes the lock off the screen, as the CSJ player's pick does. A later start with another
 * drama reaches the running (single-task) screen with its extras, and the screen goes on to that drama.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayScreenExtrasTest {

    @After
    public void forgetTheIndex() throws Exception {
        DataCenterTest.setIndexField(DataCenter.getInstance(), "config", null);
    }

    @Test
    public void theStartExtrasReachTheScreen() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DramaPlayActivity.class)
                .putExtra("FROM", 7)
                .putExtra("MODULE_NAME", "home");
        DramaPlayActivity screen = createScreen(start);
        assertEquals(7, screen.from);
        assertEquals("home", screen.moduleName);
    }

    @Test
    public void aLaterStartWithAnotherDramaReachesTheRunningScreen() throws Exception {
        ActivityController<DramaPlayActivity> screen = startScreen(
                new Intent(RuntimeEnvironment.getApplication(), DramaPlayActivity.class).putExtra("DRAMA_ID", "drama-1"));
        // The screen is single-task: a later start is handed to the running screen, which opens the new drama.
        try {
            screen.newIntent(new Intent(RuntimeEnvironment.getApplication(), DramaPlayActivity.class).putExtra("DRAMA_ID", "drama-2"));
        } catch (HandlerException hiddenRoute) {
            // the new drama's player fragment is looked up under the hidden route
        }
        Field current = DramaPlayActivity.class.getDeclaredField("currentDramaId");
        current.setAccessible(true);
        assertEquals("drama-2", current.get(screen.get()));
    }

    /**
     * The player fragment that initDrama makes gets the screen's extras as its arguments (ARouter; here under the
     * fragment's own route, the screen's is hidden) and holds them in its @Autowired fields once created; it asks for
     * that drama: the inner player shows the title of the index's top drama 1002.
     */
    @Test
    public void thePlayerFragmentHoldsItsArgumentsAndShowsThatDrama() throws Exception {
        AppTestHost.answerHiddenWindowService();
        UserProfile.AppConfig config = new UserProfile.AppConfig();
        UserProfile.AppConfig.TopDrama top = new UserProfile.AppConfig.TopDrama();
        top.dramaId = "1002";
        top.dramaName = "Noodle Shop";
        config.topDramaConfigs = new ArrayList<>(List.of(top));
        DataCenterTest.setIndexField(DataCenter.getInstance(), "config", config);
        InnerDramaPlayFragment player = (InnerDramaPlayFragment) ARouter.getInstance().build("/Drama/InnerDramaPlayFragment")
                .withString("DRAMA_ID", "1002").withString("MODULE_NAME", "home").withInt("MODULE_ORDER", 2)
                .withString("SEARCH_KEYWORDS", "noodle").withString("CONTINUE_ENTRANCE", "notice").navigation();
        TextView title = hostPlayer(player).findViewById(R.id.drama_title);
        AppTestHost.idleUntil(() -> title.getText().length() > 0, 10_000);
        assertEquals("Noodle Shop", title.getText().toString());
        assertEquals(List.of("home", 2, "noodle", "notice"),
                List.of(player.moduleName, player.moduleOrder, player.searchKeywords, player.continueEntrance));
    }

    @Test
    public void thePlayersBackArrowLeavesTheScreen() throws Exception {
        DramaPlayActivity screen = createScreen(null);
        CSJDramaPlayFragment player = new CSJDramaPlayFragment();
        player.setDramaPlayCallBack(callBackOf(screen));
        player.closeOnClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anOpenEpisodePickedInTheInnerPlayerTakesTheLockOff() throws Exception {
        DramaPlayActivity screen = createScreen(null);
        InnerDramaPlayFragment player = new InnerDramaPlayFragment();
        player.setDramaPlayCallBack(callBackOf(screen));
        screen.getIvDramaPlayLockEpisode().setVisibility(View.VISIBLE);
        InnerDramaPlayFragmentRequestDramaDetailResult11111Kt
                .InnerDramaPlayFragmentRequestDramaDetailResult1(player, new DramaInfo())
                .invoke(DramaInfo.Episode.create(2, false));
        assertEquals(View.INVISIBLE, screen.getIvDramaPlayLockEpisode().getVisibility());
    }

    /**
     * The back key leaves the screen: the screen first asks its balance view (in operate mode 5 its style view,
     * DramaBalanceView2), which keeps the key only while its ticket guide shows (a balance with showGuide shows it).
     */
    @Test
    public void theBackKeyLeavesTheScreenWhenNoTicketGuideShows() {
        OperateModeUtil.setOperateMode(5);
        DramaPlayActivity screen = createScreen(null);
        screen.onBackPressed();
        OperateModeUtil.setOperateMode(0);
        assertTrue(screen.isFinishing());
    }

    /**
     * The balance view's parts show as their layouts do: in operate mode 5 DramaBalanceView2 hides its exp counter
     * (ll_ticket_num INVISIBLE), and its add tips (ll_balance_add_tip, ll_exp_add_tip) show only while an award plays;
     * it paints no plate of its own over the player.
     */
    @Test
    public void theBalanceShowsNoExpCounterInMode5AndNoAddTipsBeforeAnAward() {
        OperateModeUtil.setOperateMode(5);
        View balance = createScreen(null).findViewById(R.id.dramaBalanceView);
        OperateModeUtil.setOperateMode(0);
        assertFalse(shownIn(balance.findViewById(R.id.iv_ticket_num), balance));
        assertFalse(shownIn(balance.findViewById(R.id.iv_balance_add), balance));
        assertFalse(shownIn(balance.findViewById(R.id.iv_exp_add), balance));
        assertTrue(shownIn(balance.findViewById(R.id.iv_balance_num), balance));
        assertEquals(null, ((View) balance.findViewById(R.id.v_balance_num).getParent()).getBackground());
    }

    /**
     * The CSJ player shows one bottom bar by the user's group (groups other than 1-3: the first, whose picker button
     * opens the episode picker), and its back arrow and bars lie over the player's container; the episode number at the
     * top lies beside the arrow, not over it. The group comes from
     * the profile the app cached (hidden store name and key, both read as empty).
     */
    @Test
    public void theCsjPlayerShowsItsGroupsBottomBarOverThePlayer() {
        cacheUserGroup(5);
        ViewGroup root = (ViewGroup) hostPlayer((CSJDramaPlayFragment) ARouter.getInstance().build("/Drama/CSJDramaPlayFragment").navigation());
        ShadowLooper.idleMainLooper();
        assertTrue(root.findViewById(R.id.select_episode).isShown());
        assertFalse(root.findViewById(R.id.select_episode2).isShown());
        int container = root.indexOfChild(root.findViewById(R.id.fl_container));
        assertTrue(container < root.indexOfChild(root.findViewById(R.id.iv_arrow)));
        assertTrue(container < root.indexOfChild(root.findViewById(R.id.fl_bottom)));
        ((TextView) root.findViewById(R.id.top_drama_episode)).setText("3"); // the drama's answer: its episode number
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(overlap(root.findViewById(R.id.iv_arrow), root.findViewById(R.id.top_drama_episode)));
    }

    /**
     * The screen's loading dialog shows the hint it is given (its callers' are hidden); the unlock check of a locked
     * episode (checkUseMovieTicket) gives none, so the dialog shows no text, and goes on to its decision (no member, no
     * ticket: the unlock dialog), which takes the loading dialog down.
     */
    @Test
    public void theLoadingDialogShowsItsHintAndTheUnlockCheckGoesOn() throws Exception {
        DramaPlayActivity screen = createScreen(null);
        screen.showLoading("Loading");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Dialog loading = ShadowDialog.getLatestDialog();
        TextView hint = (TextView) ((ViewGroup) ((ViewGroup) loading.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals("Loading", hint.getText().toString());
        DataCenterTest.setIndexField(DataCenter.getInstance(), "config", new UserProfile.AppConfig());
        callBackOf(screen).onNeedUnlock(DramaInfo.Episode.create(2, true));
        assertEquals(View.GONE, hint.getVisibility());
        AppTestHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UnlockDramaDialog, 10_000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(loading.isShowing());
    }

    /**
     * A drama whose detail is not found (an id the content catalogue does not hold; the index refused): the CSJ
     * player takes requestDramaDetailResult's not-found branch and leaves its screen.
     */
    @Test
    public void theCsjPlayerLeavesWhenItsDramaIsNotFound() throws Exception {
        BackendStandIn.start();
        DataCenterTest.signInContentSdk();
        CSJDramaPlayFragment player = (CSJDramaPlayFragment) ARouter.getInstance().build("/Drama/CSJDramaPlayFragment")
                .withString("DRAMA_ID", "404").navigation();
        hostPlayer(player);
        AppTestHost.idleUntil(() -> player.requireActivity().isFinishing(), 10_000);
        assertTrue(player.requireActivity().isFinishing());
    }

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    /** Caches a profile of the user {@code group} (the app's hidden store name and key, both read as empty). */
    public static void cacheUserGroup(int group) {
        UserUtil.INSTANCE.setNewUserRedPocket(null);
        MmkvStore2.getStore("").encode("", "{\"firstUnlockAwardStatus\":0,\"withdrawGuide\":" + group + "}");
    }

    /** Adds a player fragment to an activity and answers its view. */
    public static View hostPlayer(Fragment player) {
        AppTestHost.answerHiddenWindowService();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player).commitNow();
        return player.requireView();
    }

    /** Whether the two laid-out views' bounds meet. */
    public static boolean overlap(View a, View b) {
        return Rect.intersects(new Rect(a.getLeft(), a.getTop(), a.getRight(), a.getBottom()),
                new Rect(b.getLeft(), b.getTop(), b.getRight(), b.getBottom()));
    }

    /** Whether {@code view} and its parents up to {@code top} are visible. */
    private static boolean shownIn(View view, View top) {
        for (View v = view; v != top; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * The screen's lock comes only when its player tells a locked episode (onEpisodeLocked / onLockedEpisode; play
     * start and unlock hide it): an opened screen shows none (the Kuaishou player tells neither, its own lock serves).
     */
    @Test
    public void anOpenedScreenShowsNoLockUntilItsPlayerTellsALockedEpisode() throws Exception {
        DramaPlayActivity screen = createScreen(null);
        assertEquals(View.INVISIBLE, screen.getIvDramaPlayLockEpisode().getVisibility());
        callBackOf(screen).onEpisodeLocked(DramaInfo.Episode.create(2, true));
        assertEquals(View.VISIBLE, screen.getIvDramaPlayLockEpisode().getVisibility());
    }

    /** The screen's callback that its player fragments are handed. */
    private static DramaPlayActivity.DramaPlayCallBack callBackOf(DramaPlayActivity screen) throws Exception {
        Field callBack = DramaPlayActivity.class.getDeclaredField("dramaPlayCallBack");
        callBack.setAccessible(true);
        return (DramaPlayActivity.DramaPlayCallBack) callBack.get(screen);
    }

    /** Creates the play screen ({@code start}: its extras, or null); the player fragment's route is a hidden (here empty) path: ARouter refuses it. */
    static DramaPlayActivity createScreen(Intent start) {
        return startScreen(start).get();
    }

    private static ActivityController<DramaPlayActivity> startScreen(Intent start) {
        AppTestHost.answerHiddenWindowService();
        ActivityController<DramaPlayActivity> screen = Robolectric.buildActivity(DramaPlayActivity.class, start);
        try {
            screen.create();
        } catch (HandlerException hiddenRoute) {
            // the screen is created up to the player fragment
        }
        return screen;
    }
}
