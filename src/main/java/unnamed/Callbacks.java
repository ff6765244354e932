package unnamed;

import com.android.volley.Cache;
import com.android.volley.VolleyError;

/** Result of parsing a network answer (a value with its cache entry, or an error) and the request callbacks. */
public class Callbacks<T> {

    public interface SuccessListener<T> {
        void onSuccess(T response);
    }

    public interface SuccessCallback<T> {
        void onSuccess(T response);
    }

    public interface ErrorListener {
        void onError(VolleyError error);
    }

    public final T result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;

    private Callbacks(T result, Cache.Entry cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Callbacks<T> success(T result, Cache.Entry cacheEntry) {
        return new Callbacks<>(result, cacheEntry, null);
    }

    public static <T> Callbacks<T> error(VolleyError error) {
        return new Callbacks<>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
