package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** The request callbacks. */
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
}
