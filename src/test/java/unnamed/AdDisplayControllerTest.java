package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;

/**
 * A screen's ad: AdDisplayController builds its component through ComponentManager's ad provider
 * (AdShowController over AdContainer and AdLoadController3) and loads it. A drama screen asks for its reward ad
 * as DramaPlayPresenter/CPOnSPage do: the position DramaLabels names, with the default timeout. That position id is
 * a hidden string (empty), so AdPreloader queues nothing and the chain starts its load at once; no config is stored
 * for the position, so PositionConfigManager asks the backend, whose loopback stand-in refuses the request (its
 * envelope keys are hidden). The error path's fallbacks (the stored config, then AdPositionManager's preset
 * strategy) have nothing, so the config error itself reaches the screen's listener long before the controller's
 * own timeout; no network loader is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDisplayControllerTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void aDramaScreensRewardAdEndsInTheRefusedConfigRequest() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        Application app = RuntimeEnvironment.getApplication();
        ModuleRegistry.register(AppConfig2.class.getCanonicalName(), AliasTargetOne.class);
        ModuleRegistry.initModules(app);
        ComponentManager.getInstance().ads().init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setActivity(activity);
        builder.setCodeId(DramaLabels.INSTANCE.getHomeTitle());
        AdDisplayController controller = new AdDisplayController(builder);
        final String[] failed = {null};
        final boolean[] loaded = {false};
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

        assertEquals("", controller.getRequestParam().getPositionId());
        assertNotNull("the chain's error path reached the screen's listener", failed[0]);
        assertTrue("the config request's error, not the timeout: " + failed[0], failed[0].startsWith("ClientError"));
        assertTrue(System.currentTimeMillis() - start < 5_000);
        assertEquals(1, BackendStandIn.received().size());
        assertFalse(loaded[0]);
        assertFalse(controller.isReady());
    }
}
