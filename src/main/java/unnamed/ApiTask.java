package unnamed;

import com.android.volley.Request;

/** The handle a request method hands back for the Volley request it queued; written from its callers. */
public final class ApiTask {

    private final Request<?> request;

    private ApiTask(Request<?> request) {
        this.request = request;
    }

    public static ApiTask fromRequest(Request<?> request) {
        return new ApiTask(request);
    }
}
