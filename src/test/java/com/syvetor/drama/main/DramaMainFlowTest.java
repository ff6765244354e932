package com.syvetor.drama.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DataCenterTest;
import com.syvetor.drama.guide.GuideViewFragment;
import com.syvetor.drama.play.DoubleItSuccessRedEnvelopeViewDialog;
import com.syvetor.drama.play.UnlockDramaDialog;
import com.syvetor.drama.util.TabSwitchUtil;
import com.syvetor.drama.util.UserUtil;
import com.syvetor.drama.view.NewUserRedPocketLoadingView;
import com.syvetor.drama.view.NewUserRedPocketSuccessView;
import com.syvetor.drama.web.DramaOverallWebView;
import com.syvetor.main.MainActivity;
import com.syvetor.main.view.SplashScreen;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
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
import kotlin.Unit;

import unnamed.AdLoadCacheTest;
import unnamed.AdLoaderCache3;
import unnamed.AdRewardTest;
import unnamed.AdStatsTracker;
import unnamed.AppPrefs;
import unnamed.DramaHolderBUIDone;
import unnamed.FrequencyCapsTest;
import unnamed.MmkvStore2;
import unnamed.NewUserRedPocketSuccessDialog;
import unnamed.NotificationHelper2;
import unnamed.ReceiveAwardBean;
import unnamed.UserProfile;

