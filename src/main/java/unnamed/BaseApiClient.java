package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;

/** Base of the business server's API clients: the app context, the shared request queue and the path of the client's service. */
public abstract class BaseApiClient {

    protected final Context context;
    protected final RequestQueue requestQueue;

    public BaseApiClient(Context context) {
        this.context = context;
        this.requestQueue = RequestQueues.getSharedQueue(context);
    }

    /** Path of this client's service on the business server. */
    public abstract String getRequestPath();

    public String getApiKey() {
        return getRequestPath();
    }
}
