package unnamed;

import com.android.volley.Request;

/** A request the API clients have queued. */
public class ApiTask {
    private ApiTask() {
    }

    public static ApiTask fromRequest(Request<?> request) {
        return new ApiTask();
    }
}
