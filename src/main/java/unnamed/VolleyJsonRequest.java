package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

/**
 * A plain request through the shared Volley queue whose answer is handed over as text (the bidding win/loss
 * notice and report urls, config JSON that the caller parses); written from its callers.
 */
public final class VolleyJsonRequest extends ApiRequest<VolleyJsonRequest, String> {

    public VolleyJsonRequest(ApiRequest.Builder<VolleyJsonRequest, String> builder) {
        super(builder);
    }

    public static ApiRequest.Builder<VolleyJsonRequest, String> newBuilder(Context context) {
        return new Builder(context, RequestQueues.getSharedQueue(context));
    }

    public static class Builder extends ApiRequest.Builder<VolleyJsonRequest, String> {

        public Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public VolleyJsonRequest build() {
            if (url == null) {
                throw new IllegalArgumentException("url == null");
            }
            return new VolleyJsonRequest(this);
        }
    }

    @Override
    public Request<?> createRequest(String requestJson, JSONObject body) {
        Request<String> request = new TextRequest(Request.Method.GET, url, listener, errorListener);
        request.setRetryPolicy(callback != null ? callback : new DefaultRetryPolicy(10000, 1, 1.0f));
        request.setShouldCache(shouldCache);
        return request;
    }
}
