package unnamed;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Result of parsing a network answer (a value with its cache entry, or an error) and the request callbacks. */
public class Callbacks<T> {

    /** Volley's Response.Listener under the app's name: Volley's onResponse hands on to onSuccess. */
    public interface SuccessListener<T> extends Response.Listener<T> {
        void onSuccess(T response);

        @Override
        default void onResponse(T response) {
            onSuccess(response);
        }
    }

    public interface SuccessCallback<T> extends SuccessListener<T> {
        void onSuccess(T response);
    }

    /** Volley's Response.ErrorListener under the app's name: Volley's onErrorResponse hands on to onError. */
    public interface ErrorListener extends Response.ErrorListener {
        void onError(VolleyError error);

        @Override
        default void onErrorResponse(VolleyError error) {
            onError(error);
        }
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
