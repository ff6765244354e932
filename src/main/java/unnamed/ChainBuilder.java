/*
 * Builds a JSON request step by step. Each setter forwards its value to a
 * RequestHelper2.RequestBuilder2 made from the Context and returns this, so calls can be chained.
 * Extras are the one exception: they are kept in this class's own map. build() hands the whole
 * builder to the JsonRequest constructor, so every setting and extra has to be supplied before it
 * is called.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChainBuilder {

    /**
     * Made once in the constructor from the given Context. Every chained setter except addExtra
     * writes into this object.
     */
    public final RequestHelper2.RequestBuilder2 adBuilder;
    /**
     * Stays null until the first addExtra call, so code that reads it must allow for null when no
     * extras were added.
     */
    public Map<String, String> extras;

    private ChainBuilder(Context context) {
        adBuilder = RequestHelper2.createBuilder(context);
    }

    public static ChainBuilder create(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        ChainBuilder builder = new ChainBuilder(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204015326L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * This and timeout both go through setRetryPolicy, so calling both passes two policies to the
     * delegate in call order.
     */
    public ChainBuilder retryStrategy(DefaultRetryPolicy strategy) {
        long currentTimeMillis = System.currentTimeMillis();
        adBuilder.setRetryPolicy(strategy);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204015326L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public ChainBuilder method(int method) {
        long currentTimeMillis = System.currentTimeMillis();
        adBuilder.setMethod(method);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204015326L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * The map is created lazily on the first call. A repeated key replaces the earlier value, as
     * HashMap.put does, and HashMap also accepts null keys and values.
     */
    public ChainBuilder addExtra(String key, String value) {
        long currentTimeMillis = System.currentTimeMillis();
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204015326L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public ChainBuilder onSuccess(Callbacks.SuccessListener<JSONObject> listener) {
        long currentTimeMillis = System.currentTimeMillis();
        adBuilder.setSuccessListener(listener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204015326L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public ChainBuilder jsonArray(JSONArray array) {
        long currentTimeMillis = System.currentTimeMillis();
        adBuilder.setJsonArray(array);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204015326L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Each call constructs a new JsonRequest from this builder. T is inferred from the caller's
     * target type and is not checked here.
     */
    public <T> JsonRequest<T> build() {
        long currentTimeMillis = System.currentTimeMillis();
        JsonRequest<T> request = new JsonRequest<>(this);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204015326L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Despite the setter's name, the object is stored through setParams rather than through a
     * JSON-specific setter.
     */
    public ChainBuilder jsonObject(JSONObject object) {
        long currentTimeMillis = System.currentTimeMillis();
        adBuilder.setParams(object);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204015326L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public ChainBuilder url(String url) {
        long currentTimeMillis = System.currentTimeMillis();
        adBuilder.setUrl(url);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204015326L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public ChainBuilder onError(Callbacks.ErrorListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        adBuilder.setErrorListener(listener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204015326L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Volley's timeout is in milliseconds. For example, timeout(5000) becomes new
     * DefaultRetryPolicy(5000, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT), which keeps Volley's
     * default retry count and backoff.
     */
    public ChainBuilder timeout(int timeout) {
        long currentTimeMillis = System.currentTimeMillis();
        adBuilder.setRetryPolicy(new DefaultRetryPolicy(timeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204015326L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }
}
