package unnamed;

import com.android.volley.Request;

/** The app's shared request queue, for the API clients that queue their requests themselves. */
public final class RequestQueue2 {
    private RequestQueue2() {
    }

    public static <T> Request<T> add(Request<T> request) {
        return RequestQueueProvider.getAppRequestQueue().add(request);
    }
}
