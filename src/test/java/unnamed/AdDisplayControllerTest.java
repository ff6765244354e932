package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendStandIn;

/**
 * A screen's ad: AdDisplayController builds its component through ComponentManager's ad provider
 * (AdShowController over AdContainer and AdLoadController3) and loads it. The position's config request goes to
 * the loopback backend stand-in, which refuses it (its envelope keys are hidden), so the chain answers through
 * its error path: the screen's listener hears the failure long before the controller's own timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDisplayControllerTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void aPositionWhoseConfigIsRefusedAnswersFailed() throws Exception {
        BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        ModuleRegistry.register(AppConfig2.class.getCanonicalName(), AliasTargetOne.class);
        ModuleRegistry.initModules(app);
        ComponentManager.getInstance().ads().init(app);

        final String[] failed = {null};
        final boolean[] loaded = {false};
        AdDisplayController controller = new AdDisplayController(app, "10001", new AdListener2() {
            @Override
            public void onAdLoaded() {
                loaded[0] = true;
            }

            @Override
            public void onAdFailed(String message) {
                failed[0] = String.valueOf(message);
            }
        });
        controller.loadWithTimeout(60_000);
        long end = System.currentTimeMillis() + 20_000;
        while (failed[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertNotNull("the chain's error path reached the screen's listener before the timeout", failed[0]);
        assertFalse(loaded[0]);
    }
}
