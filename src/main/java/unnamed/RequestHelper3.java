/*
 * Sends a network request through ApiClient and turns the outcome into an ApiResult for the
 * caller. The URL comes from apiClient.getUrl, and the parameters are filled by the optional
 * requestSetter. A success response is parsed with Gson into clazz. A YGServerError becomes a
 * clazz instance carrying the server's error code, and any other error becomes ApiResult.failed.
 * Each step reads the clock and prints the elapsed time when it exceeds a fixed threshold.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talratra.guang.base.net.BaseModel;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

public class RequestHelper3 {

    /**
     * Reads the clock twice in a row and prints the difference with a suffix when it passes the
     * threshold.
     */
    public static <T> void measureCall(Object tag, String url, Class<T> clazz, ResponseCallback<JSONObject> requestSetter, ResponseCallback<ApiResult<T>> callback) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;

        long threshold = 1716204010044L;
        if (endTime > threshold) {
            System.out.println(endTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * T needs an accessible no-argument constructor for the server-error path. retryTimes becomes
     * the maximum retry count of the retry policy.
     */
    public static <T extends BaseModel> void requestModel(ApiClient apiClient, Object tag, int retryTimes, String url, final Class<T> clazz, @Nullable ResponseCallback<JSONObject> requestSetter, @NonNull final ResponseCallback<ApiResult<T>> callback) {
        long startTime = System.currentTimeMillis();
        // The retry policy set at the end of this chain uses a 10,000 ms timeout with backoff
        // multiplier 1.0, so every retry waits the same time.
        apiClient.requestBuilder().setUrl(apiClient.getUrl(url)).setParams(buildParams(requestSetter)).setSuccessListener(new Callbacks.SuccessListener() {
            public void handleSuccess(JSONObject reason) {
                long startTime = System.currentTimeMillis();

                try {
                    Gson gson = new GsonBuilder().create();
                    // Gson fills a fresh clazz object, and clazz.cast restores the T type expected
                    // by the callback.
                    BaseModel t = gson.fromJson(reason.toString(), clazz);
                    t.setSuccess(true);
                    callback.accept(ApiResult.of(clazz.cast(t)));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.accept(ApiResult.failed());
                }

                long endTime = System.currentTimeMillis() - startTime;

                long threshold = 1716204010044L;
                if (endTime > threshold) {
                    System.out.println(endTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object reason) {
                long startTime = System.currentTimeMillis();
                // The cast sits outside handleSuccess's try, so a response that is not a
                // JSONObject throws here instead of reporting failure.
                handleSuccess((JSONObject) reason);

                long endTime = System.currentTimeMillis() - startTime;

                long threshold = 1716204010044L;
                if (endTime > threshold) {
                    System.out.println(endTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        }).setErrorListener(new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                long startTime = System.currentTimeMillis();

                if (error instanceof YGServerError) {
                    try {
                        final YGServerError serverError = (YGServerError) error;
                        // If construction fails, the exception is printed and control falls
                        // through to the generic failure below.
                        T t1 = clazz.newInstance();
                        t1.setCode(serverError.getErrorCode());
                        t1.setSuccess(false);
                        callback.accept(ApiResult.of(clazz.cast(t1)));
                        // Returning here skips the generic failure and the timing print.
                        return;
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                callback.accept(ApiResult.failed());

                long endTime = System.currentTimeMillis() - startTime;

                long threshold = 1716204010043L;
                if (endTime > threshold) {
                    System.out.println(endTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        }).setRetryPolicy(new DefaultRetryPolicy(10000, retryTimes, 1.0f)).build().sendPlain();
        // Measures only until sendPlain returns, not until a listener runs.
        long endTime = System.currentTimeMillis() - startTime;

        long threshold = 1716204010044L;
        if (endTime > threshold) {
            System.out.println(endTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Without a setter this returns an empty object. An exception inside the setter is printed and
     * swallowed, so any keys it set before failing are still sent.
     */
    private static JSONObject buildParams(@Nullable ResponseCallback<JSONObject> requestSetter) {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        if (requestSetter == null) {
            long endTime = System.currentTimeMillis() - startTime;

            long threshold = 1716204010044L;
            if (endTime > threshold) {
                System.out.println(endTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return params;
        }

        try {
            requestSetter.accept(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis() - startTime;

        long threshold = 1716204010044L;
        if (endTime > threshold) {
            System.out.println(endTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return params;
    }
}