/**
 * The main screen's start-up flow (DramaMainFragment -> DramaMainPresenter.initWithActivity -> StartMainFlowCallback).
 * The backend stand-in's answers fail the response check, so the flow's first question (does this user get the
 * new-user red pocket, and in which test group) is answered from the profile the app cached from an earlier index
 * answer. That cache's store name and key are hidden strings (both read as empty): the test puts the profile there.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaMainFlowTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    /**
     * A new user of the strong-net group (5): the main screen shows the red pocket loading view and asks for the
     * inner-screen ad; that ad's position is a hidden string and fails, so once the presenter's delay is over the
     * loading view goes and the new-user red pocket dialog shows.
     */
    @Test
    public void newUserOfTheStrongNetGroupGetsTheRedPocketDialogWhenTheInnerScreenAdFails() throws Exception {
        UserUtil.INSTANCE.setNewUserRedPocket(null); // kept per process: an earlier test's answers would stand
        UserUtil.INSTANCE.setNewUserFlag(null);
        ViewGroup mainView = (ViewGroup) startMainScreen(
                "{\"firstUnlockAwardStatus\":1,\"withdrawGuide\":5,\"newUser\":true}").getView();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UnlockDramaDialog, 15_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof UnlockDramaDialog && dialog.isShowing());
        assertFalse(hasChild(mainView, NewUserRedPocketLoadingView.class));
    }

    /**
     * A new user of the strong-net group (5) whose inner-screen ad loads (a reward source on its hidden position): the
     * loading view goes once the presenter's delay is over and the ad shows; once it closes, the red pocket dialog. The
     * position config is read from the same hidden store key as the profile, which the main screen's daily stat takes
     * over: the test puts both there once the screen is up and starts the presenter's flow as onViewCreated does.
     */
    @Test
    public void newUserOfTheStrongNetGroupLosesTheLoadingViewWhenTheInnerScreenAdLoads() throws Exception {
        UserUtil.INSTANCE.setNewUserRedPocket(null);
        NotificationHelper2.getInstance(RuntimeEnvironment.getApplication()); // before the ads' start answers ""
        JSONObject stored = (JSONObject) JSON.toJSON(FrequencyCapsTest.rewardPosition(AdRewardTest.TestKsLoaders.class));
        stored.putAll(JSON.parseObject("{\"firstUnlockAwardStatus\":1,\"withdrawGuide\":5,\"newUser\":true}"));
        DramaMainFragment fragment = startMainScreen("{}");
        MmkvStore2.getStore("").encode("", stored.toJSONString());
        fragment.presenter.initWithActivity(fragment.requireActivity());
        ViewGroup mainView = (ViewGroup) fragment.getView();
        assertTrue(hasChild(mainView, NewUserRedPocketLoadingView.class));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UnlockDramaDialog, 15_000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnlockDramaDialog); // shown once the ad has closed
        assertFalse(hasChild(mainView, NewUserRedPocketLoadingView.class));
    }

    /**
     * An inner-screen-ad group (1101): the red pocket dialog's open button asks for the inner-screen ad
     * (showAdLoadingAnimatorView); that ad fails (hidden position), and the dialog the button closed stays closed.
     */
    @Test
    public void innerScreenGroupsOpenButtonDoesNotBringTheRedPocketDialogBack() throws Exception {
        UserUtil.INSTANCE.setNewUserRedPocket(null); // kept per process: the group 5 test's answer would start its flow here
        DramaMainFragment fragment = startMainScreen("{\"withdrawGuide\":1101}");
        MmkvStore2.getStore("").encode("", "{\"withdrawGuide\":1101}"); // the daily stat took the hidden key: put it back
        fragment.showNewUserRedPocketDialog(false);
        idle(ShadowLooper::idleMainLooper);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof UnlockDramaDialog && dialog.isShowing());

        dialog.findViewById(R.id.iv_open).performClick();
        idleUntil(dialog::isShowing, 6_000);
        assertFalse(dialog.isShowing());
    }

    /**
     * An inner-screen-ad group (1101) whose first inner-screen ad got no answer within the fast-ad config's first-ad
     * timeout (the presenter's timer ran out, as the first commit's main-flow lambdas start it beside that ad): the red
     * pocket dialog's open button asks for the inner-screen ad again, and that ad, loaded (a reward source on its hidden
     * position, its shows counted), shows. The position config and the profile share the hidden store key (see above).
     */
    @Test
    public void innerScreenGroupsOpenButtonShowsItsAdAfterTheFirstAdTimedOut() throws Exception {
        UserUtil.INSTANCE.setNewUserRedPocket(null);
        NotificationHelper2.getInstance(RuntimeEnvironment.getApplication());
        PositionConfigBean position = FrequencyCapsTest.rewardPosition(AdRewardTest.TestKsLoaders.class);
        position.getAdConfig().get(0).setRecordShowCountKey("open-button-ad");
        position.getAdConfig().get(0).setMaxShowCount(5);
        JSONObject stored = (JSONObject) JSON.toJSON(position);
        stored.putAll(JSON.parseObject("{\"withdrawGuide\":1101}"));
        DramaMainFragment fragment = startMainScreen("{}");
        for (Object store : new Object[] {AdLoaderCache3.getLoaderStore(), AdLoaderCache3.getSpecFactory(),
                AdLoaderCache3.getConfigStore(), AdLoaderCache3.getEventReporter()}) {
            ((AdLoaderCache3) store).slotLoaders.clear(); // earlier tests' ads of other configs under the same hidden position id
        }
        MmkvStore2.getStore("").encode("", stored.toJSONString());
        UserProfile.FastAdConfig fast = new UserProfile.FastAdConfig();
        fast.firstAdTimeoutSec = 0.5; // a timer of 0 s: it runs out at once
        DataCenterTest.setIndexField(DataCenter.getInstance(), "cachedConfig", fast);
        fragment.presenter.startNewUserInnerScreenAdTimerFor(() -> {
            fragment.showNewUserRedPocketDialog(false);
            return Unit.INSTANCE;
        });
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UnlockDramaDialog, 6_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof UnlockDramaDialog && dialog.isShowing());

        dialog.findViewById(R.id.iv_open).performClick();
        idleUntil(() -> AdStatsTracker.getInstance().getEventCount("open-button-ad") > 0, 10_000);
        assertEquals(1, AdStatsTracker.getInstance().getEventCount("open-button-ad"));
    }

    /**
     * A received award of a double-it group (1001): the double-it success dialog shows (ReceiveAwardLambda); its go
     * button plays the award's add over the balance on the main screen's red envelope view (DoubleItSuccessSecondLambda).
     */
    @Test
    public void doubleItGroupsAwardShowsTheDoubleItDialogWhoseGoButtonPlaysTheBalanceAdd() throws Exception {
        DramaMainFragment fragment = receivedAward("{\"withdrawGuide\":1001,\"balanceInfo\":{\"balance\":1.5}}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof DoubleItSuccessRedEnvelopeViewDialog && dialog.isShowing());

        dialog.findViewById(R.id.iv_go).performClick();
        idle(ShadowLooper::idleMainLooper);
        View envelope = fragment.getView().findViewById(R.id.double_it_red_envelope_view);
        assertEquals(View.VISIBLE, envelope.getVisibility());
        assertEquals("+0.5", ((TextView) envelope.findViewById(R.id.tv_balance_add)).getText().toString());
    }

    /**
     * The balance add that the double-it go button plays over the main screen shows the balance and the "+0.5" only
     * while they fade in and out (DoubleItRedEnvelopeView.playAddAnimation animates their layouts' alpha, the balance
     * for 1.3 s, the add from 0.4 s to 1.6 s); the envelope's progress circle and its double-it button, which only a
     * started progress red packet shows (start2), stay hidden.
     */
    @Test
    public void theDoubleItBalanceAddShowsNoProgressPartsAndFadesOut() throws Exception {
        DramaMainFragment fragment = receivedAward("{\"withdrawGuide\":1001,\"balanceInfo\":{\"balance\":1.5}}");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_go).performClick();
        idle(ShadowLooper::idleMainLooper);
        View envelope = fragment.getView().findViewById(R.id.double_it_red_envelope_view);
        assertFalse(envelope.findViewById(R.id.iv_full_tip).isShown());
        assertFalse(envelope.findViewById(R.id.double_it_red_envelope_cirque_view).isShown());
        idle(() -> ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS));
        assertEquals(0f, seenAlpha(envelope.findViewById(R.id.tv_balance_add), envelope), 0f);
        assertEquals(0f, seenAlpha(envelope.findViewById(R.id.tv_balance_num), envelope), 0f);
    }

    /** The alpha {@code view} is drawn with inside {@code top}: its own times its parents'. */
    private static float seenAlpha(View view, View top) {
        float alpha = 1f;
        for (View v = view; v != top; v = (View) v.getParent()) {
            alpha *= v.getAlpha();
        }
        return alpha;
    }

    /**
     * A received award of a strong-net group (5): the success dialog shows, with the amount received (its number format
     * is a hidden string) (ReceiveAwardLambda).
     */
    @Test
    public void strongNetGroupsAwardShowsTheSuccessDialogWithTheAmount() throws Exception {
        receivedAward("{\"withdrawGuide\":5}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof NewUserRedPocketSuccessDialog && dialog.isShowing());
        TextView amount = dialog.findViewById(R.id.tv_balance_num);
        assertEquals(View.VISIBLE, amount.getVisibility());
        assertEquals(0.5, Double.parseDouble(amount.getText().toString()), 0); // its number format is hidden: ".5"
    }

    /**
     * A received award of a weak-net group (1101): the success view, the amount received on it, goes over the main screen.
     * The back key closes it first and the screen stays (DramaMainFragment.onBackPressed).
     */
    @Test
    public void weakNetGroupsAwardLaysTheSuccessViewOverTheMainScreen() throws Exception {
        ViewGroup screen = (ViewGroup) receivedAward("{\"withdrawGuide\":1101}").getView();
        View success = screen.getChildAt(screen.getChildCount() - 1);
        assertTrue(String.valueOf(success), success instanceof NewUserRedPocketSuccessView);
        assertEquals("0.5", ((TextView) success.findViewById(R.id.tv_balance_num)).getText().toString());

        ((MainActivity) screen.getContext()).onBackPressed();
        idle(ShadowLooper::idleMainLooper);
        assertFalse(hasChild(screen, NewUserRedPocketSuccessView.class));
        assertFalse(((MainActivity) screen.getContext()).isFinishing());
    }

    /**
     * The tab-switch ad's preload (TabSwitchUtil.preLoadTabSwitchAd, as the main flow's CheckPreLoadDramaA starts it)
     * loads its positions' ads (hidden: "") and shows none: the tab switch shows one later.
     */
    @Test
    public void theTabSwitchPreloadLoadsItsAdsAndShowsNone() throws Exception {
        FrequencyCapsTest.cacheCountedRewardPosition(AdLoadCacheTest.MadeKsLoaders.class, "tab-switch-preload");
        TabSwitchUtil.getInstance().preLoadTabSwitchAd(Robolectric.buildActivity(Activity.class).setup().get());
        idleUntil(() -> AdStatsTracker.getInstance().getEventCount("tab-switch-preload") > 0, 4_000);
        assertFalse(AdLoadCacheTest.MadeKsLoaders.made.isEmpty());
        assertEquals(0, AdStatsTracker.getInstance().getEventCount("tab-switch-preload"));
    }

    /** The main screen of a user of {@code profile} once it has received an award of 0.5. */
    private static DramaMainFragment receivedAward(String profile) throws Exception {
        DramaMainFragment fragment = startMainScreen(profile);
        // The main screen's daily stat (MainActivity.onResume) is saved under the same hidden store key: put it back.
        MmkvStore2.getStore("").encode("", profile);
        ReceiveAwardBean bean = new ReceiveAwardBean();
        bean.amount = "0.5";
        fragment.receiveAward(true, bean);
        idle(ShadowLooper::idleMainLooper);
        return fragment;
    }

    /**
     * The new user's guide overlay that the main screen adds over the home list (DramaHolderBUIDone) goes with the
     * back key: MainActivity hands the key to DramaMainFragment, which closes the guide and keeps the screen. The
     * guide's close starts the floating web page (showFloatWindow) for a user mode that allows it (the index's user
     * mode; its answer keys are hidden, so the test sets it as a loaded index leaves it). That page takes the back key
     * only when it asks for it: with nothing else over the screen, the next back leaves the screen.
     */
    @Test
    public void backKeyClosesTheGuideOverlayThenTheFloatingWebPageShows() throws Exception {
        DramaMainFragment fragment = startMainScreen("{}");
        MainActivity activity = (MainActivity) fragment.requireActivity();
        // A drama item not laid out: the guide's light animation over it (a hidden lottie asset) is left out.
        EventBus.getDefault().post(new DramaHolderBUIDone(new View(activity), 8));
        idleUntil(() -> hasGuide(activity), 6_000);
        assertTrue(hasGuide(activity));

        DataCenterTest.setIndexField(DataCenter.getInstance(), "currentTitle", "mode");
        activity.onBackPressed();
        idle(ShadowLooper::idleMainLooper);
        assertFalse(hasGuide(activity));
        assertFalse(activity.isFinishing());
        idleUntil(() -> hasChild(activity.findViewById(android.R.id.content), DramaOverallWebView.class), 6_000);
        assertTrue(hasChild(activity.findViewById(android.R.id.content), DramaOverallWebView.class));
        DataCenterTest.setIndexField(DataCenter.getInstance(), "currentTitle", null);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static boolean hasGuide(MainActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof GuideViewFragment);
    }

    /** Starts the app (splash, then the main activity) with {@code profile} as the cached index answer. */
    private static DramaMainFragment startMainScreen(String profile) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launcher = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        BackendStandIn.start();
        NotificationHelper2.getInstance(ctx);
        AppTestHost.answerHiddenWindowService();
        MmkvStore2.getStore("").encode("", profile);
        AppPrefs.getInstance().setPrivacyAndNotify(true); // a returning user: the privacy agreement was accepted
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next);
        idle(() -> controller.setup());
        return (DramaMainFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DramaMainFragment).findFirst().get();
    }

    /**
     * Runs the main looper. The main tabs' title colours are hidden strings (empty), which Color.parseColor refuses
     * when the tab list is built: that task fails and the rest of the queue goes on.
     */
    private static void idle(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            for (StackTraceElement frame : e.getStackTrace()) {
                if ("android.graphics.Color".equals(frame.getClassName()) && "parseColor".equals(frame.getMethodName())) {
                    return;
                }
            }
            throw e;
        }
    }

    /** Runs the main looper in 500 ms steps (see idle) until {@code done} holds or {@code millis} have passed. */
    private static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(() -> ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS));
            Thread.sleep(20);
        }
    }

    private static boolean hasChild(ViewGroup group, Class<? extends View> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
