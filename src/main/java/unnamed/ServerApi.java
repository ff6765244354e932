/*
 * A singleton client builds signed URLs with DeviceInfoBuilder, puts request fields into a device
 * JSON body and posts it. Most calls wrap the body with wrapJsonWithCode and send it as a
 * cacheable JsonPostRequest. That request goes on the requestQueue inherited from BaseApiClient
 * and comes back to the caller as an ApiTask. reportRewardState instead posts through
 * JsonHttpClient and returns nothing. Each URL and body takes DebugConfig.isDebugEnabled, so the
 * debug flag changes both signing and wrapping. The context, getApiKey and the queue come from the
 * superclass.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.basis.componentprovider.ComponentManager;

import okhttp3.Call;

import org.json.JSONObject;

public class ServerApi extends BaseApiClient {
	/**
	 * Volatile so the double-checked lock in getInstance never publishes a half-built object.
	 */
	private static volatile ServerApi instance;


	private ServerApi() {
		super(AppHelper.getApplication());
	}

	/**
	 * Posts through JsonHttpClient's asynchronous OkHttp Call rather than the request queue, so
	 * setShouldCache and ApiTask do not apply.
	 */
	private Call sendRequest(
			final String url, final JSONObject json,
			final Callbacks.SuccessListener<JSONObject> successListener,
			final Callbacks.ErrorListener errorListener) {
		return JsonHttpClient.postJsonAsync(url, json, successListener, errorListener);
	}

	/**
	 * Double-checked locking: the lock is taken only while instance is still null, and the second
	 * check stops two threads both constructing.
	 */
	public static ServerApi getInstance() {
		if (instance == null) {
			synchronized (ServerApi.class) {
				if (instance == null) {
					instance = new ServerApi();
				}
			}
		}
		return instance;
	}

	/**
	 * The body is the device JSON wrapped with the false flag, with no extra fields.
	 */
	public ApiTask fetchConfig(final Callbacks.SuccessListener<JSONObject> successListener,
									final Callbacks.ErrorListener errorListener) throws Exception {
		final String fullUrl = DeviceInfoBuilder.buildSignedUrl(
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				getApiKey(),
				DebugConfig.isDebugEnabled()
		);

		final JSONObject json = DeviceInfoBuilder.wrapDeviceJson(context, false);

		final JsonPostRequest request = new JsonPostRequest(fullUrl,
				DeviceInfoBuilder.wrapJsonWithCode(json, DebugConfig.isDebugEnabled()),
				successListener, errorListener);
		request.setShouldCache(true);
		requestQueue.add(request);
		return ApiTask.fromRequest(request);
	}

	/**
	 * Adds the id from AppHelper.getOrCreateId and the page number to the device JSON.
	 */
	public ApiTask fetchPageData(final int page, final Callbacks.SuccessListener<JSONObject> successListener,
								 final Callbacks.ErrorListener errorListener) throws Exception {
		final String guid = AppHelper.getOrCreateId();
		final String fullUrl = DeviceInfoBuilder.buildSignedUrl(
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				getApiKey(),
				DebugConfig.isDebugEnabled()
		);

		final JSONObject json = DeviceInfoBuilder.wrapDeviceJson(context, false);
		json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
				guid);
		json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
				page);

		final JsonPostRequest request = new JsonPostRequest(fullUrl,
				DeviceInfoBuilder.wrapJsonWithCode(json, DebugConfig.isDebugEnabled()),
				successListener, errorListener);
		request.setShouldCache(true);
		requestQueue.add(request);
		return ApiTask.fromRequest(request);
	}

	/**
	 * The URL is signed through composeSignature with the resolved oaid instead of buildSignedUrl.
	 * Exceptions from building the body reach the caller, which OnlineTimeTracker swallows.
	 */
	public void reportRewardState(final boolean isFirstReward, final int duration,
										 final Callbacks.SuccessListener<JSONObject> successListener,
										 final Callbacks.ErrorListener errorListener) throws Exception {
		final String oaid = DeviceInfoBuilder.resolveOaid(DebugConfig.isDebugEnabled());
		final String fullUrl = DeviceInfoBuilder.composeSignature(oaid,
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				getApiKey(),
				DebugConfig.isDebugEnabled()
		);

		final JSONObject json = DeviceInfoBuilder.getDeviceJsonWrapped(context);
		json.put(
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				isFirstReward ?
						1: 0);
		json.put(
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				duration);

		// The returned Call is dropped, so the caller can neither cancel nor track the request.
		sendRequest(fullUrl, DeviceInfoBuilder.wrapJsonWithCode(json, DebugConfig.isDebugEnabled())
				, successListener, errorListener);
	}

	@Override
	public String getRequestPath() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	/**
	 * Puts the caller's key into the body.
	 */
	public ApiTask fetchByKey(final String key, final Callbacks.SuccessListener<JSONObject> successListener,
							  final Callbacks.ErrorListener errorListener) throws Exception {
		final String fullUrl = DeviceInfoBuilder.buildSignedUrl(
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				getApiKey(),
				DebugConfig.isDebugEnabled()
		);

		final JSONObject json = DeviceInfoBuilder.getDeviceJsonWrapped(context);
		json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
				key);

		final JsonPostRequest request = new JsonPostRequest(fullUrl,
				DeviceInfoBuilder.wrapJsonWithCode(json, DebugConfig.isDebugEnabled()),
				successListener, errorListener);
		request.setShouldCache(true);
		requestQueue.add(request);
		return ApiTask.fromRequest(request);
	}

	/**
	 * Puts the device identifier inside the path between two decoded pieces. The request carries a
	 * null body.
	 */
	public ApiTask fetchChannelConfig(final Callbacks.SuccessListener<JSONObject> successListener,
									  final Callbacks.ErrorListener errorListener) throws Exception {
		final String fullUrl = DeviceInfoBuilder.buildSignedUrl(
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ DeviceInfoBuilder.getDeviceIdentifier(AppHelper.getApplication())
						+ StringDecoder.decode(new byte[]{}, new byte[]{}),
				getApiKey(),
				DebugConfig.isDebugEnabled()
		);

		final JsonPostRequest request = new JsonPostRequest(fullUrl, null, successListener, errorListener);
		request.setShouldCache(true);
		requestQueue.add(request);
		return ApiTask.fromRequest(request);
	}

	/**
	 * Every field is added inside one try block, so the first failing step skips the remaining
	 * fields. The request is still sent with whatever was added before it.
	 */
	public ApiTask submitClientInfo(final Callbacks.SuccessListener<JSONObject> successListener,
											 final Callbacks.ErrorListener errorListener) throws Exception {
		final String fullUrl = DeviceInfoBuilder.buildSignedUrl(
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				getApiKey(),
				DebugConfig.isDebugEnabled()
		);

		JSONObject json = DeviceInfoBuilder.getDeviceJsonWrapped(context);
		try {
			final String deviceId = DeviceUtils.getDeviceId(context);
			// The field is left out when the device id is null or empty.
			if (!TextUtils.isEmpty(deviceId)) {
				// The device id's default-charset bytes are compressed with argument 3,
				// Base64-encoded with NO_WRAP, and turned into a String using the decoded charset
				// name.
				byte[] comp = ByteCompressor.compress(deviceId.getBytes(), 3);
				json.put(
						StringDecoder.decode(new byte[]{}, new byte[]{}),
						new String(Base64.encode(
								comp, Base64.NO_WRAP)
								, StringDecoder.decode(new byte[]{}, new byte[]{})));
			}

			ComponentManager
					.Companion companion =
					ComponentManager
							.Companion;

			final String uid = companion.getInstance().getUserService().getUserId();

			json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
					uid);
			json.put(
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					AppPrefs.getInstance().getBooleanSetting());
			// refresh runs after the boolean setting is read and before the three AppPrefs strings
			// are read.
			companion.getInstance().getCommonService().refresh();
			json.put(
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					AppPrefs.getInstance().getMmkvString());
			json.put(
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					AppPrefs.getInstance().readMmkvString());
			json.put(
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					AppPrefs.getInstance().getMmkvStringValue());

		} catch (Exception e) {
			// The failure is only printed, and sending goes ahead.
			e.printStackTrace();
		}

		final JsonPostRequest request = new JsonPostRequest(fullUrl,
				DeviceInfoBuilder.wrapJsonWithCode(json, DebugConfig.isDebugEnabled()),
				successListener, errorListener);
		request.setShouldCache(true);
		requestQueue.add(request);
		return ApiTask.fromRequest(request);
	}

}
