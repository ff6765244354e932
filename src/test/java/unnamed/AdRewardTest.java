package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.drama.a.ACompareLoadCenter;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;

/**
 * A drama screen's reward ad past the config: the screen asks as AdDisplayControllerTest does, with a network source
 * registered (FrequencyCapsTest.rewardPosition / askForRewardAd). The Kuaishou source's registry key is hidden (empty,
 * which the registry refuses), so the test registers it under a key of its own; the Kuaishou loader provider itself
 * still gets the Kuaishou adapter. The waterfall loads the Kuaishou reward loader, caches what it loaded, and the
 * screen shows it: show, reward and close come from the stand-in SDK (onVideoPlayStart, onRewardVerify, onPageDismiss).
 */
@RunWith(RobolectricTestRunner.class)
public class AdRewardTest {
    static final String KEY = "TESTKS";

    /** The Kuaishou adapter, named by the test's own source key. */
    public static class TestKsAdapter extends KsAdapter {
        @Override
        public String getAdKey() {
            return KEY;
        }
    }

    /** Hands the request to the Kuaishou source's loader provider with the Kuaishou adapter. */
    public static class TestKsLoaders implements AdLoaderCreator {
        @Override
        public AdLoader createAdLoader(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem item,
                                       AdListener4 listener, AdCallback callback, String tag) {
            return new AdLoaderProvider().createAdLoader(context, new KsAdapter(), item, listener, callback, tag);
        }
    }

    /** A configured source the app has no adapter for stays a placeholder: its start is told as failed. */
    @Test
    public void startingASourceWithoutAnAdapterIsToldAsFailed() throws Exception {
        new AdDisplayControllerTest().startApp();
        AdSourceIDConfig ids = new AdSourceIDConfig();
        ids.platform = "none";
        ids.appId = "1";
        AdSourceConfigManager.getInstance().getConfigs().put("none", ids);
        AdSourceManager.requireInstance().initFromConfig();
        Boolean[] started = {null};
        AdSourceManager.requireInstance().startAdapter("none", (success, message) -> started[0] = success);
        assertEquals(false, started[0]);
    }

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    /**
     * The config's event upload rate samples which events are reported, not which ads load: at a rate of 0 the reward
     * ad still loads and shows (only a position in the config's closed list is refused).
     */
    @Test
    public void aRewardAdLoadsShowsRewardsAndCloses() throws Exception {
        PositionConfigBean config = FrequencyCapsTest.rewardPosition(TestKsLoaders.class);
        // once the start's config answer (refused: defaults) is applied, the rate is set to 0
        AppTestHost.idleUntil(() -> AdConfigManager.getInstance().missPositions != null, 10_000);
        AdConfigManager.getInstance().probability = 0;
        try {
            assertEquals(Arrays.asList("loaded", "showed", "reward", "closed"), FrequencyCapsTest.askForRewardAd(config, true));
        } finally {
            AdConfigManager.getInstance().probability = 100;
        }
    }

    /** The Kuaishou reward loader, asking its network only 6 s after the waterfall starts it (past the position's wait). */
    public static class LateKsLoaders implements AdLoaderCreator {
        @Override
        public AdLoader createAdLoader(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem item,
                                       AdListener4 listener, AdCallback callback, String tag) {
            return new RewardVideoAdSlot(context, new KsAdapter(), item, listener, callback, tag) {
                @Override
                public void loadAd() {
                    new Handler(Looper.getMainLooper()).postDelayed(super::loadAd, 6000);
                }
            };
        }
    }

    /**
     * The only source answers after the position's 5 s wait: the screen hears of the failure at the wait's end, and the
     * chain takes the late ad in (recording its bid under the request's id) without a fault; so on a second request too,
     * whose late answer meets the first one's bid record.
     */
    @Test
    public void aSourceAnsweringAfterThePositionsWaitIsTakenInQuietly() throws Exception {
        PositionConfigBean config = FrequencyCapsTest.rewardPosition(LateKsLoaders.class);
        for (int request = 0; request < 2; request++) {
            List<String> events = FrequencyCapsTest.askForRewardAd(config, false, true);
            AppTestHost.runClock(() -> false, 3_000);
            assertEquals(events.toString(), 1, events.size());
            assertTrue(events.get(0).startsWith("failed"));
        }
    }

    /**
     * The screen's own wait: asked with a 1 s timeout, the screen hears of the failure after 1 s (before the position's
     * 5 s wait), and the chain's later answers (its wait's end, the late ad) no longer reach it.
     */
    @Test
    public void theScreensTimeoutEndsTheRequestFirst() throws Exception {
        AdCacheStore.cachePositionConfig("", FrequencyCapsTest.rewardPosition(LateKsLoaders.class));
        FrequencyCapsTest.clearHiddenStoreKey();
        assertEquals(Arrays.asList("failed after 1000"), askAndTime(1000));
    }

