/*
 * Sends one JSON POST per call through the inherited request queue. sendRequest builds the URL via
 * DeviceInfoBuilder from a decoded path, the API key and the debug flag. It then adds type,
 * payload and issueId to the device JSON, wraps that, and queues a cacheable request whose
 * listeners receive the outcome. One lazily created instance is built with
 * AppHelper.getApplication().
 */
package unnamed;

import org.json.JSONObject;

public class RequestSender extends BaseApiClient {

    private RequestSender() {
        super(AppHelper.getApplication());
    }

    private static volatile RequestSender instance;

    public static RequestSender getInstance() {
        if (instance == null) {
            synchronized (RequestSender.class) {
                if (instance == null) {
                    instance = new RequestSender();
                }
            }
        }
        return instance;
    }

    public ApiTask sendRequest(String type, String payload, int issueId,
                               Callbacks.SuccessListener<JSONObject> successListener,
                               Callbacks.ErrorListener errorListener) throws Exception {
        String requestUrl = DeviceInfoBuilder.buildSignedUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiKey(),
                DebugConfig.isDebugMode()
        );

        JSONObject deviceInfo = DeviceInfoBuilder.getDeviceJsonWrapped(context);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        // JSONObject.put can throw JSONException, which the throws clause passes on to the caller.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), issueId);

        JsonPostRequest request = new JsonPostRequest(
                requestUrl,
                DeviceInfoBuilder.wrapJsonWithCode(deviceInfo, DebugConfig.isDebugMode()),
                successListener,
                errorListener
        );

        request.setShouldCache(true);
        requestQueue.add(request);

        // The request is already in the queue at this point, so the returned ApiTask wraps a
        // request that has been submitted.
        return ApiTask.fromRequest(request);
    }

    @Override
    public String getRequestPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
