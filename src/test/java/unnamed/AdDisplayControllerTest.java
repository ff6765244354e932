package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;

/**
 * A screen's ad: AdDisplayController builds its component through ComponentManager's ad provider
 * (AdShowController over AdContainer and AdLoadController3) and loads it. A drama screen asks for its reward ad
 * as DramaPlayPresenter/CPOnSPage do: the position DramaLabels names, with the default timeout. That position id is
 * a hidden string (empty), so AdPreloader queues nothing and the chain starts its load at once.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDisplayControllerTest {

    private final String[] failed = {null};
    private final boolean[] loaded = {false};
    private AdDisplayController controller;

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Before
    public void startApp() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        Application app = RuntimeEnvironment.getApplication();
        ModuleRegistry.register(AppConfig2.class.getCanonicalName(), AliasTargetOne.class);
        ModuleRegistry.initModules(app);
        ComponentManager.getInstance().ads().init(app);
    }

    private void askForTheRewardAd() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setActivity(activity);
        builder.setCodeId(DramaLabels.INSTANCE.getHomeTitle());
        controller = new AdDisplayController(builder);
        controller.setAdListener(new AdListener2() {
            @Override
            public void onAdLoaded() {
                loaded[0] = true;
            }

            @Override
            public void onAdFailed(String message) {
                failed[0] = String.valueOf(message);
            }
        });
        long start = System.currentTimeMillis();
        controller.loadWithDefaultTimeout();
        AppTestHost.idleUntil(() -> failed[0] != null, 10_000);
        assertNotNull("the chain's error path reached the screen's listener", failed[0]);
        assertTrue("before the controller's own timeout", System.currentTimeMillis() - start < 5_000);
        assertFalse(loaded[0]);
        assertFalse(controller.isReady());
    }

    /**
     * No config is stored for the position, so PositionConfigManager asks the backend, whose loopback stand-in
     * refuses the request (its envelope keys are hidden). The error path's fallbacks (the stored config, then
     * AdPositionManager's preset strategy, whose asset name is hidden) have nothing: the config error itself comes
     * back. With a config at hand (the in-memory position cache) AdDispatcher builds the position's loaders through
     * the source registry AdSourceManager, which SdkCore starts; no ad network is registered there (each network's
     * source key is a hidden string), so no loader is built and the chain fails the request.
     */
    @Test
    public void aDramaScreensRewardAdEndsInTheConfigErrorOrTheEmptySourceRegistry() throws Exception {
        askForTheRewardAd();
        assertEquals("", controller.getRequestParam().getPositionId());
        assertTrue("the config request's error, not the timeout: " + failed[0], failed[0].startsWith("ClientError"));

        PositionConfigBean config = new PositionConfigBean();
        config.setAdPositionType(1);
        PositionConfigBean.PositionConfigItem source = new PositionConfigBean.PositionConfigItem();
        source.setAdId("1");
        ArrayList<PositionConfigBean.PositionConfigItem> sources = new ArrayList<>();
        sources.add(source);
        config.setAdConfig(sources);
        config.setBidConfigs(new ArrayList<>());
        AdCacheStore.cachePositionConfig("", config);
        failed[0] = null;
        askForTheRewardAd();
        assertFalse(failed[0].startsWith("ClientError"));
        assertTrue(AdSourceManager.requireInstance().getInitializedKeys().isEmpty());
    }
}