    /**
     * The only source fails as it is asked (its code id is no number the network takes): the waterfall ends in the
     * screen's failure at once, and only once (the waterfall's own wait, which that end cancels, tells no second
     * failure).
     */
    @Test
    public void aSourceThatCannotLoadEndsInTheScreensFailure() throws Exception {
        PositionConfigBean config = FrequencyCapsTest.rewardPosition(TestKsLoaders.class);
        config.getAdConfig().get(0).setAdId("not a code id");
        AdCacheStore.cachePositionConfig("", config);
        FrequencyCapsTest.clearHiddenStoreKey();
        List<String> events = askAndTime(0);
        assertEquals(events.toString(), 1, events.size());
        assertTrue(events.get(0), events.get(0).matches("failed after \\d{1,3}"));
    }

    /**
     * A position of two priority tiers: the upper tier's source loads, and the screen hears one load and sees one show
     * (the lower tier's source is not asked); when the upper one cannot load, the lower one is shown.
     */
    @Test
    public void theLowerTierIsAskedOnlyWhenTheUpperOneFails() throws Exception {
        PositionConfigBean config = FrequencyCapsTest.rewardPosition(TestKsLoaders.class);
        PositionConfigBean.PositionConfigItem upper = config.getAdConfig().get(0);
        upper.setPriorityS(2);
        PositionConfigBean.PositionConfigItem lower = new PositionConfigBean.PositionConfigItem();
        lower.setAdId("2");
        lower.setAdPlatform(KEY);
        lower.setAdType(4);
        lower.setPriorityS(1);
        config.getAdConfig().add(lower);
        List<String> shownOnce = Arrays.asList("loaded", "showed", "reward", "closed");
        assertEquals(shownOnce, FrequencyCapsTest.askForRewardAd(config, true, true));
        upper.setAdId("not a code id");
        assertEquals(shownOnce, FrequencyCapsTest.askForRewardAd(config, true, true));
    }

    /** Hands the request to the CSJ source's loader factory with the CSJ adapter. */
    public static class TestCsjLoaders implements AdLoaderCreator {
        @Override
        public AdLoader createAdLoader(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem item,
                                       AdListener4 listener, AdCallback callback, String tag) {
            return new AdLoaderFactory7().createAdLoader(context, new SdkInitializer(), item, listener, callback, tag);
        }
    }

    /** Once loaded, the screen's ad info names the ad's eCPM (its source's price), its source and its kind (a CSJ reward video). */
    @Test
    public void aLoadedAdNamesItsEcpmSourceAndKind() throws Exception {
        PositionConfigBean config = FrequencyCapsTest.rewardPosition(TestCsjLoaders.class);
        config.getAdConfig().get(0).setAdType(15);
        config.getAdConfig().get(0).setThirdEcpm(12.5);
        AdCacheStore.cachePositionConfig("", config);
        FrequencyCapsTest.clearHiddenStoreKey();
        AdDisplayController controller = new AdDisplayController(new AdRequestBuilder()
                .setContext(RuntimeEnvironment.getApplication()).setCodeId(""));
        AdData2[] loaded = {null};
        controller.setAdListener(new AdListener2() {
            @Override public void onAdLoaded() { loaded[0] = controller.getAdInfo(); }
            @Override public void onAdFailed(String message) { loaded[0] = new AdData2(); }
        });
        controller.loadWithDefaultTimeout();
        AppTestHost.idleUntil(() -> loaded[0] != null, 10_000);
        assertEquals(12.5, loaded[0].getEcpm(), 0);
        assertNotNull(loaded[0].getAdSource());
        assertEquals(AInfoAdSourceType.REWARD_VIDEO, loaded[0].getSourceType());
    }

    /**
     * A position in the config's closed list is refused at once each time a screen asks (its refusal holds nothing
     * up: the second ask is not left waiting for the first's answer, which never comes), and loads once it is open.
     */
    @Test
    public void aClosedPositionIsRefusedAtOnceEachTimeAndLoadsOnceOpen() throws Exception {
        AdCacheStore.cachePositionConfig("", FrequencyCapsTest.rewardPosition(TestKsLoaders.class));
        FrequencyCapsTest.clearHiddenStoreKey();
        // the ad source list's store and key are hidden strings of the code, as is the position's id: all read as empty
        MmkvManager.getInstance().getMmkv("").encode("", "{\"closePositionList\":[\"\"]}");
        assertEquals(Arrays.asList("failed after 0"), askAndTime(0));
        assertEquals(Arrays.asList("failed after 0"), askAndTime(0));
        FrequencyCapsTest.clearHiddenStoreKey();
        assertEquals(Arrays.asList("loaded"), askAndTime(0));
    }

