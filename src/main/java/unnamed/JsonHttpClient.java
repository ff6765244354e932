/*
 * Sends JSON bodies as asynchronous OkHttp requests and turns each reply into either a success
 * callback with the parsed JSON or an error callback carrying a CommonServerError. postJson can
 * encode the body with GZEncodeUtils and enqueues the call on one shared client that getClient
 * builds lazily. onResponse then decodes the reply, reads a nested result object, and checks its
 * code and error fields. createServerError builds the error for a reply that parsed but failed
 * that check. Both listeners run on OkHttp's callback thread, not the caller's.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.basis.net.CommonServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpClient {
	public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final int CODE_SUCCESS = 1;

	/**
	 * Created on first use by getClient and then reused for every request.
	 */
	private static OkHttpClient client;

	/**
	 * Always encodes the body, so the reply is also treated as possibly encoded.
	 */
	public static Call postJsonAsync(String url, final JSONObject json, final Callbacks.SuccessListener<JSONObject> successListener,
			final Callbacks.ErrorListener errorListener) {
		return postJson(true, url, json, successListener, errorListener);
	}

	/**
	 * Returns the enqueued Call so the caller can cancel it; with a null json no body is attached,
	 * and OkHttp's builder then sends a GET.
	 */
	public static Call postJson(boolean gzip, String url, final JSONObject json,
			final Callbacks.SuccessListener<JSONObject> successListener,
			final Callbacks.ErrorListener errorListener) {
		Request.Builder builder = new Request.Builder().url(url);
		if (json != null) {
			MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
			// The gzip flag decides both whether the body is encoded here and whether onResponse
			// tries to decode the reply.
			RequestBody body = gzip ? RequestBody.create(mediaType, GZEncodeUtils.aEn3(json.toString()))
					: RequestBody.create(mediaType, json.toString());
			builder.post(body);
		}
		Request request = builder.build();
		Call call = getClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(@NonNull Call call, @NonNull IOException e) {
				logFailure(call, json, e);
				if (errorListener != null) {
					// Transport failures such as timeouts carry only the exception text as the
					// response, with no status or error code set.
					CommonServerError error = new CommonServerError();
					error.setResponse(e.toString());
					errorListener.onError(error);
				}
			}

			@Override
			public void onResponse(@NonNull Call call, @NonNull Response response) {
				ResponseBody body = response.body();
				if (body != null) {
					JSONObject responseJson = null;
					JSONObject resultJSON = null;
					int code = 0;
					int error = 0;
					CommonServerError commonServerError = null;
					try {
						// string() consumes the body stream, so it can be read only once.
						String content = body.string();
						if (gzip) {
							// A reply that starts and ends with the two decoded markers is parsed
							// directly; any other reply goes through aDe3 first.
							if (content.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
									&& content.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
								responseJson = new JSONObject(content);
							} else {
								// Fall back to the raw text when the decoded body is not valid JSON
								try {
									responseJson = new JSONObject(GZEncodeUtils.aDe3(content));
								} catch (JSONException e) {
									responseJson = new JSONObject(content);
								}
							}
						} else {
							responseJson = new JSONObject(content);
						}
						// 默认0 代表请求成功 错误则返回详情msg 和信息码code
						resultJSON = responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
						// optInt yields 0 for a missing key, so a reply without this field fails
						// the success check.
						code = resultJSON.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
						error = resultJSON.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
					} catch (Exception e) {
						// The message is the whole parsed reply if parsing got that far, otherwise
						// the exception message.
						commonServerError = new CommonServerError();
						if (responseJson != null) {
							commonServerError.setMessage(responseJson.toString());
						} else {
							commonServerError.setMessage(e.getMessage());
						}
					}
					if (commonServerError != null) {
						logFailure(call, json, commonServerError);
						if (errorListener != null) {
							errorListener.onError(commonServerError);
						}
					} else if (code == 1 && error == 0) {
						logSuccess(call, json, responseJson);
						if (successListener != null) {
							successListener.onSuccess(responseJson);
						}
					} else {
						// The exchange is logged as a success here even though the listener
						// receives an error.
						logSuccess(call, json, responseJson);
						if (errorListener != null) {
							// resultJSON is non-null here, because a missing object would have
							// thrown above.
							CommonServerError volleyError =
									createServerError(resultJSON, responseJson.toString(), code);
							errorListener.onError(volleyError);
						}
					}
				} else {
					CommonServerError volleyError = new CommonServerError();
					volleyError.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
					logFailure(call, json, volleyError);
					if (errorListener != null) {
						errorListener.onError(volleyError);
					}
				}
			}
		});
		return call;
	}

	/**
	 * Copies the status code, the error code and the message out of result, and keeps the whole
	 * raw reply as the response text.
	 */
	private static CommonServerError createServerError(JSONObject result, String responseString, int code) {
		int errorCode = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String msg = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
		error.setStatus(code);
		error.setErrorCode(errorCode);
		error.setMessage(msg);
		error.setResponse(responseString);
		return error;
	}


	/**
	 * Does nothing unless DebugConfig reports debug mode; builds labelled strings for the method,
	 * the URL, the request JSON and the reply.
	 */
	private static void logSuccess(Call call, JSONObject json, JSONObject response) {
		if (DebugConfig.isDebug()) {
			StringDecoder.decode(new byte[]{}, new byte[]{});
			StringDecoder.decode(new byte[]{}, new byte[]{});
			Request request = call.request();
			String requestMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
			String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
			String urlParam = StringDecoder.decode(new byte[]{}, new byte[]{}) + (json == null ? "" : json.toString());
			String responseMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + response;
			StringDecoder.decode(new byte[]{}, new byte[]{});
		}
	}

	/**
	 * Same as logSuccess, but the reply part is the exception message.
	 */
	private static void logFailure(Call call, JSONObject json, Exception e) {
		if (DebugConfig.isDebug()) {
			StringDecoder.decode(new byte[]{}, new byte[]{});
			StringDecoder.decode(new byte[]{}, new byte[]{});
			Request request = call.request();
			String requestMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
			String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
			String urlParam = StringDecoder.decode(new byte[]{}, new byte[]{}) + (json == null ? "" : json.toString());
			String responseMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
			StringDecoder.decode(new byte[]{}, new byte[]{});
		}
	}

	/**
	 * Sets a 10-second connect timeout; read and write timeouts keep OkHttp's defaults.
	 */
	private static OkHttpClient getClient() {
		if (client == null) {
			client = new OkHttpClient.Builder()
					.connectTimeout(10, TimeUnit.SECONDS)
					.retryOnConnectionFailure(true)
					.build();
		}
		return client;
	}
}
