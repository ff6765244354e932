package unnamed;

import testsupport.AppTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

/**
 * The global ad config: AdConfigManager asks the backend for it (a protobuf request built by AdRepository and
 * sent by ProtoRequest through the shared Volley queue to the server-host setting). The request's header name is
 * hidden in this source, so the loopback stand-in refuses it; the manager's error path then applies the stored
 * config (none: its store keys are hidden too), which resets the report settings to their defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void refusedConfigRequestIsHandledByTheErrorPath() throws Exception {
        BackendStandIn.start();
        // The app settings module, as ClassRegistry2 registers it (not yet run by the Application).
        ModuleRegistry.register(AppConfig2.class.getCanonicalName(), AliasTargetOne.class);
        ModuleRegistry.initModules(RuntimeEnvironment.getApplication());
        ComponentManager.getInstance().ads().init(RuntimeEnvironment.getApplication());
        AdConfigManager manager = AdConfigManager.getInstance();
        manager.probability = 7;
        assertNull(manager.missPositions);

        manager.fetchConfig();
        AppTestHost.idleUntil(() -> manager.missPositions != null, 10_000);

        assertNotNull("the answer (an error) reached the manager", manager.missPositions);
        assertTrue(manager.missPositions.isEmpty());
        assertEquals(100, manager.probability);
    }

    @Test
    public void bidCacheSwitchOfTheConfigStartsAndStopsTheCacheMonitor() throws Exception {
        ComponentManager.getInstance().ads().init(RuntimeEnvironment.getApplication());
        Field subscriberField = SdkCore.class.getDeclaredField("cacheConfigSubscriber");
        subscriberField.setAccessible(true);
        Object subscriber = subscriberField.get(null);
        assertNotNull("the ad SDK's start registers the config subscriber", subscriber);
        Field monitorField = CacheConfigSubscriber.class.getDeclaredField("cacheMonitor");
        monitorField.setAccessible(true);
        AdConfig5 config = new AdConfig5();
        config.adReqFreqConfig = new AdConfig5.AdReqFreqConfig();

        config.adReqFreqConfig.bidCacheStatus = true;
        AdConfigManager.updateConfig(AdConfigManager.getInstance(), config);
        assertNotNull("bid caching on: a monitor runs", monitorField.get(subscriber));

        config.adReqFreqConfig.bidCacheStatus = false;
        AdConfigManager.updateConfig(AdConfigManager.getInstance(), config);
        assertNull("bid caching off: the monitor is released", monitorField.get(subscriber));
    }
}
