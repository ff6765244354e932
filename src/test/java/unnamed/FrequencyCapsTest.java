package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;

/** Frequency caps: requests per time window, and the show counts per ad type (today and in total). */
// Tests in name order: the show through the app counts in ShowCountManager too (the test that reads its stored
// record runs before it), and the request cap set last would hold the app's requests back.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class FrequencyCapsTest {
    private static final long DAY = 86_400_000L;

    @Test
    public void countsTodayAndTotalPerTypeAndTodayRestartsOnANewDay() {
        // A record saved two days ago: 3 shows of "reward" that day, 5 in total. The store's name and key
        // are hidden strings of the code, so they read as empty here.
        long twoDaysAgo = System.currentTimeMillis() - 2 * DAY;
        MmkvManager.getInstance().getMmkv("").encode("", "{\"creationTime\":" + twoDaysAgo
                + ",\"todayTypeShowCountMap\":{\"reward\":3},\"totalTypeShowCountMap\":{\"reward\":5}}");

        ShowCountManager counts = ShowCountManager.getInstance();
        assertEquals(0, counts.getTodayShowCount("reward"));
        assertEquals(5, counts.getTotalShowCount("reward"));

        counts.increaseShowCount("reward");
        counts.increaseShowCount("reward");
        counts.increaseShowCount("splash");
        assertEquals(2, counts.getTodayShowCount("reward"));
        assertEquals(7, counts.getTotalShowCount("reward"));
        assertEquals(1, counts.getTodayShowCount("splash"));
        assertEquals(0, counts.getTodayShowCount("feed"));
    }

    @Test
    public void requestsAreCappedWithinTheWindowAndFreeAgainAfterIt() {
        AdEventDispatcher events = AdEventDispatcher.getInstance();
        events.dispatchEvent(60, 2, 0, null); // at most 2 requests per 60 s; no sampling filter

        // The capped ad type and the counted step are hidden strings of the code: both read as empty here.
        assertEquals(0, events.tryHandle("code-a", "", "", false, false));
        events.dispatchMessage("code-a", "", "");
        events.dispatchFailure("code-a", "", "", 0, "");
        assertEquals(0, events.tryHandle("code-a", "", "", false, false));
        events.dispatchMessage("code-b", "", "");
        assertEquals(6, events.tryHandle("code-c", "", "", false, false));

        events.dispatchFailure("code-b", "", "", 0, "");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals(0, events.tryHandle("code-c", "", "", false, false));
    }

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    /**
     * A source priced at or above the position's eCPM limit counts its shows under its show-count key; once the
     * count reaches its cap, the next request makes the source's loader but leaves it out, and the screen's request
     * fails.
     */
    @Test
    public void eachShowOfASourceCountsTowardsItsCapAndTheSourceIsLeftOutOnceItIsReached() throws Exception {
        PositionConfigBean config = rewardPosition(AdLoadCacheTest.MadeKsLoaders.class);
        PositionConfigBean.PositionConfigItem source = config.getAdConfig().get(0);
        source.setThirdEcpm(10);
        source.setRecordShowCountKey("capped-reward");
        source.setMaxShowCount(1);
        config.setEcpmLimit(5);
        List<com.talratra.guang.adcore.ad.loader.AdLoader> made = AdLoadCacheTest.MadeKsLoaders.made;

        assertEquals(Arrays.asList("loaded", "showed", "reward", "closed"), askForRewardAd(config, true));
        assertEquals(1, AdStatsTracker.getInstance().getEventCount("capped-reward"));

        List<String> events = askForRewardAd(config, true);
        assertEquals(events.toString(), 1, events.size());
        assertTrue(events.get(0).startsWith("failed"));
        assertEquals(2, made.size());
        assertFalse(made.get(1).active);
    }

    /** A reward position with one Kuaishou source, as AdRewardTest sets it up (the source under the test's own key). */
    public static PositionConfigBean rewardPosition(Class<? extends AdLoaderCreator> loaders) throws Exception {
        registerSource(loaders);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdPositionType(1);
        PositionConfigBean.PositionConfigItem source = new PositionConfigBean.PositionConfigItem();
        source.setAdId("1");
        source.setAdPlatform(AdRewardTest.KEY);
        source.setAdType(4);
        config.setAdConfig(new ArrayList<>(Arrays.asList(source)));
        config.setBidConfigs(new ArrayList<>());
        return config;
    }

    /**
     * Caches {@link #rewardPosition} under the hidden position id (""), its shows counted under {@code countKey} (at most
     * 5), once the hidden store key is clear.
     */
    public static void cacheCountedRewardPosition(Class<? extends AdLoaderCreator> loaders, String countKey)
            throws Exception {
        PositionConfigBean position = rewardPosition(loaders);
        position.getAdConfig().get(0).setRecordShowCountKey(countKey);
        position.getAdConfig().get(0).setMaxShowCount(5);
        AdCacheStore.cachePositionConfig("", position);
        clearHiddenStoreKey();
    }

    /** Starts the app and registers the Kuaishou source under the test's own key, its loaders made by the given creator. */
    static void registerSource(Class<? extends AdLoaderCreator> loaders) throws Exception {
        new AdDisplayControllerTest().startApp();
        KsAdSDK.init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder().build());
        AdSourceInfo info = new AdSourceInfo();
        info.sourceKey = AdRewardTest.KEY;
        info.providerClass = AdRewardTest.TestKsAdapter.class;
        info.loaderCreatorClass = loaders;
        AdSourceManager.registerSourceInfo(info);
        AdSourceIDConfig ids = new AdSourceIDConfig();
        ids.platform = AdRewardTest.KEY;
        ids.appId = "1";
        AdSourceConfigManager.reset();
        AdSourceConfigManager.getInstance().getConfigs().put(AdRewardTest.KEY, ids);
        AdSourceManager.requireInstance().initFromConfig();
    }

    /** A screen asks for the position's reward ad (the position id is hidden: ""), and shows it once loaded if told to. */
    static List<String> askForRewardAd(PositionConfigBean config, boolean show) throws Exception {
        return askForRewardAd(config, show, false);
    }

    /** The same; with {@code clockRuns} the main looper's clock runs meanwhile (for up to 30 s), as timed waits need. */
    static List<String> askForRewardAd(PositionConfigBean config, boolean show, boolean clockRuns) throws Exception {
        List<String> events = new ArrayList<>();
        AdCacheStore.cachePositionConfig("", config);
        clearHiddenStoreKey();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setActivity(activity);
        builder.setCodeId(DramaLabels.INSTANCE.getHomeTitle());
        AdDisplayController controller = new AdDisplayController(builder);
        controller.setAdListener(new AdListener2() {
            @Override public void onAdLoaded() {
                events.add("loaded");
                if (show) controller.showAd(activity);
            }
            @Override public void onAdFailed(String message) { events.add("failed " + message); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onRewardFinish() { events.add("reward"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        controller.loadWithDefaultTimeout();
        BooleanSupplier done = () -> events.contains(show ? "closed" : "loaded")
                || events.stream().anyMatch(e -> e.startsWith("failed"));
        if (clockRuns) {
            AppTestHost.runClock(done, 30_000);
        } else {
            AppTestHost.idleUntil(done, 10_000);
        }
        return events;
    }

    /**
     * The app saves its show counts in the background under store names and keys that are hidden strings, as is the
     * key a position config is read from first (and the cached profile): all read as empty here. Waits for those
     * saves and clears the key, so what the test puts there next is what the app reads.
     */
    public static void clearHiddenStoreKey() throws InterruptedException {
        MMKV store = MmkvManager.getInstance().getMmkv("");
        do {
            store.removeValueForKey("");
            Thread.sleep(100);
        } while (store.containsKey("") || showCountsSaving());
    }

    /** Whether a thread is in the show counts' stores (ShowCountManager, AdCacheStore), saving. */
    private static boolean showCountsSaving() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                String owner = frame.getClassName();
                if (owner.equals(ShowCountManager.class.getName()) || owner.equals(AdCacheStore.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
