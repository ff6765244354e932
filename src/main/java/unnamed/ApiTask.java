package unnamed;

import com.android.volley.Request;

/** A request the API clients have queued: the caller may cancel it. */
public class ApiTask {
    private final Request<?> request;

    private ApiTask(Request<?> request) {
        this.request = request;
    }

    public static ApiTask fromRequest(Request<?> request) {
        return new ApiTask(request);
    }

    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }
}
