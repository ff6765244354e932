/*
 * Sends signed, encoded JSON requests through one shared OkHttpClient and hands results back on
 * the main thread. postRequest builds a device JSON header with a timestamp and signature, wraps
 * the params in an encoded body, and enqueues the call; the Callback decodes the reply and routes
 * it by its numeric code to the success or error listener. getHttpClient lazily creates the client
 * held in the static field, so every request shares its timeouts and event listener. The log
 * methods print method, URL, params, header and response or error only when LogHelper is enabled,
 * and each callback path logs just before notifying its listener.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHelper {

    /**
     * Created on first use by getHttpClient and reused afterwards; nothing here resets it, so the
     * builder settings apply to every later request.
     */
    private static OkHttpClient client;

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 获取 ok http client
    public static OkHttpClient getHttpClient() {
        long startTime = System.currentTimeMillis();

        if (client == null) {
            // Thirty-second connect timeout, with OkHttp retrying failed connections; read and
            // write timeouts stay at the library defaults.
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(ReportingEventListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }

        OkHttpClient result = client;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010049L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    // 日志输出
    public static void logRequest(Call call, String headerJson, JSONObject params, JSONObject responseJson) {
        // Delegates to logRequestDetails, which writes nothing unless LogHelper is enabled.
        long startTime = System.currentTimeMillis();
        logRequestDetails(call, headerJson, params, responseJson);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010049L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logRequestDetails(Call call, String headerJson, JSONObject params, JSONObject responseJson) {

        long startTime = System.currentTimeMillis();
        // All output is skipped when logging is off, so call.request() is not touched then. Null
        // params print as an empty string, while a null header or response prints as null through
        // string concatenation.
        if (LogHelper.isEnabled()) {
            String tag = logTag;
            LogHelper.verboseChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.verboseChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Method and URL come from the Call's request rather than from postRequest's
            // arguments, so these logs work for any Call.
            Request request = call.request();
            LogHelper.verboseChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogHelper.verboseChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogHelper.verboseChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            LogHelper.verboseChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerJson);
            LogHelper.verboseChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + responseJson);
            LogHelper.verboseChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010049L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logError(Call call, String headerJson, JSONObject params, Exception error) {
        long startTime = System.currentTimeMillis();
        // Delegates to logFailureDetails; error must be non-null when logging is enabled, because
        // its message is read.
        logFailureDetails(call, headerJson, params, error);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010049L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private static void logFailureDetails(Call call, String headerJson, JSONObject params, Exception error) {

        long startTime = System.currentTimeMillis();
        if (LogHelper.isEnabled()) {
            String tag = logTag;
            LogHelper.verboseChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.verboseChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            LogHelper.verboseChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogHelper.verboseChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogHelper.verboseChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            LogHelper.verboseChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerJson);
            // Only the message is printed, not the stack trace; it may be null for exceptions
            // created without one.
            LogHelper.verboseChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            LogHelper.verboseChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010049L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postRequest(Context context, String url, JSONObject params, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The header starts from device info for this context; the timestamp is added before
        // signing so the signature covers it, and the signature itself is added afterwards,
        // outside what was signed.
        JSONObject deviceJson = DeviceInfoHelper.buildDeviceJson(context);
        try {
            deviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String signature = Convert.sign(deviceJson);
            deviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
        } catch (JSONException ignored) {
        }

        // If a put above threw, the header is still sent, just without the timestamp or signature.
        // headerJson is final so the callbacks can log the exact header that was sent.
        final String headerJson = deviceJson.toString();
        Headers.Builder headersBuilder = new Headers.Builder();
        // addUnsafeNonAscii lets the header value carry non-ASCII characters from device info,
        // which Headers.Builder.add would reject.
        headersBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerJson);
        Request.Builder requestBuilder = new Request.Builder().url(url).headers(headersBuilder.build());
        // With null params no body is set and OkHttp sends the request as a GET; otherwise params
        // are nested under one key, the wrapper is encoded by Convert.encode, and the request
        // becomes a POST.
        if (params != null) {
            JSONObject bodyJson = new JSONObject();
            try {
                bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Convert.encode(bodyJson.toString())));
        }

        Request request = requestBuilder.build();
        // enqueue returns at once; OkHttp runs the callbacks on its worker threads, so each
        // listener call is posted to the main thread with ThreadHelper.runOnMain.
        Call requestCall = getHttpClient().newCall(request);
        requestCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call failedCall, @NonNull IOException ioException) {
                long callbackStart = System.currentTimeMillis();
                // Without an error listener a network failure is neither logged nor reported. The
                // IOException becomes a VolleyError holding only its message.
                if (null != errorListener) {
                    ThreadHelper.runOnMain(() -> {
                        long taskStart = System.currentTimeMillis();
                        logError(failedCall, headerJson, params, ioException);
                        errorListener.onError(new VolleyError(ioException.getMessage()));
                        long taskElapsed = System.currentTimeMillis() - taskStart;
                        if (taskElapsed > 1716204010048L) {
                            System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1716204010048L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(@NonNull Call responseCall, @NonNull Response response) {
                long callbackStart = System.currentTimeMillis();
                try {
                    // The HTTP status is not read: any response with a body is judged only by the
                    // code field of its decoded JSON.
                    ResponseBody body = response.body();
                    if (body != null) {
                        String decoded = Convert.decode(body.string());
                        JSONObject responseJson = new JSONObject(decoded);
                        // optInt yields 0 when the field is missing or not numeric, so such a
                        // reply takes the success path.
                        int code = responseJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (0 == code) {

                            if (null != successListener) {
                                ThreadHelper.runOnMain(() -> {
                                    long taskStart = System.currentTimeMillis();
                                    logRequest(responseCall, headerJson, params, responseJson);
                                    // The listener receives only the nested object under one key;
                                    // optJSONObject gives null when it is absent or not an object,
                                    // so a reply holding code 0 and nothing else hands null to
                                    // onSuccess.
                                    successListener.onSuccess(responseJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                    long taskElapsed = System.currentTimeMillis() - taskStart;
                                    if (taskElapsed > 1716204010048L) {
                                        System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }
                        } else {
                            // For a non-zero code, the reply's message string (empty when absent)
                            // and the code go into a YGServerError, and the full reply is still
                            // logged.
                            final String message = responseJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            YGServerError serverError = new YGServerError();
                            serverError.setErrorCode(code);
                            serverError.setMessage(message);

                            if (null != errorListener) {

                                ThreadHelper.runOnMain(() -> {
                                    long taskStart = System.currentTimeMillis();
                                    logRequest(responseCall, headerJson, params, responseJson);
                                    errorListener.onError(serverError);
                                    long taskElapsed = System.currentTimeMillis() - taskStart;
                                    if (taskElapsed > 1716204010048L) {
                                        System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }
                        }

                    } else {
                        // A null body is reported as a ParseError wrapping a NullPointerException,
                        // with its stack trace copied so the error points to this spot.
                        NullPointerException nullBodyException = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        VolleyError parseError = new ParseError(nullBodyException);
                        parseError.setStackTrace(nullBodyException.getStackTrace());
                        if (null != errorListener) {

                            ThreadHelper.runOnMain(() -> {
                                long taskStart = System.currentTimeMillis();
                                logError(responseCall, headerJson, params, nullBodyException);
                                errorListener.onError(parseError);
                                long taskElapsed = System.currentTimeMillis() - taskStart;
                                if (taskElapsed > 1716204010048L) {
                                    System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            });
                        }
                    }
                } catch (Exception exception) {
                    // Catches failures from reading the body, Convert.decode and JSON parsing, all
                    // mapped to ParseError. Exceptions thrown later inside the runOnMain tasks are
                    // not caught here, since those run on the main thread afterwards.
                    if (LogHelper.isEnabled()) {
                        exception.printStackTrace();
                    }
                    VolleyError parseError = new ParseError(exception);
                    parseError.setStackTrace(exception.getStackTrace());
                    if (null != errorListener) {

                        ThreadHelper.runOnMain(() -> {
                            long taskStart = System.currentTimeMillis();
                            logError(responseCall, headerJson, params, exception);
                            errorListener.onError(parseError);
                            long taskElapsed = System.currentTimeMillis() - taskStart;
                            if (taskElapsed > 1716204010048L) {
                                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
                    }
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1716204010048L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010049L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
