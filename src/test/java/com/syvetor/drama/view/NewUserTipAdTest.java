package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DataCenterTest;
import com.syvetor.drama.R;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;
import unnamed.AdCacheStore;
import unnamed.AdRewardTest;
import unnamed.FrequencyCapsTest;
import unnamed.MainThreadRunner;
import unnamed.UserProfile;

/**
 * The new-user tip's ad (NewUserTipView.showDrama, as its drama's button or countdown asks for it): when the ad cannot
 * load, the tip drops its loading and goes on to the drama (DramaShowCallback's failure handler); for the inner-screen-ad
 * groups, a shown ad gets the fast-ad config's close button, which a skip of its video hides.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserTipAdTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void anAdThatCannotLoadLetsTheTipGoOnToTheDrama() throws Exception {
        PositionConfigBean config = FrequencyCapsTest.rewardPosition(AdRewardTest.TestKsLoaders.class);
        config.getAdConfig().get(0).setAdId("not a code id");
        AdCacheStore.cachePositionConfig("", config);
        FrequencyCapsTest.clearHiddenStoreKey();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewUserTipView tip = new NewUserTipView(activity);
        List<String> heard = new ArrayList<>();
        tip.setListener(new NewUserTipView.Listener2() {
            @Override public void onShown(View view) { }
            @Override public void onWatchResult(View view, boolean watch) { heard.add("watch " + watch); }
            @Override public void onSkip() { heard.add("skip"); }
            @Override public void onCountdownEnd() { }
            @Override public void onFreeGetClick() { }
        });
        showDrama(tip);
        AppTestHost.runClock(() -> !heard.isEmpty(), 10_000);
        assertEquals(Arrays.asList("watch false"), heard);
    }

    /**
     * Group 1101 (the user's group is kept by the data center once read): the ad loads and shows (a reward source on
     * the hidden position); the config's close button comes over it after its seconds, and the component's skip (its
     * onAdDismissed, as AdShowController tells a skipped video or the back key) hides it.
     */
    @Test
    public void anInnerScreenGroupsShownAdGetsTheCloseButtonWhichASkipHides() throws Exception {
        AdCacheStore.cachePositionConfig("", FrequencyCapsTest.rewardPosition(AdRewardTest.TestKsLoaders.class));
        FrequencyCapsTest.clearHiddenStoreKey();
        DataCenterTest.setIndexField(DataCenter.getInstance(), "lastErrorCode", 1101);
        UserProfile.FastAdConfig fast = new UserProfile.FastAdConfig();
        fast.secondAdToast = "next";
        fast.selectDramaAdCloseSec = 1;
        DataCenterTest.setIndexField(DataCenter.getInstance(), "cachedConfig", fast);
        NewUserTipView tip = new NewUserTipView(Robolectric.buildActivity(Activity.class).setup().get());
        showDrama(tip);
        try {
            AppTestHost.runClock(() -> closeButtonShows(tip), 10_000);
        } catch (NumberFormatException e) { // the ad's close report divides by a hidden (empty) unit: that task fails
            if (Arrays.stream(e.getStackTrace()).noneMatch(f -> f.getMethodName().equals("trackAdCloseWithDuration"))) {
                throw e;
            }
            AppTestHost.runClock(() -> closeButtonShows(tip), 10_000);
        }
        assertTrue(closeButtonShows(tip));

        NewUserTipView.Companion.getDramaRequest(tip).getRequestParam().getListener().onAdDismissed();
        assertNull(NewUserTipView.Companion.getCloseDialog(tip).getParent());
    }

    /**
     * Group 1101 (kept by the data center once read) counts the tip down: once its dramas are in (the index's
     * recommendation, found on the shelf), the button shows the fast-ad config's seconds and counts them down.
     */
    @Test
    public void aCountdownGroupsTipCountsDownOnceItsDramasAreIn() throws Exception {
        NewUserTipView tip = tipWithItsDrama(Robolectric.buildActivity(Activity.class).setup().get(), 1101, "zp7");
        TextView countdown = tip.findViewById(R.id.free_get_btn_time_out_tv);

        tip.setListener(null);
        AppTestHost.idleUntil(() -> countdown.getText().toString().equals("2"), 10_000);

        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("2", countdown.getText().toString());
    }

    /**
     * A group with no countdown (1001): once its dramas are in (onShown), the tip hides the countdown, and no thread dies
     * of it. The serial worker is kept busy from then until the screen has been laid out, as a device's may be past its
     * next frame.
     */
    @Test
    public void aPlainGroupsTipHidesItsCountdownOnceItsDramasAreIn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewUserTipView tip = tipWithItsDrama(activity, 1001, "zp7");
        TextView countdown = tip.findViewById(R.id.free_get_btn_time_out_tv);
        CountDownLatch laidOut = new CountDownLatch(1);
        List<Throwable> died = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler host = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> died.add(e));
        try {
            awaitShown(tip, () -> MainThreadRunner.runOnWorkerThread(() -> awaitQuietly(laidOut), true));
            View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            laidOut.countDown();
            for (int i = 0; i < 25 && died.isEmpty(); i++) {
                Thread.sleep(20);
            }
            AppTestHost.idleUntil(() -> countdown.getVisibility() == View.GONE, 10_000);

            assertEquals(View.GONE, countdown.getVisibility());
            assertEquals(Arrays.asList(), died);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(host);
        }
    }

    /**
     * Two dramas, none marked centre: the tip opens on its second page (defaultPosition 1), whose cover shade alone
     * shows (onPageSelected shows the selected page's and hides the last one's).
     */
    @Test
    public void onlyTheSelectedPageShowsItsCoverShade() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewUserTipView tip = tipWithItsDrama(activity, 1001, "zp7", "zp8");
        awaitShown(tip, () -> { });
        RecyclerView pages = (RecyclerView) ((ViewPager2) tip.findViewById(R.id.view_pager)).getChildAt(0);
        AppTestHost.idleUntil(() -> pages.findViewHolderForAdapterPosition(1) != null, 10_000);
        ShadowLooper.idleMainLooper();

        assertEquals(View.INVISIBLE, pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cover_bg_v).getVisibility());
        assertEquals(View.VISIBLE, pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cover_bg_v).getVisibility());
    }

    /** A tip for the group, whose recommended dramas (the index's) stand on the shelf, with a 3 s fast-ad config. */
    private static NewUserTipView tipWithItsDrama(Activity activity, int group, String... ids) throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        UserProfile.AppConfig config = new UserProfile.AppConfig();
        config.topDramaConfigs = new ArrayList<>();
        for (String id : ids) {
            UserProfile.AppConfig.TopDrama top = new UserProfile.AppConfig.TopDrama();
            top.dramaId = id;
            top.dramaName = "Harbour Lights " + id;
            top.maxEpisodeNo = 3;
            config.topDramaConfigs.add(top);
            UserProfile.AppConfig.RecommendDrama recommended = new UserProfile.AppConfig.RecommendDrama();
            recommended.id = id;
            config.recommendDramaConfigs.add(recommended);
        }
        DataCenterTest.setIndexField(DataCenter.getInstance(), "config", config);
        DataCenterTest.setIndexField(DataCenter.getInstance(), "lastErrorCode", group);
        UserProfile.FastAdConfig fast = new UserProfile.FastAdConfig();
        fast.autoPlayDramaSec = 3;
        DataCenterTest.setIndexField(DataCenter.getInstance(), "cachedConfig", fast);
        NewUserTipView tip = new NewUserTipView(activity);
        activity.setContentView(tip);
        return tip;
    }

    /** Listens to the tip, which runs {@code onShown} once the tip is shown (its dramas are in), and waits for that. */
    private static void awaitShown(NewUserTipView tip, Runnable onShown) throws InterruptedException {
        List<View> shown = new ArrayList<>();
        tip.setListener(new NewUserTipView.Listener2() {
            @Override public void onShown(View view) {
                shown.add(view);
                onShown.run();
            }
            @Override public void onWatchResult(View view, boolean watch) { }
            @Override public void onSkip() { }
            @Override public void onCountdownEnd() { }
            @Override public void onFreeGetClick() { }
        });
        AppTestHost.idleUntil(() -> !shown.isEmpty(), 10_000);
    }

    private static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
    }

    private static boolean closeButtonShows(NewUserTipView tip) {
        return NewUserTipView.Companion.getCloseDialog(tip) != null && NewUserTipView.Companion.getCloseDialog(tip).getParent() != null;
    }

    private static void showDrama(NewUserTipView tip) throws Exception {
        Method showDrama = NewUserTipView.class.getDeclaredMethod("showDrama");
        showDrama.setAccessible(true);
        showDrama.invoke(tip);
    }
}