    /**
     * The price-compare load (ACompareLoadCenter, as the main and play screens ask it) of one position whose source
     * loads: the compare counts it as loaded, picks it and shows it.
     */
    @Test
    public void aCompareLoadOfOneLoadedSourceShowsIt() throws Exception {
        AdCacheStore.cachePositionConfig("compared", FrequencyCapsTest.rewardPosition(TestKsLoaders.class));
        ACompareLoadCenter.AdRequest request = new ACompareLoadCenter.AdRequest();
        request.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        request.setPrices(Collections.singletonMap("compared", new ACompareLoadCenter.AdRequest.AdPrice()));
        List<String> events = new ArrayList<>();
        request.setListener(new AdListener2() {
            @Override public void onAdLoaded() {
                events.add("loaded");
                ACompareLoadCenter.getInstance().showBest(request);
            }
            @Override public void onAdFailed(String message) { events.add("failed"); }
            @Override public void onAdShowed() { events.add("showed"); }
        });
        ACompareLoadCenter.getInstance().load(request, null);
        AppTestHost.idleUntil(() -> events.contains("showed") || events.contains("failed"), 10_000);
        assertEquals(Arrays.asList("loaded", "showed"), events);
    }

    /**
     * A load asked while another position's reward video shows waits for its end; refused then (its position closed
     * meanwhile), it holds nothing: once the position is open, a load asked during the next reward video loads at that
     * one's end.
     */
    @Test
    public void aLoadRefusedAfterARewardVideoDoesNotHoldItsPosition() throws Exception {
        PositionConfigBean config = FrequencyCapsTest.rewardPosition(TestCsjLoaders.class);
        config.getAdConfig().get(0).setAdType(15); // a CSJ reward video (the Kuaishou loader names no kind)
        AdCacheStore.cachePositionConfig("", config);
        AdCacheStore.cachePositionConfig("video", config);
        FrequencyCapsTest.clearHiddenStoreKey();
        assertEquals(Arrays.asList("failed"), askDuringARewardVideo(true));
        FrequencyCapsTest.clearHiddenStoreKey();
        assertEquals(Arrays.asList("loaded"), askDuringARewardVideo(false));
    }

    /** Shows another position's reward video; as it shows, a screen asks for the position's ad: what that one hears in 10 s. */
    private static List<String> askDuringARewardVideo(boolean closeThePosition) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdDisplayController video = new AdDisplayController(new AdRequestBuilder().setActivity(activity).setCodeId("video"));
        List<String> events = new ArrayList<>();
        video.setAdListener(new AdListener2() {
            @Override public void onAdLoaded() { video.showAd(activity); }
            @Override public void onAdShowed() {
                new Handler(Looper.getMainLooper()).post(() -> { // once the show's count is saved (under the list's key)
                    try {
                        FrequencyCapsTest.clearHiddenStoreKey();
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                    if (closeThePosition) {
                        MmkvManager.getInstance().getMmkv("").encode("", "{\"closePositionList\":[\"\"]}");
                    }
                    AdDisplayController screen = new AdDisplayController(new AdRequestBuilder().setActivity(activity).setCodeId(""));
                    screen.setAdListener(new AdListener2() {
                        @Override public void onAdLoaded() { events.add("loaded"); }
                        @Override public void onAdFailed(String message) { events.add("failed"); }
                    });
                    screen.loadWithDefaultTimeout();
                });
            }
        });
        video.loadWithDefaultTimeout();
        AppTestHost.runClock(() -> false, 10_000);
        return events;
    }

    /** A screen asks for the position's ad with its timeout (0: the default); what it hears in 10 s, with a failure's time. */
    private static List<String> askAndTime(long timeout) throws Exception {
        AdDisplayController controller = new AdDisplayController(new AdRequestBuilder()
                .setContext(RuntimeEnvironment.getApplication()).setCodeId(""));
        List<String> events = new ArrayList<>();
        long asked = SystemClock.uptimeMillis();
        controller.setAdListener(new AdListener2() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed after " + (SystemClock.uptimeMillis() - asked)); }
        });
        if (timeout > 0) {
            controller.loadWithTimeout(timeout);
        } else {
            controller.loadWithDefaultTimeout();
        }
        AppTestHost.runClock(() -> false, 10_000);
        return events;
    }
}
