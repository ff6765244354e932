package unnamed;

import testsupport.AppTestHost;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A Kuaishou bidding loader asks for its price with the network's bid token through BidRequestManager, which sends
 * the request by the project's ProtoRequest on the shared Volley queue. The bid server's address is hidden in this
 * source, so the request is refused; the answer (an error) must come back to the loader as a bid failure (510),
 * not as the missing-token failure (504) or no answer at all.
 */
@RunWith(RobolectricTestRunner.class)
public class KsBiddingAdLoaderTest {

    @Test
    public void bidRequestAnswerReachesTheLoader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ModuleRegistry.register(AppConfig2.class.getCanonicalName(), AliasTargetOne.class);
        ModuleRegistry.initModules(app);
        KsAdSDK.init(app, new SdkConfig.Builder().build());
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("4000001");
        item.setAdType(11);
        KsNativeAdProvider loader = new KsNativeAdProvider(app, null, item, null, null, "test") {
            {
                bidding = true;
            }
        };

        loader.loadAd();
        AppTestHost.idleUntil(() -> loader.loadFailed, 30_000);

        assertTrue("the bid request's answer reached the loader", loader.loadFailed);
        assertTrue(loader.getErrorMessage(), String.valueOf(loader.getErrorMessage()).startsWith("510"));
    }
}
