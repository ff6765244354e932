package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.syvetor.basis.componentprovider.main.StartAds;
import com.talratra.guang.R;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;

/**
 * The ad types a screen shows in its own container, asked for as AdRewardTest asks for a reward ad (a source
 * registered under the test's key, the position's config cached): the loader the config's type chooses draws its ad
 * into the request's container. A splash shows and closes; a banner (CSJ express) and a draw video show and stay; a
 * feed (Kuaishou, CSJ self-rendered) ad shows in its template view (style 3's news template too), whose close button
 * takes it out and closes it;
 * the template's button (style 15's) shows the ad's call to action, and a click on it is the ad's click. CSJ's full-screen
 * video (type 5) and Baidu's reward video (type 6) tell the screen their video's end before the close.
 * Baidu's splash and interstitial show and close; its native feed ads (type 8, and type 4, whose template loads its
 * picture through the ad image loader) show in their templates.
 * Each show counts under its ad type, whichever name its network reports it under.
 * Each type has its own position, as the stand-in backend's answer may replace a position's config once loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AdTypesTest {
    private static boolean csj;
    private static boolean baidu;
    private static boolean gdt;

    /** Hands the request to the Kuaishou, CSJ or Baidu source's loader provider, with that network's adapter. */
    public static class TestLoaders implements AdLoaderCreator {
        @Override
        public AdLoader createAdLoader(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem item,
                                       AdListener4 listener, AdCallback callback, String tag) {
            return gdt ? (item.getAdType() == 13 ? new NativeExpressAdLoader(context, new GdtAdapter(), item, listener, callback, tag) // GDT's key is hidden
                    : new RewardVideoAdapter(context, new GdtAdapter(), item, listener, callback, tag))
                    : baidu ? new AdLoaderFactory6().createAdLoader(context, new AdSdkInitializer(), item, listener, callback, tag)
                    : csj ? new AdLoaderFactory7().createAdLoader(context, new SdkInitializer(), item, listener, callback, tag)
                    : new AdLoaderProvider().createAdLoader(context, new KsAdapter(), item, listener, callback, tag);
        }
    }

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void containerAdsShowInTheScreensContainer() throws Exception {
        FrequencyCapsTest.registerSource(TestLoaders.class);
        new StartAds().init(RuntimeEnvironment.getApplication());

        assertEquals(Arrays.asList("loaded", "showed", "closed", "in container", "counted"), askFor(false, 7));
        assertEquals(Arrays.asList("loaded", "showed", "in container", "counted"), askFor(false, 10));
        assertEquals(Arrays.asList("loaded", "showed", "in container", "counted"), askFor(true, 17));
        assertEquals(Arrays.asList("loaded", "showed", "in container", "counted", "closed", "removed"), askFor(false, 2));
        assertEquals(Arrays.asList("loaded", "showed", "in container", "closed", "removed"), askFor(false, 2, 3));
        assertEquals(Arrays.asList("loaded", "showed", "in container", "counted", "button Open", "clicked", "closed",
                        "removed"),
                askFor(true, 1, 15));
        assertEquals(Arrays.asList("loaded", "showed", "video end", "closed", "counted"), askFor(true, 5));

        baidu = true;
        FrequencyCapsTest.clearHiddenStoreKey(); // the bid record store Baidu's loaders read shares the show counts' hidden key
        assertEquals(Arrays.asList("loaded", "showed", "closed"), askFor(false, 2));
        assertEquals(Arrays.asList("loaded", "showed", "in container", "counted", "button Details", "clicked", "closed",
                "removed"), askFor(false, 8));
        assertEquals(Arrays.asList("loaded", "showed", "in container", "counted", "button ", "clicked", "closed", "removed"),
                askFor(false, 4));
        assertEquals(Arrays.asList("loaded", "showed", "closed"), askFor(false, 10));
        assertEquals(Arrays.asList("loaded", "showed", "video end", "reward", "closed", "counted"), askFor(false, 6));
    }

    /**
     * GDT's reward video tells its show, video end and reward as onShow, onVideoComplete and onReward, its express ad
     * its show as onAdExposure: the screen hears each under its own name, and the show counts.
     */
    @Test
    public void gdtsRewardVideoAndExpressAdTellTheScreenEachEvent() throws Exception {
        FrequencyCapsTest.registerSource(TestLoaders.class);
        baidu = false;
        gdt = true;
        try {
            assertEquals(Arrays.asList("loaded", "showed", "video end", "reward", "closed", "counted"), askFor(false, 3));
            assertEquals(Arrays.asList("loaded", "showed", "in container", "counted"), askFor(false, 13));
        } finally {
            gdt = false;
        }
    }

    /**
     * A loaded feed ad handed to another request for showing (copyForShow, as a shared or cached loader is) is drawn
     * into the container of the request it is shown for, not into the one of the request that loaded it.
     */
    @Test
    public void aFeedAdHandedToAnotherRequestShowsInThatRequestsContainer() {
        KsAdSDK.init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder().build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdCallback loadedFor = new AdCallback();
        loadedFor.setContainer(new FrameLayout(activity));
        AdCallback shownFor = new AdCallback();
        shownFor.setContainer(new FrameLayout(activity));
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("4000002");
        item.setAdType(2);
        AdLoader loader = new AdLoaderProvider().createAdLoader(activity, new KsAdapter(), item, new AdTask(new ArrayList<>()),
                loadedFor, "test");
        loader.load();
        ShadowLooper.idleMainLooper();

        loader.copyForShow(activity, null, shownFor, "second", null).show(activity, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(1, shownFor.getContainer().getChildCount());
        assertEquals(0, loadedFor.getContainer().getChildCount());
    }

    private List<String> askFor(boolean fromCsj, int adType) throws Exception {
        return askFor(fromCsj, adType, 0);
    }

    private List<String> askFor(boolean fromCsj, int adType, int style) throws Exception {
        csj = fromCsj;
        String position = "types" + (baidu ? "baidu" : "") + (gdt ? "gdt" : "") + adType + "_" + style;
        PositionConfigBean config = new PositionConfigBean();
        config.setAdPositionType(1);
        PositionConfigBean.PositionConfigItem source = new PositionConfigBean.PositionConfigItem();
        source.setAdId(String.valueOf(100 + adType));
        source.setAdPlatform(AdRewardTest.KEY);
        source.setAdType(adType);
        source.setAdStyle(style);
        config.setAdConfig(new ArrayList<>(Arrays.asList(source)));
        config.setBidConfigs(new ArrayList<>());
        AdCacheStore.cachePositionConfig(position, config);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setActivity(activity);
        builder.setCodeId(position);
        builder.setContainer(container);
        AdDisplayController controller = new AdDisplayController(builder);
        List<String> events = new ArrayList<>();
        controller.setAdListener(new AdListener2() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
                controller.showAd(activity);
            }

            @Override
            public void onAdFailed(String message) {
                events.add("failed " + message);
            }

            @Override
            public void onAdShowed() {
                events.add("showed");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onVideoFinish() {
                events.add("video end");
            }

            @Override
            public void onRewardFinish() {
                events.add("reward");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        });
        controller.loadWithDefaultTimeout();
        AppTestHost.idleUntil(() -> events.contains(adType == 7 ? "closed" : "showed")
                || events.stream().anyMatch(e -> e.startsWith("failed")), 10_000);
        if (container.getChildCount() == 1) {
            events.add("in container");
        }
        if (AdStatsTracker.getInstance().getLoadCountById(adType) == 1) {
            events.add("counted");
        }
        View button = container.findViewById(R.id.btn);
        if (button != null) {
            events.add("button " + ((TextView) button).getText());
            button.performClick();
        }
        View close = container.findViewById(R.id.close_btn);
        if (close != null) {
            close.performClick();
            AppTestHost.idleUntil(() -> events.contains("closed"), 1_000);
            events.add(container.getChildCount() == 0 ? "removed" : "kept");
        }
        return events;
    }
}
