package unnamed;

import android.content.Context;

/** Base of the business server's API clients: the app context and the path of the client's service. */
public abstract class BaseApiClient {

    protected final Context context;

    public BaseApiClient(Context context) {
        this.context = context;
    }

    /** Path of this client's service on the business server. */
    public abstract String getRequestPath();

    public String getApiKey() {
        return getRequestPath();
    }
}
