package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import com.syvetor.basis.componentprovider.main.StartAds;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ads.PlainAds;
import standin.backend.BackendStandIn;
import testsupport.AppTestHost;

/**
 * A position whose config has bid configs and no waterfall sources: its sources are bidders (AdDispatcher's bid
 * loop), the bidding chain starts them all at once, waits the position type's time for their prices and takes the
 * highest, which the screen then shows (the others get the loss notice); a position whose bidders all fail ends in
 * the screen's failure as soon as they have answered.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBiddingTest {
    /** Hands the request to the Baidu source's loader factory with the Baidu adapter, keeping the loaders made. */
    public static class TestLoaders implements AdLoaderCreator {
        static final List<AdLoader> made = new ArrayList<>();

        @Override
        public AdLoader createAdLoader(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem item,
                                       AdListener4 listener, AdCallback callback, String tag) {
            AdLoader loader = new AdLoaderFactory6().createAdLoader(context, new AdSdkInitializer(), item, listener, callback, tag);
            made.add(loader);
            return loader;
        }
    }

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    /**
     * Two Baidu reward bidders: both load and take the price their network bid (200 and 300 cents); the higher
     * bidder is shown, rewards and closes, and the other one gets the loss notice naming it.
     */
    @Test
    public void theBiddersOfABidOnlyPositionLoadWithTheirNetworksPriceAndTheHighestIsShown() throws Exception {
        List<String> events = askForRewardAd(twoBaiduBidders(), true);

        assertEquals(Arrays.asList("loaded", "showed", "reward", "closed"), events);
        assertEquals(2, TestLoaders.made.size());
        AdLoader loser = TestLoaders.made.get(0); // made in the bid configs' order
        AdLoader winner = TestLoaders.made.get(1);
        assertEquals("7001", loser.getAdId());
        for (AdLoader bidder : TestLoaders.made) {
            assertTrue(bidder.isBidding());
            assertTrue(bidder.loadSucceeded);
        }
        assertEquals(Double.valueOf(2.0), loser.price);
        assertEquals(Double.valueOf(3.0), winner.price);
        assertTrue(winner.isShowing());
        assertFalse(loser.isShowing());
        assertSame(winner, lostTo(loser));
    }

    /**
     * Under the force refresh a bidding position's config turns on (AdConfigManager.markForceRefresh), the chain takes
     * its best bidder as the loaded one with the highest price (dispatchLoad's pickBestLoader; getBestLoader's pick in
     * dispatchLoader only decides whether the close runs, its head is replaced first), names it at the close, sends the
     * other bidder the loss notice naming it and tells the screen it loaded (as the non-forced chain does).
     */
    @Test
    public void underForceRefreshTheBestLoadedBidderIsNamedAndTheOtherGetsTheLossNotice() throws Exception {
        PositionConfigBean position = twoBaiduBidders();
        Field forced = AdConfigManager.class.getDeclaredField("forcedRefresh");
        forced.setAccessible(true);
        AdConfigManager.getInstance().markForceRefresh();
        List<String> events;
        try {
            events = askForRewardAd(position, false);
        } finally {
            forced.set(AdConfigManager.getInstance(), false);
        }

        assertEquals(Arrays.asList("loaded"), events);
        assertSame(TestLoaders.made.get(1), lostTo(TestLoaders.made.get(0)));
    }

    /**
     * A Kuaishou bidder asks the bid server for its price; its address is hidden, so the bid fails at once: the chain,
     * its only bidder having answered, tells the screen its failure then, well before the screen's own 5 s timeout (which
     * the position type's 5 s wait for prices would otherwise meet first), and nothing comes after.
     */
    @Test
    public void aBidOnlyPositionWhoseBiddersAllFailEndsInTheScreensFailureAtOnce() throws Exception {
        FrequencyCapsTest.registerSource(AdLoadCacheTest.MadeKsLoaders.class);
        AdLoadCacheTest.MadeKsLoaders.made.clear();

        long asked = SystemClock.uptimeMillis();
        List<String> events = FrequencyCapsTest.askForRewardAd(bidOnlyPosition(source("4000001", 4)), false, true);
        long answeredAfter = SystemClock.uptimeMillis() - asked;
        AppTestHost.runClock(() -> false, 10_000);

        assertEquals(events.toString(), 1, events.size());
        assertTrue(events.get(0).startsWith("failed"));
        assertTrue("answered after " + answeredAfter + " ms", answeredAfter < 1000);
        assertEquals(1, AdLoadCacheTest.MadeKsLoaders.made.size());
    }

    /** Kuaishou reward bidders whose bid the bid server answers: won at 3.0 (the server's address is hidden, so the test hands the answer in). */
    public static class WinningKsBidders implements AdLoaderCreator {
        static final List<AdLoader> made = new ArrayList<>();

        @Override
        public AdLoader createAdLoader(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem item,
                                       AdListener4 listener, AdCallback callback, String tag) {
            AdLoader loader = new RewardVideoAdSlot(context, new KsAdapter(), item, listener, callback, tag) {
                @Override
                public void loadAd() {
                    PlainAds.post(() -> KsBiddingAdLoader.reportBidWin(this, "", 3.0, "", ""));
                }
            };
            made.add(loader);
            return loader;
        }
    }

    /**
     * A bidder whose server bid won keeps the bid's price when its answer is handed on (initialize: setEcpm, then
     * refreshState), so the bidding chain takes it as the best bidder and tells it that it won; the network ad it then
     * loads goes to the chain again, and the screen hears it loaded (and no failure after).
     */
    @Test
    public void aBidderThatWonItsServerBidKeepsItsPriceAndIsToldItWon() throws Exception {
        FrequencyCapsTest.registerSource(WinningKsBidders.class);
        WinningKsBidders.made.clear();

        assertEquals(Arrays.asList("loaded"), askForRewardAd(bidOnlyPosition(source("4000001", 4)), false));

        PriceBasedAdLoader bidder = (PriceBasedAdLoader) WinningKsBidders.made.get(0);
        assertEquals(Double.valueOf(3.0), bidder.price);
        assertTrue(bidder.isWinning);
    }

    /**
     * A server position with only bid sources: ConfigConverter leaves its waterfall list unset and sets its bid
     * strategy's mode; the screen's request registers it and its bidders are asked and load (the strategy the chain
     * then asks the backend for is refused here, so the screen hears a failure).
     */
    @Test
    public void aServerPositionWithOnlyBidSourcesAsksItsBidders() throws Exception {
        PositionConfigBean position = twoBaiduBidders();
        position.setAdConfig(null);
        position.setBidStrategyType(1);
        Field forced = AdConfigManager.class.getDeclaredField("forcedRefresh");
        forced.setAccessible(true);
        try {
            askForRewardAd(position, false);
        } finally {
            forced.set(AdConfigManager.getInstance(), false); // a bid strategy's position turns the force refresh on
        }

        assertEquals(2, TestLoaders.made.size());
        for (AdLoader bidder : TestLoaders.made) {
            assertTrue(bidder.loadSucceeded);
        }
    }

    /**
     * A preload (PreLoadManager starts the position's controller with refreshState) is a bidding request: AdDispatcher
     * leaves out the waterfall sources that take no part in one (a Kuaishou reward video), so the preload fails.
     */
    @Test
    public void aPreloadIsABiddingRequest() throws Exception {
        AdCacheStore.cachePositionConfig("preloaded", FrequencyCapsTest.rewardPosition(AdLoadCacheTest.MadeKsLoaders.class));
        AdLoadCacheTest.MadeKsLoaders.made.clear();
        List<String> events = new ArrayList<>();
        new AdLoadController3(RuntimeEnvironment.getApplication(), new NamedValue("preloaded"), new AdCallback(), new NoOpAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
        }).refreshState();
        AppTestHost.runClock(() -> !events.isEmpty(), 10_000);

        assertEquals(Arrays.asList("failed"), events);
        assertEquals(1, AdLoadCacheTest.MadeKsLoaders.made.size());
        assertFalse(AdLoadCacheTest.MadeKsLoaders.made.get(0).loadSucceeded);
    }

    /** Two Baidu reward bidders (7001 bidding 200 cents, 7002 300) of one bid-only position. */
    private static PositionConfigBean twoBaiduBidders() throws Exception {
        FrequencyCapsTest.registerSource(TestLoaders.class);
        new StartAds().init(RuntimeEnvironment.getApplication());
        TestLoaders.made.clear();
        PlainAds.setEcpm("7001", 200);
        PlainAds.setEcpm("7002", 300);
        return bidOnlyPosition(source("7001", 6), source("7002", 6));
    }

    /** The bidder the loss notice told this one it lost to. */
    private static AdLoader lostTo(AdLoader loser) throws Exception {
        Field lostTo = AdLoader.class.getDeclaredField("lowerLoader");
        lostTo.setAccessible(true);
        return (AdLoader) lostTo.get(loser);
    }

    private static PositionConfigBean bidOnlyPosition(PositionConfigBean.PositionConfigItem... bidders) {
        PositionConfigBean config = new PositionConfigBean();
        config.setAdPositionType(1);
        config.setAdConfig(new ArrayList<>());
        config.setBidConfigs(new ArrayList<>(Arrays.asList(bidders)));
        return config;
    }

    private static PositionConfigBean.PositionConfigItem source(String codeId, int adType) {
        PositionConfigBean.PositionConfigItem source = new PositionConfigBean.PositionConfigItem();
        source.setAdId(codeId);
        source.setAdPlatform(AdRewardTest.KEY);
        source.setAdType(adType);
        return source;
    }

    /**
     * The screen asks for the position's reward ad (and shows it once loaded if told to) with the clock running (the
     * bidding chain waits the position type's time for its bidders' prices), then 10 s more of that clock: nothing
     * more may come (no second load or answer).
     */
    private static List<String> askForRewardAd(PositionConfigBean config, boolean show) throws Exception {
        List<String> events = FrequencyCapsTest.askForRewardAd(config, show, true);
        AppTestHost.runClock(() -> false, 10_000);
        return events;
    }
}
