/*
 * Posts a JSON body through JsonHttpClient.postJsonAsync to BackendStandIn and waits on a latch
 * that either callback counts down. The backend's answer lacks the result object the client checks
 * for, so the error callback gets a CommonServerError whose message is "{}". The recorded request
 * then shows a POST whose body, decoded by GZEncodeUtils.aDe3, equals the JSON sent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;

import standin.backend.BackendStandIn;

/** A business request (gzip body) reaches the backend stand-in and its answer goes through the code's check. */
public class JsonHttpClientTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void answerWithoutTheResultObjectEndsInTheErrorCallback() throws Exception {
        String host = BackendStandIn.start();
        JSONObject body = new JSONObject().put("dramaId", 7);
        AtomicReference<VolleyError> error = new AtomicReference<>();
        AtomicReference<JSONObject> ok = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);

        JsonHttpClient.postJsonAsync(host + "drama", body,
                r -> { ok.set(r); done.countDown(); },
                e -> { error.set(e); done.countDown(); });

        // The bounded await makes a request that never answers fail after ten seconds instead of
        // hanging the build.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotNull(error.get());
        assertTrue(error.get() instanceof CommonServerError);
        assertEquals("{}", error.get().getMessage());
        // Index 0 is correct only while this is the first request the backend has received since
        // start.
        BackendStandIn.Received req = BackendStandIn.received().get(0);
        assertEquals("POST", req.method);
        assertEquals(body.toString(), GZEncodeUtils.aDe3(new String(req.body, StandardCharsets.UTF_8)));
    }
}
