package com.syvetor.drama.play;

import testsupport.AppTestHost;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DataCenterTest;
import com.syvetor.drama.util.OperateModeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AnimationDialog3;
import unnamed.DramaEvent;
import unnamed.FrequencyCapsTest;
import unnamed.MmkvStore2;
import unnamed.MovieTicketBalanceBean;
import unnamed.ReceiveAwardBean;

/**
 * The ticket success dialog of the 5/7/9/11-13 groups (SuccessMovieTicketDramaDialog5): like the other success
 * dialogs, its close runs the start callback (the play screen's withdraw handler) and its go button the end callback;
 * once shown it hands the award to its balance view (the view's style, DramaBalanceView2, shows the added balance over
 * its hint plate).
 * The play screen's award dialog (receiveAward1Success) pauses the player while it is up; its close resumes it.
 * The award dialogs of operate mode 5 (SuccessMovieTicketDramaDialog3) and of groups 1102/1104 (...Dialog6) show their
 * ticket icon and added amount only once the balance answers.
 * Once the balance answers with an added balance, dialogs 1 (modes 4 and 5), 2 and 5 show the balance icons and hand
 * the shown ticket icon's place, not the hidden second icon's, to the callback; with none added, dialog 5 shows the
 * added experience.
 */
@RunWith(RobolectricTestRunner.class)
public class SuccessTicketDialogCloseTest {

