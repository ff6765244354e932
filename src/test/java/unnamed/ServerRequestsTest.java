package unnamed;

import static org.junit.Assert.assertEquals;

import com.android.volley.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's Volley requests to its servers: how they are built, and what their callers hear. */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestsTest {

    @Test
    public void plainGetWithoutBodyCanBeBuilt() {
        JsonServerRequest request = new JsonServerRequest(Request.Method.GET, "http://127.0.0.1/drama", null, r -> { }, e -> { });
        assertEquals(Request.Method.GET, request.getMethod());
    }
}
