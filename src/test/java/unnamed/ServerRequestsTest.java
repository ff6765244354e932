/*
 * Checks that a GET JsonServerRequest with a null body can be built. It also checks what an
 * ApiClient caller hears when the server answers with a coded error. The client is subclassed so
 * getFunName gives a local address, and its queue is swapped for one whose add records requests
 * instead of sending them. The test then delivers the error by hand on the recorded request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.talratra.guang.base.net.BaseModel;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestHost;

/** The app's Volley requests to its servers: how they are built, and what their callers hear. */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestsTest {

    @Test
    public void plainGetWithoutBodyCanBeBuilt() {
        JsonServerRequest request = new JsonServerRequest(Request.Method.GET, "http://127.0.0.1/drama", null, r -> { }, e -> { });
        assertEquals(Request.Method.GET, request.getMethod());
    }

    @Test
    public void serverErrorWithACodeAnswersTheCallerOnceWithTheCodedModel() {
        AppTestHost.answerHiddenWindowService();
        List<Request<?>> sent = new ArrayList<>();
        ApiClient client = new ApiClient(RuntimeEnvironment.getApplication()) {
            @Override
            public String getFunName() {
                return "http://127.0.0.1/";
            }
        };
        // The queue is never started and add is overridden, so nothing goes to the network.
        client.mRequestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack())) {
            @Override
            public <T> Request<T> add(Request<T> request) {
                sent.add(request);
                return request;
            }
        };
        List<ApiResult<BaseModel>> answers = new ArrayList<>();
        client.get(this, "model", BaseModel.class, null, answers::add);
        YGServerError error = new YGServerError();
        error.setErrorCode(7);

        // deliverError runs on the test thread, outside the queue's delivery, so the callback has
        // run before the next line.
        sent.get(0).deliverError(error);

        // The error must give exactly one answer, and its data model must be non-null.
        assertEquals(1, answers.size());
        assertNotNull(answers.get(0).data);
    }
}
