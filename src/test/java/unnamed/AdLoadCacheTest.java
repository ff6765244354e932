package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;

/** A platform's cooldown between loads of one source, from the global config (bidding sources only where it says so); a shown ad is not served again. */
@RunWith(RobolectricTestRunner.class)
public class AdLoadCacheTest {

    static class Platform extends AdProvider {
        @Override
        public void startLoad(Context context, AdConfig2 config) {
        }

        @Override
        public String getAdKey() {
            return "platformA";
        }
    }

    static class Source extends AdLoader {
        Source(boolean bidding) {
            super(null, new Platform(), new PositionConfigBean.PositionConfigItem(), null, null, "position1");
            this.bidding = bidding;
        }

        /** A loaded ad of the given priority and price, kept a minute. */
        Source(int priority, double ecpm) {
            super(null, new Platform(), new PositionConfigBean.PositionConfigItem(), null, null, "position1");
            this.priority = priority;
            this.ecpm = ecpm;
            setExpireTime(1);
            notifyLoaded();
        }

        @Override
        public void loadAd() {
        }

        @Override
        public void showAd(Activity activity) {
        }
    }

    @Test
    public void sourceCoolsDownAfterLoadUnlessBiddingIsNotCovered() {
        loadCooldownOfPlatformA();

        Source waterfall = new Source(false);
        assertFalse(AdLoadCache.isInCooldown(waterfall));
        AdLoadCache.recordLoad(waterfall);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        assertTrue(AdLoadCache.isInCooldown(waterfall));

        // the platform's cooldown is not set for bidding sources
        Source bidding = new Source(true);
        assertFalse(AdLoadCache.isInCooldown(bidding));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(25));
        assertFalse(AdLoadCache.isInCooldown(waterfall));
    }

    /** Loads the config of position1 whose platformA cools down 30 s after a load (not set for bidding sources). */
    private static void loadCooldownOfPlatformA() {
        AdConfig5.PlatformCommon platform = new AdConfig5.PlatformCommon();
        platform.platform = "platformA";
        platform.cooldown = 30;
        platform.requireBidding = false;
        AdConfig5.AdPositionPlatform position = new AdConfig5.AdPositionPlatform();
        position.ADPositionId = "position1";
        position.Platforms = Collections.singletonList(platform);
        AdConfig5 config = new AdConfig5();
        config.AdPositionPlatforms = Collections.singletonList(position);
        AdLoadCache.loadConfig(config);
    }

    /** The Kuaishou source's loaders as the app makes them, kept in the order they were made. */
    public static class MadeKsLoaders extends AdRewardTest.TestKsLoaders {
        public static final List<AdLoader> made = new ArrayList<>();

        @Override
        public AdLoader createAdLoader(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem item,
                                       AdListener4 listener, AdCallback callback, String tag) {
            AdLoader loader = super.createAdLoader(context, adProvider, item, listener, callback, tag);
            made.add(loader);
            return loader;
        }
    }

    /**
     * The position cache's lookup at show time (fetchAd, as AdLoadController3.loadAd asks it) finds a cached ad although
     * its platform is in its cooldown since the ad's load: only a preload's lookup passes over such an ad.
     */
    @Test
    public void aCachedAdInItsPlatformsCooldownIsFoundAtShowTime() {
        loadCooldownOfPlatformA();
        AdLoader cached = new Source(false);
        cached.setExpireTime(1);
        cached.notifyLoaded();
        AdLoadCache.recordLoad(cached);
        AdLoaderCache3.getSpecFactory().storeLoader("position1", cached);

        assertSame(cached, AdLoaderCache3.getSpecFactory().fetchAd("position1"));
    }

    /** The shared pool (config store) keeps a loaded ad put in it, still able to show. */
    @Test
    public void theSharedPoolKeepsALoaderPutInIt() {
        AdLoader loaded = new Source(1, 10);
        AdLoaderCache3.getConfigStore().putLoader("pool37", loaded);

        assertTrue(loaded.canShow());
        assertEquals(1, AdLoaderCache3.getConfigStore().getCachedAds("pool37").size());
    }

    /** A waterfall position (the chain its controller heads) with its ad unit id known. */
    private static WaterfallAdController waterfallOf(String position) {
        AdLoadController3 slot = new AdLoadController3(RuntimeEnvironment.getApplication(), new NamedValue(position));
        AdLoadController3.setAdUnitId(slot, position + "-unit");
        Settings2 settings = new Settings2();
        settings.setLayout(slot);
        return new WaterfallAdController(settings);
    }

    /** An ad loaded after a better-paid one has answered leaves that one held as the chain's current ad. */
    @Test
    public void theChainKeepsTheBetterPaidAdAsItsCurrentOne() {
        WaterfallAdController chain = waterfallOf("position36");
        AdLoader better = new Source(1, 30);
        AdLoader worse = new Source(1, 10);
        chain.appendLoader(better);
        chain.appendLoader(worse);
        chain.handleLoadResult(better);
        chain.handleLoadResult(worse);

        assertSame(better, chain.currentLoader);
    }

    /** A chain's ad ranked below one of the shared pool gives it its place and goes back to the cache, still able to show. */
    @Test
    public void anAdReplacedFromTheSharedPoolStaysUsable() {
        WaterfallAdController chain = waterfallOf("position38");
        AdLoader own = new Source(1, 10);
        chain.appendLoader(own);
        AdLoaderCache3.getConfigStore().addLoader4(chain.adSlot.getLoadCountString(), new Source(2, 50));

        assertTrue(chain.refreshChain(own));
        assertTrue(own.canShow());
    }

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    /**
     * An ad once shown is not served again: the screen's next request on the position shows a newly loaded one, even
     * when that one is priced lower than the shown one that stays in the shared cache.
     */
    @Test
    public void aShownAdIsNotServedAgain() throws Exception {
        PositionConfigBean config = FrequencyCapsTest.rewardPosition(MadeKsLoaders.class);
        List<AdLoader> made = MadeKsLoaders.made;
        List<String> shown = Arrays.asList("loaded", "showed", "reward", "closed");

        config.getAdConfig().get(0).setThirdEcpm(20);
        assertEquals(shown, FrequencyCapsTest.askForRewardAd(config, true));
        assertEquals(1, made.size());
        config.getAdConfig().get(0).setThirdEcpm(5);
        assertEquals(shown, FrequencyCapsTest.askForRewardAd(config, true));
        assertEquals(2, made.size());
        assertTrue(made.get(1).isShowing());
    }

    /** Ranked by price (AdLoaderSelector's set), the next after the best is the other loader of the same price. */
    @Test
    public void theNextLoaderAfterTheBestIsTheOneOfTheSamePrice() {
        NavigableSet<EcpmComparableLoader> ranked = new TreeSet<>();
        EcpmComparableLoader best = new EcpmComparableLoader(new Source(1, 10));
        EcpmComparableLoader samePrice = new EcpmComparableLoader(new Source(1, 10));
        ranked.add(best);
        ranked.add(samePrice);
        ranked.add(new EcpmComparableLoader(new Source(1, 5)));
        assertSame(samePrice, ranked.higher(best));
    }

    /** A position's cached ads of one price rank in one order whichever of two is compared first (an idle ad and a loaded one, or two bidders cached at once). */
    @Test
    public void twoCachedAdsOfOnePriceRankTheSameWhicheverIsComparedFirst() {
        Source loaded = new Source(1, 10);
        loaded.setLoadStatus(2);
        PrioritizedAdLoader idle = PrioritizedAdLoader.create(new Source(1, 10), 1000);
        PrioritizedAdLoader other = PrioritizedAdLoader.create(loaded, 1000);
        assertEquals(-Integer.signum(idle.compareTo(other)), Integer.signum(other.compareTo(idle)));

        PrioritizedAdLoader bidder = PrioritizedAdLoader.create(new Source(true), 1000);
        PrioritizedAdLoader otherBidder = PrioritizedAdLoader.create(new Source(true), 1000);
        assertEquals(-Integer.signum(bidder.compareTo(otherBidder)), Integer.signum(otherBidder.compareTo(bidder)));
    }

    /** A listener added through the ad core's registry hears the high-eCPM pool's loaded ads. */
    @Test
    public void aListenerAddedThroughTheRegistryHearsThePool() {
        List<AdLoadInfo> heard = new ArrayList<>();
        Callback2<AdLoadInfo> listener = heard::add;
        ListenerRegistry.getInstance().addListener(listener);
        HighEcpmPositionCache.notifyListeners(HighEcpmPositionCache.obtainInstance(), null, 5);
        ListenerRegistry.getInstance().removeListener(listener);

        assertEquals(1, heard.size());
    }

    /**
     * The high-eCPM pool's batch, whose last load ended while a single load of another position still ran, ends (and
     * lets bidding start) once that single load ends.
     */
    @Test
    public void thePoolsBatchEndsWithTheSingleLoadItWaitedFor() throws Exception {
        AdCacheStore.cachePositionConfig("pool77", FrequencyCapsTest.rewardPosition(AdRewardTest.TestKsLoaders.class));
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = new HighEcpmPositionConfigBean.HighEcpmPositionConfigItem();
        item.setAdPoolId("pool77");
        item.setAdPositionType(77);
        HighEcpmPositionCache pool = new HighEcpmPositionCache();
        HighEcpmPositionCache.getIsLoading(pool).set(true);
        HighEcpmPositionCache.triggerLoadPosition(pool, item);
        HighEcpmPositionCache.advanceLoading(pool); // the batch's last load ends: nothing queued, the single load runs

        AppTestHost.idleUntil(() -> !HighEcpmPositionCache.getIsLoading(pool).get(), 10_000);
        assertFalse(HighEcpmPositionCache.getIsLoading(pool).get());
    }
}