    @Test
    public void closeRunsTheStartCallback() {
        AppTestHost.answerHiddenWindowService();
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> ran = new ArrayList<>();
        SuccessMovieTicketDramaDialog5 dialog = new SuccessMovieTicketDramaDialog5(activity);
        dialog.setConfig(new MovieTicketBalanceBean());
        dialog.setStartCallback((from, to) -> { ran.add("start"); return kotlin.Unit.INSTANCE; });
        dialog.setEndCallback((from, to) -> { ran.add("end"); return kotlin.Unit.INSTANCE; });
        dialog.show();
        ShadowLooper.idleMainLooper();

        dialog.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("start"), ran);
    }

    @Test
    public void theBalanceViewShowsTheAward() {
        AppTestHost.answerHiddenWindowService();
        OperateModeUtil.setOperateMode(5);
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MovieTicketBalanceBean award = new MovieTicketBalanceBean();
        award.bonusType = "";
        award.addBalance = "0.5";
        award.currentBalance = "1.5";
        SuccessMovieTicketDramaDialog5 dialog = new SuccessMovieTicketDramaDialog5(activity);
        dialog.setConfig(award);
        try {
            dialog.show();
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            // the balance view then colours the added amount with a hidden (here empty) colour: Color.parseColor throws
        }

        View balanceView = dialog.findViewById(R.id.drama_balance_view);
        TextView added = balanceView.findViewById(R.id.tv_balance_add);
        assertEquals("+0.5", added.getText().toString());
        // the balance's hint plate (its background set by bindBalance) lies behind the balance, not over it
        View plate = balanceView.findViewById(R.id.v_balance_num);
        ViewGroup style = (ViewGroup) plate.getParent();
        assertNotNull(plate.getBackground());
        assertTrue(style.indexOfChild(plate) < style.indexOfChild(balanceView.findViewById(R.id.ll_balance_num)));
    }

    @Test
    public void theAwardDialogsCloseResumesThePlayer() {
        OperateModeUtil.setOperateMode(5);
        // the cached profile (hidden store name and key, both empty here) answers the new-user red pocket question
        MmkvStore2.getStore("").encode("", "{\"firstUnlockAwardStatus\":0,\"withdrawGuide\":0}");
        DramaPlayActivity screen = PlayScreenExtrasTest.createScreen(null);
        PlayerEvents player = new PlayerEvents();
        EventBus.getDefault().register(player);
        screen.receiveAward1Success(0, new ReceiveAwardBean());
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // mode 5's dialog (SuccessMovieTicketDramaDialog3): the cached profile has no balance, so the balance answer,
        // which shows the ticket icon and the added amount, is still out
        assertFalse(dialog.findViewById(R.id.iv_move_tickect2).isShown());
        dialog.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().unregister(player);
        assertFalse(dialog.isShowing());
        assertEquals(List.of(0, 1), player.types);
    }

    @Test
    public void theGroup1102AwardDialogShowsNoTicketIconBeforeTheBalanceIsKnown() {
        AppTestHost.answerHiddenWindowService();
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SuccessMovieTicketDramaDialog6 dialog = new SuccessMovieTicketDramaDialog6(activity);
        dialog.setConfig(new MovieTicketBalanceBean());
        dialog.show();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.findViewById(R.id.iv_move_tickect2).isShown());
    }

    @Test
    public void dialog1HandsTheShownTicketIconsPlaceInMode4() throws Exception {
        OperateModeUtil.setOperateMode(OperateModeUtil.MODE_VIP);
        assertTheShownTicketIconsPlaceIsHanded(SuccessMovieTicketDramaDialog1::new);
    }

    @Test
    public void dialog2HandsTheShownTicketIconsPlace() throws Exception {
        assertTheShownTicketIconsPlaceIsHanded(SuccessMovieTicketDramaDialog2::new);
    }

    @Test
    public void dialog5HandsTheShownTicketIconsPlace() throws Exception {
        assertTheShownTicketIconsPlaceIsHanded(SuccessMovieTicketDramaDialog5::new);
    }

    @Test
    public void dialog5ShowsTheAddedExpWithoutAddedBalance() throws Exception {
        AppTestHost.answerHiddenWindowService();
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MovieTicketBalanceBean award = new MovieTicketBalanceBean();
        award.addBalance = "0";
        award.expAdd = 30;
        SuccessMovieTicketDramaDialog5 dialog = new SuccessMovieTicketDramaDialog5(activity);
        dialog.setConfig(award);
        answerTheBalance();
        try {
            dialog.show();
            ShadowLooper.idleMainLooper();
            assertTrue(dialog.findViewById(R.id.tv_exp_num2).isShown());
            assertEquals("+30", ((TextView) dialog.findViewById(R.id.tv_exp_num2)).getText().toString());
        } finally {
            forgetTheBalance();
        }
    }

    /** An award with an added balance: the dialog's close hands the shown ticket icon's place as the end place. */
    private static void assertTheShownTicketIconsPlaceIsHanded(java.util.function.Function<Activity, AnimationDialog3> dialogOf)
            throws Exception {
        AppTestHost.answerHiddenWindowService();
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MovieTicketBalanceBean award = new MovieTicketBalanceBean();
        award.addBalance = "0.5";
        award.addBalanceValue = 0.5;
        AnimationDialog3 dialog = dialogOf.apply(activity);
        dialog.setConfig(award);
        List<int[]> ends = new ArrayList<>();
        dialog.setStartCallback((from, to) -> { ends.add(to); return kotlin.Unit.INSTANCE; });
        answerTheBalance();
        try {
            dialog.show();
            ShadowLooper.idleMainLooper();
            View shown = dialog.findViewById(R.id.iv_move_tickect);
            View hidden = dialog.findViewById(R.id.iv_move_tickect2);
            assertTrue(shown.isShown());
            assertFalse(hidden.isShown());
            // the layout here lays both icons at one place in one size: the hidden one is made wider to tell them apart
            hidden.getLayoutParams().width = shown.getWidth() * 2;
            hidden.requestLayout();
            ShadowLooper.idleMainLooper();

            dialog.findViewById(R.id.iv_close).performClick();
            ShadowLooper.idleMainLooper();
            int[] place = new int[2];
            shown.getLocationInWindow(place);
            assertEquals(1, ends.size());
            assertArrayEquals(new int[] {place[0], place[1], shown.getWidth(), shown.getHeight()}, ends.get(0));
        } finally {
            forgetTheBalance();
        }
    }

    /** A cached profile with a balance (hidden store name and key, both empty here): the balance answers at once. */
    private static void answerTheBalance() {
        MmkvStore2.getStore("").encode("", "{\"balanceInfo\":{}}");
    }

    private static void forgetTheBalance() throws Exception {
        FrequencyCapsTest.clearHiddenStoreKey();
        DataCenterTest.setIndexField(DataCenter.getInstance(), "balanceSetting", null);
    }

    /** The play fragments' player events (DramaEvent: 0 pause, 1 resume) as the players hear them. */
    public static class PlayerEvents {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onPlayerEvent(DramaEvent event) {
            types.add(event.getType());
        }
    }
}
