package unnamed;

import testsupport.AppTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendStandIn;

/**
 * The global ad config: the ad SDK's start (SdkCore.init) has AdConfigManager fetch it (a protobuf request built by
 * AdRepository and sent by ProtoRequest through the shared Volley queue to the server-host setting). The request's
 * header name is hidden in this source, so the loopback stand-in refuses it; the manager's error path then applies
 * the stored config (none: its store keys are hidden too, so the config and its save time share one key), which
 * resets the report settings to their defaults. Tests in name order: the first one starts the SDK.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void aConfigRefusedAtTheSdkStartIsHandledByTheErrorPath() throws Exception {
        BackendStandIn.start();
        // The app settings module, as ClassRegistry2 registers it (not yet run by the Application).
        ModuleRegistry.register(AppConfig2.class.getCanonicalName(), AliasTargetOne.class);
        ModuleRegistry.initModules(RuntimeEnvironment.getApplication());
        AdConfigManager manager = AdConfigManager.getInstance();
        manager.probability = 7;

        ComponentManager.getInstance().ads().init(RuntimeEnvironment.getApplication());
        assertNull(manager.missPositions);
        AppTestHost.idleUntil(() -> manager.missPositions != null, 10_000);

        assertEquals("the start's request was answered (an error)", Collections.emptyList(), manager.missPositions);
        assertEquals(100, manager.probability);
    }

    @Test
    public void bidCacheSwitchOfTheConfigStartsAndStopsTheCacheMonitor() {
        ComponentManager.getInstance().ads().init(RuntimeEnvironment.getApplication());
        AdLoaderCache3 cache = (AdLoaderCache3) AdLoaderCache3.getLoaderStore();
        AdConfig5 config = new AdConfig5();
        config.adReqFreqConfig = new AdConfig5.AdReqFreqConfig();

        config.adReqFreqConfig.bidCacheStatus = true;
        AdConfigManager.updateConfig(AdConfigManager.getInstance(), config);
        cache.addLoader4("monitored", loadedForOneMinute());
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertTrue("bid caching on: the monitor drops the expired ad", cache.slotLoaders.get("monitored").isEmpty());

        config.adReqFreqConfig.bidCacheStatus = false;
        AdConfigManager.updateConfig(AdConfigManager.getInstance(), config);
        cache.addLoader4("monitored", loadedForOneMinute());
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertEquals("bid caching off: no monitor, the ad waits for its slot's next read", 1,
                cache.slotLoaders.get("monitored").size());
    }

    /**
     * The shared-pool switch: a position's loaded ad priced at or above the shared price moves, when the position's
     * cache is handed on (AdLoadController3.notifyPosition), into the shared pool under its position type, the key
     * positions of that type read the pool by (AdLoadController3.getLoadCountString).
     */
    @Test
    public void cSharedPoolTakesAnAdAtTheSharedPriceUnderItsPositionType() {
        ComponentManager.getInstance().ads().init(RuntimeEnvironment.getApplication());
        AdConfig5 config = new AdConfig5();
        config.adReqFreqConfig = new AdConfig5.AdReqFreqConfig();
        config.adReqFreqConfig.shareStatus = true;
        config.adReqFreqConfig.shareEcpm = 10.0;
        // the stored config's store and key are hidden strings: they read as empty here
        MmkvStore2.getStore("").encode("", JSON.toJSONString(config));
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPositionType(3);
        AdLoader loader = new AdLoader(null, new AdLoadCacheTest.Platform(), item, null, null, "position1") {
            @Override
            public void loadAd() {
            }

            @Override
            public void showAd(Activity activity) {
            }
        };
        loader.setEcpm(20.0);
        loader.setExpireTime(1);
        loader.notifyLoaded();
        AdCacheSource positionCache = AdLoaderCache3.createSpecFactory("position1");
        positionCache.addLoader4("position1", loader);

        AdLoaderCache3.getSpecFactory().update("position1", positionCache);
        MmkvStore2.getStore("").remove("");
        assertSame(loader, AdLoaderCache3.getConfigStore().getLoader("3", null, null, false));
    }

    private static AdLoader loadedForOneMinute() {
        AdLoader loader = new AdLoadCacheTest.Source(true);
        loader.setExpireTime(1);
        loader.notifyLoaded();
        return loader;
    }
}
