package unnamed;

import testsupport.AppTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A Kuaishou bidding loader asks for its price with the network's bid token through BidRequestManager, which sends
 * the request by the project's ProtoRequest on the shared Volley queue. The bid server's address is hidden in this
 * source, so the request is refused; the answer (an error) must come back to the loader as a bid failure (510),
 * not as the missing-token failure (504) or no answer at all. The request goes as a POST that carries the protobuf
 * bid (the builder's priority field holds the method: BidRequestManager sets it to 1).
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

        List<Request<?>> sent = Collections.synchronizedList(new ArrayList<>());
        RequestQueues.getSharedQueue(app).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) sent.add(request);
        });

        loader.loadAd();
        AppTestHost.idleUntil(() -> loader.loadFailed, 30_000);

        assertTrue("the bid request's answer reached the loader", loader.loadFailed);
        assertTrue(loader.getErrorMessage(), String.valueOf(loader.getErrorMessage()).startsWith("510"));
        assertEquals(1, sent.size());
        assertEquals(Request.Method.POST, sent.get(0).getMethod());
        assertTrue(sent.get(0).getBody().length > 0);
    }
}
