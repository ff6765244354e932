package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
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
import java.util.List;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;

/**
 * A drama screen's reward ad past the config: the screen asks as AdDisplayControllerTest does, with a network source
 * registered. The Kuaishou source's registry key is hidden (empty, which the registry refuses), so the test registers
 * it under a key of its own; the Kuaishou loader provider itself still gets the Kuaishou adapter. The waterfall loads
 * the Kuaishou reward loader, caches what it loaded, and the screen shows it: show, reward and close come from the
 * stand-in SDK (onVideoPlayStart, onRewardVerify, onPageDismiss).
 */
@RunWith(RobolectricTestRunner.class)
public class AdRewardTest {
    private static final String KEY = "TESTKS";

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

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void aRewardAdLoadsShowsRewardsAndCloses() throws Exception {
        assertEquals(Arrays.asList("loaded", "showed", "reward", "closed"), askForRewardAd("1"));
    }

    /** The only source fails (its code id is no number the network takes): the waterfall ends in the screen's failure. */
    @Test
    public void aSourceThatCannotLoadEndsInTheScreensFailure() throws Exception {
        List<String> events = askForRewardAd("not a code id");
        assertEquals(events.toString(), 1, events.size());
        assertTrue(events.get(0).startsWith("failed"));
    }

    private List<String> askForRewardAd(String codeId) throws Exception {
        new AdDisplayControllerTest().startApp();
        Application app = RuntimeEnvironment.getApplication();
        KsAdSDK.init(app, new SdkConfig.Builder().build());

        AdSourceInfo info = new AdSourceInfo();
        info.sourceKey = KEY;
        info.providerClass = TestKsAdapter.class;
        info.loaderCreatorClass = TestKsLoaders.class;
        AdSourceManager.registerSourceInfo(info);
        AdSourceIDConfig ids = new AdSourceIDConfig();
        ids.platform = KEY;
        ids.appId = "1";
        AdSourceConfigManager.reset();
        AdSourceConfigManager.getInstance().getConfigs().put(KEY, ids);
        AdSourceManager.requireInstance().initFromConfig();

        PositionConfigBean config = new PositionConfigBean();
        config.setAdPositionType(1);
        PositionConfigBean.PositionConfigItem source = new PositionConfigBean.PositionConfigItem();
        source.setAdId(codeId);
        source.setAdPlatform(KEY);
        source.setAdType(4);
        config.setAdConfig(new ArrayList<>(Arrays.asList(source)));
        config.setBidConfigs(new ArrayList<>());
        AdCacheStore.cachePositionConfig("", config);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setActivity(activity);
        builder.setCodeId(DramaLabels.INSTANCE.getHomeTitle());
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
            public void onRewardFinish() {
                events.add("reward");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        });
        controller.loadWithDefaultTimeout();
        AppTestHost.idleUntil(() -> events.contains("closed") || events.stream().anyMatch(e -> e.startsWith("failed")), 10_000);
        return events;
    }
}
